/*
 * Wraps a reflective call so the bus can ask a registered object for its current value of an event
 * type and receive it as an Observable. The bus holds the wrapper while the object is registered,
 * and invalidate marks it dead on unregister. equals and hashCode let maps and sets recognise the
 * same method of the same object twice.
 */
package event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import io.reactivex.Observable;

/**
 * One @Produce method of one registered object. Two wrappers are equal when they wrap the same
 * method of the same object.
 */
public class EventProducer {
    private final Object target;
    private final Method method;
    /**
     * volatile so that an invalidate on one thread is seen by isValid on another without a lock.
     */
    private volatile boolean valid = true;

    public EventProducer(Object target, Method method) {
        this.target = target;
        this.method = method;
        // Lets a private or package-private @Produce method be called through reflection.
        method.setAccessible(true);
    }

    public Object getTarget() {
        return target;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Called on unregister; the bus no longer connects an invalid producer.
     */
    public void invalidate() {
        valid = false;
    }

    /**
     * Calls the method now and emits its value, or nothing when it returned null.
     */
    public Observable<?> produce() {
        Object value;
        try {
            value = method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Could not produce event from " + method, cause);
        }
        // A null return becomes an empty Observable, so subscribers get nothing instead of a null
        // item, which RxJava 2 does not accept.
        return value == null ? Observable.empty() : Observable.just(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventProducer)) {
            return false;
        }
        EventProducer other = (EventProducer) obj;
        return target == other.target && method.equals(other.method);
    }

    @Override
    public int hashCode() {
        // Uses the target's identity hash to match equals, which compares targets with ==. Two
        // distinct objects that are equal by their own equals therefore still count as two
        // producers.
        return 31 * method.hashCode() + System.identityHashCode(target);
    }

    @Override
    public String toString() {
        return "[EventProducer " + method + "]";
    }
}
