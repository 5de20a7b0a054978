/*
 * Scans an object's class chain by reflection and turns each annotated method into a wrapper filed
 * under one EventKey per tag. Producers are keyed by return type, and subscribers by parameter
 * type. Both find methods build fresh maps on every call and keep no state between calls, so the
 * caller owns what they return.
 */
package finder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import busannotation.Produce;
import busannotation.Subscribe;
import busannotation.Tag;
import event.EventKey;
import event.EventProducer;
import event.EventSubscriber;
import eventbus.EventBus;

/**
 * Finds the handler methods of an object for the bus.
 */
public interface HandlerFinder {

    Map<EventKey, EventProducer> findAllProducers(Object listener);

    Map<EventKey, Set<EventSubscriber>> findAllSubscribers(Object listener);

    /**
     * Reads the {@link Produce} and {@link Subscribe} annotations on the methods declared by the
     * object's class and its superclasses (the platform's own classes are not searched). A method
     * without tags is keyed under EventBus.TAG_DEFAULT; one with tags under each of them.
     */
    HandlerFinder DEFAULT = new HandlerFinder() {
        @Override
        public Map<EventKey, EventProducer> findAllProducers(Object listener) {
            Map<EventKey, EventProducer> producers = new HashMap<>();
            for (Method method : annotatedMethods(listener.getClass(), Produce.class)) {
                // Checked before wrapping, so a bad signature makes the whole find throw and no
                // partial map is returned.
                if (method.getParameterTypes().length != 0 || method.getReturnType() == void.class) {
                    throw new IllegalArgumentException("Method " + method
                        + " has @Produce but does not take no arguments and return a value.");
                }
                // One wrapper is shared by all of a method's tags, so invalidating it covers every
                // key it was filed under.
                EventProducer producer = new EventProducer(listener, method);
                for (String tag : tagsOf(method.getAnnotation(Produce.class).tags())) {
                    // put replaces any earlier entry. If two methods in the chain produce the same
                    // return type under the same tag, the one read later is kept, and since the
                    // walk goes from the class upward, that is the superclass's.
                    producers.put(new EventKey(tag, method.getReturnType()), producer);
                }
            }
            return producers;
        }

        @Override
        public Map<EventKey, Set<EventSubscriber>> findAllSubscribers(Object listener) {
            Map<EventKey, Set<EventSubscriber>> subscribers = new HashMap<>();
            for (Method method : annotatedMethods(listener.getClass(), Subscribe.class)) {
                if (method.getParameterTypes().length != 1) {
                    throw new IllegalArgumentException("Method " + method
                        + " has @Subscribe but does not take exactly one argument.");
                }
                // Example: @Subscribe(tags = {@Tag("a"), @Tag("b")}) on a method taking String
                // gives the keys ("a", String) and ("b", String), both holding this same
                // subscriber.
                EventSubscriber subscriber = new EventSubscriber(listener, method);
                for (String tag : tagsOf(method.getAnnotation(Subscribe.class).tags())) {
                    // Keyed on the declared parameter type, so boxed and primitive types stay
                    // apart. A method taking int is never matched by an Integer key.
                    EventKey key = new EventKey(tag, method.getParameterTypes()[0]);
                    Set<EventSubscriber> set = subscribers.get(key);
                    if (set == null) {
                        set = new HashSet<>();
                        subscribers.put(key, set);
                    }
                    set.add(subscriber);
                }
            }
            return subscribers;
        }

        private List<Method> annotatedMethods(Class<?> type,
                                              Class<? extends java.lang.annotation.Annotation> annotation) {
            List<Method> methods = new ArrayList<>();
            // Walks superclasses only, so interfaces are not searched. getDeclaredMethods reads
            // private methods too. For an Activity subclass, the walk reads the app's own classes
            // and stops at its first android. or androidx. ancestor.
            for (Class<?> c = type; c != null && !isPlatformClass(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    // Bridge methods are skipped so a generic override is not found twice, once as
                    // itself and once as its bridge.
                    if (!method.isBridge() && method.isAnnotationPresent(annotation)) {
                        methods.add(method);
                    }
                }
            }
            return methods;
        }

        private boolean isPlatformClass(Class<?> c) {
            String name = c.getName();
            // Decided by the name prefix alone, so a library base class outside these four
            // packages is still searched.
            return name.startsWith("java.") || name.startsWith("javax.")
                || name.startsWith("android.") || name.startsWith("androidx.");
        }

        private List<String> tagsOf(Tag[] tags) {
            List<String> names = new ArrayList<>();
            // An empty tag list gives only the default tag. A non-empty list does not add it, so a
            // tagged method never hears default-tag events. A tag repeated on one method yields
            // the same key twice, which the map or set absorbs.
            if (tags.length == 0) {
                names.add(EventBus.TAG_DEFAULT);
            }
            for (Tag tag : tags) {
                names.add(tag.value());
            }
            return names;
        }
    };
}
