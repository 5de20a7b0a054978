/*
 * A stateless singleton: register and unregister pass straight to the default bus. The bus is
 * looked up on every call rather than kept, so the holder's current bus is always the one used.
 */
package eventbus;

/**
 * What the lifecycle delegates register hosts with. It hands on to the project's one bus,
 * {@link DefaultBusHolder#getDefault()}.
 */
public final class EventBusManager {
    private static final EventBusManager instance = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        DefaultBusHolder.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        DefaultBusHolder.getDefault().unregister(subscriber);
    }
}
