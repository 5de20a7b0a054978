package caching;

/**
 * Stand-in for RxCache's dynamic key: a provider keeps one entry per key (here, per page).
 */
public class PageRequest {

    private final Object dynamicKey;

    public PageRequest(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
