/*
 * Every method locks on the cache itself, so single calls never interleave, though a get followed
 * by a put is not atomic.
 */
package cache;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory key/value store: the app component's extras, each host's extras and the repository
 * manager's service caches. Null values are kept as they are.
 */
public class ExtrasCache<K, V> {
    private final Map<K, V> map = new HashMap<>();

    /**
     * Returns null both for a missing key and for a key stored with null.
     */
    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }

    /**
     * Makes the caches of the graph; the component holds one builder, so every cache comes from it.
     */
    public static class ExtrasCacheBuilder {

        /**
         * Each call returns a new, empty cache that shares nothing with earlier ones.
         */
        public <K, V> ExtrasCache<K, V> build() {
            return new ExtrasCache<>();
        }
    }
}
