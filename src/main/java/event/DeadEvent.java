/*
 * An immutable pair: the bus that found no receiver, and the event it held. Both final fields are
 * set once by the constructor.
 */
package event;

import eventbus.EventBus;

/**
 * Wraps an event that no subscriber received; the bus posts it under EventBus.TAG_DEFAULT.
 */
public class DeadEvent {
    public final EventBus source;
    public final Object event;

    public DeadEvent(EventBus source, Object event) {
        this.source = source;
        this.event = event;
    }
}
