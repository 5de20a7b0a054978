/*
 * Routes posted events to subscriber handlers keyed by a tag plus an event class, and lets
 * producers push values to subscribers of the same key. register asks the HandlerFinder for an
 * object's producers and subscribers, stores them in concurrent maps and connects producers to
 * matching subscribers, while unregister invalidates and removes them. postTagged walks the
 * event's class and superclass chain, cached per class, and hands the event to every valid
 * subscriber under each resulting key. An event that nobody receives is reposted wrapped in a
 * DeadEvent. Each public entry point first runs the ThreadEnforcer check.
 */
package eventbus;

import event.DeadEvent;
import event.EventKey;
import event.EventProducer;
import event.EventSubscriber;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

import thread.ThreadEnforcer;
import finder.HandlerFinder;
import io.reactivex.functions.Consumer;

public class EventBus {
    public static final String DEFAULT_IDENTIFIER = "default";
    public static final String TAG_DEFAULT = "rxbus_default_tag";

    /**
     * Each key maps to a CopyOnWriteArraySet, created in register, so posting can iterate a set
     * while other calls add or remove subscribers.
     */
    private final ConcurrentMap<EventKey, Set<EventSubscriber>> subscribersByKey;
    /**
     * Holds at most one producer per key, and register throws if a second producer is found.
     */
    private final ConcurrentMap<EventKey, EventProducer> producersByKey;
    /**
     * Maps a concrete class to itself plus its superclasses up to Object. Interfaces are not
     * included.
     */
    private final ConcurrentMap<Class<?>, Set<Class<?>>> typeHierarchyCache;

    private final ThreadEnforcer threadEnforcer;
    private final HandlerFinder handlerFinder;
    private final String identifier;

    public EventBus(ThreadEnforcer threadEnforcer) {
        this(threadEnforcer, DEFAULT_IDENTIFIER);
    }

    public EventBus(ThreadEnforcer threadEnforcer, String identifier) {
        this(threadEnforcer, identifier, HandlerFinder.DEFAULT);
    }

    /**
     * Only this constructor takes a HandlerFinder. The public ones pass DEFAULT_IDENTIFIER and
     * HandlerFinder.DEFAULT.
     */
    EventBus(ThreadEnforcer threadEnforcer, String identifier, HandlerFinder handlerFinder) {
        this.subscribersByKey = new ConcurrentHashMap<>();
        this.producersByKey = new ConcurrentHashMap<>();
        this.typeHierarchyCache = new ConcurrentHashMap<>();
        this.threadEnforcer = threadEnforcer;
        this.identifier = identifier;
        this.handlerFinder = handlerFinder;
    }

    /**
     * Only subscribers registered under TAG_DEFAULT receive events posted this way.
     */
    public void post(Object event) {
        postTagged(TAG_DEFAULT, event);
    }

    public void postTagged(String tag, Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }

        threadEnforcer.enforce(this);

        // Get all EventSubscribers where the event is an instance of the eventClass.
        boolean dispatched = false;
        // For an event of class B extending A, this checks the keys (tag,B), (tag,A) and
        // (tag,Object), so one event can reach several subscriber sets.
        for (Class<?> clazz : getTypesOf(event.getClass())) {
            Set<EventSubscriber> wrappers = getSubscribers(new EventKey(tag, clazz));
            if (wrappers != null && !wrappers.isEmpty()) {
                dispatched = true;
                for (EventSubscriber wrapper : wrappers) {
                    dispatch(event, wrapper);
                }
            }
        }

