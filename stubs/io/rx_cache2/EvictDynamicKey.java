package io.rx_cache2;

/**
 * Stand-in for RxCache's EvictDynamicKey: when set, the kept entry is not answered; the loader is
 * asked again and its result replaces the entry.
 */
public class EvictDynamicKey {

    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
