/*
 * Checks the project's tag-based EventBus on its shared default instance. SnListener records
 * whatever reaches its method tagged getQrCodeSn, and SnProducer supplies a fixed value for the
 * same tag. Posts must reach only a subscriber that is still registered, and only under its tag. A
 * producer must also answer a listener at the moment the listener registers. Every registration is
 * undone in finally, so that no listener or producer stays on the shared bus for the next test.
 */
package eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import busannotation.Produce;
import busannotation.Subscribe;
import busannotation.Tag;

/**
 * The project's bus delivers on the posting thread, so no looper is needed.
 */
public class EventBusTest {
    private final EventBus bus = DefaultBusHolder.getDefault();

    public static class SnListener {
        final List<String> received = new ArrayList<>();

        @Subscribe(tags = {@Tag("getQrCodeSn")})
        public void getQRCodeSuccess(String sn) {
            received.add(sn);
        }
    }

    public static class SnProducer {
        @Produce(tags = {@Tag("getQrCodeSn")})
        public String lastSn() {
            return "SN-7";
        }
    }

    @Test
    public void taggedPostReachesOnlyRegisteredSubscribers() {
        SnListener registered = new SnListener();
        SnListener neverRegistered = new SnListener();
        // Registered and then removed before any post, to show that unregister ends the
        // subscription.
        SnListener unregistered = new SnListener();
        bus.register(registered);
        bus.register(unregistered);
        bus.unregister(unregistered);
        try {
            bus.postTagged("getQrCodeSn", "A1");
            // A plain post goes out under the default tag, which the tagged subscriber does not hold.
            bus.post("B2");
        } finally {
            bus.unregister(registered);
        }
        // Only A1 arrives: the tagged post reaches the registered listener, and the untagged B2
        // does not.
        assertEquals(Collections.singletonList("A1"), registered.received);
        assertTrue(neverRegistered.received.isEmpty());
        assertTrue(unregistered.received.isEmpty());
    }

    @Test
    public void producerAnswersNewSubscriber() {
        SnProducer producer = new SnProducer();
        SnListener listener = new SnListener();
        // EventBusManager hands on to the same bus.
        EventBusManager.getInstance().register(producer);
        try {
            bus.register(listener);
            bus.unregister(listener);
        } finally {
            EventBusManager.getInstance().unregister(producer);
        }
        // The value can only have come from registering, since nothing was posted and the listener
        // was removed before this check.
        assertEquals(Collections.singletonList("SN-7"), listener.received);
    }
}