        // The DeadEvent always goes out under the default tag, whatever the original tag was. A
        // DeadEvent that itself finds no subscriber is dropped, which stops endless reposting.
        if (!dispatched && !(event instanceof DeadEvent)) {
            post(new DeadEvent(this, event));
        }
    }

    public void register(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }

        threadEnforcer.enforce(this);

        Map<EventKey, EventProducer> foundProducers = handlerFinder.findAllProducers(object);
        for (EventKey key : foundProducers.keySet()) {
            final EventProducer producer = foundProducers.get(key);
            // putIfAbsent makes the duplicate check and the insert a single atomic step.
            EventProducer previousProducer = producersByKey.putIfAbsent(key, producer);
            //checking if the previous producer existed
            if (previousProducer != null) {
                throw new IllegalArgumentException("Producer method for type " + key
                    + " found on type " + producer.getTarget().getClass()
                    + ", but already registered by type " + previousProducer.getTarget().getClass() + ".");
            }
            // Subscribers already registered for this key receive the new producer's values right
            // away.
            Set<EventSubscriber> subscribers = subscribersByKey.get(key);
            if (subscribers != null && !subscribers.isEmpty()) {
                for (EventSubscriber subscriber : subscribers) {
                    connectProducer(subscriber, producer);
                }
            }
        }

        Map<EventKey, Set<EventSubscriber>> foundSubscribers = handlerFinder.findAllSubscribers(object);
        for (EventKey key : foundSubscribers.keySet()) {
            Set<EventSubscriber> subscribers = subscribersByKey.get(key);
            if (subscribers == null) {
                //concurrent put if absent
                Set<EventSubscriber> newSet = new CopyOnWriteArraySet<>();
                // If another thread stored a set first, putIfAbsent returns that set, so both
                // threads share it.
                subscribers = subscribersByKey.putIfAbsent(key, newSet);
                if (subscribers == null) {
                    subscribers = newSet;
                }
            }
            // addAll returns false only when every found subscriber is already in the set (by
            // equals), so registering the same object twice throws.
            if (!subscribers.addAll(foundSubscribers.get(key))) {
                throw new IllegalArgumentException("Object already registered.");
            }
        }

        // This runs after all subscribers are stored, so the object's new subscribers also get
        // values from a producer that was registered earlier.
        for (Map.Entry<EventKey, Set<EventSubscriber>> entry : foundSubscribers.entrySet()) {
            EventKey key = entry.getKey();
            EventProducer producer = producersByKey.get(key);
            if (producer != null && producer.isValid()) {
                for (EventSubscriber subscriber : entry.getValue()) {
                    // Checked again before each subscriber, so a producer that has become invalid
                    // is not asked for more values.
                    if (!producer.isValid()) {
                        break;
                    }
                    if (subscriber.isValid()) {
                        connectProducer(subscriber, producer);
                    }
                }
            }
        }
    }

    public void unregister(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to unregister must not be null.");
        }

        threadEnforcer.enforce(this);

        for (Map.Entry<EventKey, EventProducer> entry : handlerFinder.findAllProducers(object).entrySet()) {
            EventKey key = entry.getKey();
            EventProducer producer = getProducer(key);
            EventProducer value = entry.getValue();

            // The producer found on the object must equal the one stored under the key, or the
            // object is treated as not registered.
            if (value == null || !value.equals(producer)) {
                throw new IllegalArgumentException(
                    "Missing event producer for an annotated method. Is " + object.getClass() +
                        " registered?");
            }
            // The producer is removed and marked invalid, so the isValid checks in register will
            // no longer connect it.
            producersByKey.remove(key).invalidate();
        }

        for (Map.Entry<EventKey, Set<EventSubscriber>> entry : handlerFinder.findAllSubscribers(object)
            .entrySet()) {
            Set<EventSubscriber> currentSubscribers = getSubscribers(entry.getKey());
            Collection<EventSubscriber> eventMethodsInListener = entry.getValue();

            // Every subscriber found on the object must already be present, otherwise nothing is
            // removed for this key and the call throws.
            if (currentSubscribers == null || !currentSubscribers.containsAll(eventMethodsInListener)) {
                throw new IllegalArgumentException(
                    "Missing event subscriber for an annotated method. Is " + object.getClass() +
                        " registered?");
            }
            //invalidate the subscribers that are being removed
            for (EventSubscriber subscriber : currentSubscribers) {
                // Subscribers are invalidated before removal, so a post still iterating an older
                // snapshot of the set skips them in dispatch.
                if (eventMethodsInListener.contains(subscriber)) {
                    subscriber.invalidate();
                }
            }

            // The set stays in the map even when it becomes empty.
            currentSubscribers.removeAll(eventMethodsInListener);
        }
    }

    private void connectProducer(final EventSubscriber eventSubscriber,
                                 EventProducer eventProducer) {

        // Each non-null value the producer's Observable emits is handed to this one subscriber
        // through dispatch.
        eventProducer.produce().subscribe(new Consumer() {
            @Override
            public void accept(Object event) {
                if (event != null) {
                    dispatch(event, eventSubscriber);
                }
            }
        });
    }

    private Set<Class<?>> flattenHierarchy(Class<?> concreteClass) {
        LinkedList<Class<?>> classesToFlatten = new LinkedList<Class<?>>();
        Set<Class<?>> flattenedClasses = new HashSet<Class<?>>();
        classesToFlatten.add(concreteClass);

        while (!classesToFlatten.isEmpty()) {
            // Taking from the front of the list walks the chain in order. For String this yields
            // String and then Object, whose superclass is null, which ends the loop.
            Class<?> clazz = classesToFlatten.remove(0);
            flattenedClasses.add(clazz);
            Class<?> superClazz = clazz.getSuperclass();

            if (superClazz != null) {
                classesToFlatten.add(superClazz);
            }
        }

        return flattenedClasses;
    }

    /**
     * Invalid subscribers are skipped silently.
     */
    protected void dispatch(Object event, EventSubscriber wrapper) {
        if (wrapper.isValid()) {
            wrapper.handle(event);
        }
    }

    Set<Class<?>> getTypesOf(Class<?> concreteClass) {
        Set<Class<?>> types = typeHierarchyCache.get(concreteClass);
        if (types == null) {
            types = flattenHierarchy(concreteClass);
            // Two threads may both compute the hierarchy; putIfAbsent keeps the first result, and
            // both return that same set.
            Set<Class<?>> previouslyCached = typeHierarchyCache.putIfAbsent(concreteClass, types);
            if (previouslyCached != null) {
                types = previouslyCached;
            }
        }
        return types;
    }

    /**
     * Returns null when no object has ever registered a subscriber for the key.
     */
    Set<EventSubscriber> getSubscribers(EventKey key) {
        return subscribersByKey.get(key);
    }

    EventProducer getProducer(EventKey key) {
        return producersByKey.get(key);
    }

    @Override
    public String toString() {
        // With the default identifier this gives [Bus "default"].
        return "[Bus \"" + identifier + "\"]";
    }
}
