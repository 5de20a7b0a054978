package caching;

/**
 * Stand-in for RxCache's evict request: when set, the kept entry is not answered; the loader is
 * asked again and its result replaces the entry.
 */
public class RefreshRequest {

    private final boolean evict;

    public RefreshRequest(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
