/*
 * Wraps a reflective call so the bus can deliver an event to a registered object. The bus keeps
 * these in sets per EventKey, and invalidate marks one dead on unregister so the bus skips it.
 * Equality by target identity plus method lets the same handler of the same object be recognised
 * again.
 */
package event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One @Subscribe method of one registered object. Two wrappers are equal when they wrap the same
 * method of the same object, so registering an object twice is noticed.
 */
public class EventSubscriber {
    private final Object target;
    private final Method method;
    /**
     * volatile so that an invalidate made on one thread is seen by isValid on the posting thread
     * without a lock.
     */
    private volatile boolean valid = true;

    public EventSubscriber(Object target, Method method) {
        this.target = target;
        this.method = method;
        // Lets a private or package-private @Subscribe method receive events through reflection.
        method.setAccessible(true);
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Called on unregister; the bus skips invalid subscribers.
     */
    public void invalidate() {
        valid = false;
    }

    /**
     * Calls the method with the event on the posting thread. An exception thrown by the method
     * reaches the poster.
     */
    public void handle(Object event) {
        try {
            // The event must be assignable to the method's single parameter. Otherwise invoke
            // throws IllegalArgumentException, which is not caught here and reaches the poster.
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not call " + method, e);
        } catch (InvocationTargetException e) {
            // Unwraps the handler's own exception so the poster sees the original unchecked one. A
            // checked exception is wrapped with the method named.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Could not dispatch event to " + method, cause);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventSubscriber)) {
            return false;
        }
        EventSubscriber other = (EventSubscriber) obj;
        return target == other.target && method.equals(other.method);
    }

    @Override
    public int hashCode() {
        // The identity hash of the target matches equals, which uses ==. So two equal but distinct
        // listeners keep separate subscribers.
        return 31 * method.hashCode() + System.identityHashCode(target);
    }

    @Override
    public String toString() {
        return "[EventSubscriber " + method + "]";
    }
}
