package eventbus;

import thread.ThreadEnforcer;

/**
 * Holds the lazily created shared {@link EventBus}.
 */

public class DefaultBusHolder {
    private static EventBus instance;

    /**
     * Synchronized so every thread gets the same instance, created on first call with
     * ThreadEnforcer.DEFAULT.
     */
    public synchronized static EventBus getDefault() {
        if (instance == null) {
            instance = new EventBus(ThreadEnforcer.DEFAULT);
        }
        return instance;
    }
}
