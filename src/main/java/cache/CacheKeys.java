/*
 * Static helper that cannot be instantiated; it prefixes a key with KEEP, so keyFor("token")
 * yields "Keep=token".
 */
package cache;

/**
 * Keys for entries that stay in the extras for the app's whole run.
 */
public final class CacheKeys {
    private static final String KEEP = "Keep=";

    private CacheKeys() {
    }

    public static String keyFor(String key) {
        return KEEP + key;
    }
}
