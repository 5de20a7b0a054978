package io.rx_cache2;

/**
 * Stand-in for RxCache's DynamicKey: a provider keeps one entry per key (here, per page).
 */
public class DynamicKey {

    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
