package com.renvozo.voicelive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.library.app.AppContextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import sun.misc.Unsafe;

/** The start's EventBus, built with the module's index, registers every subscriber class it names. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLiveEventBusIndexTest {

    @Test
    public void everySubscriberClassOfTheIndexRegisters() throws Exception {
        // As the host's start does before it builds the bus (VoiceLiveService's ids read the package).
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EventBus bus = EventBus.builder().addIndex(new VoiceLiveEventBusIndex()).build();
        Field infos = VoiceLiveEventBusIndex.class.getDeclaredField("subscriberInfos");
        infos.setAccessible(true);
        Map<?, ?> index = (Map<?, ?>) infos.get(null);
        assertFalse(index.isEmpty());
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);

        for (Object value : index.values()) {
            SubscriberInfo info = (SubscriberInfo) value;
            // Registration reads only the class: a bare instance, without its constructor's views.
            Object subscriber = unsafe.allocateInstance(info.getSubscriberClass());
            bus.register(subscriber);
            assertTrue(info.getSubscriberClass().getName(), bus.isRegistered(subscriber));
            bus.unregister(subscriber);
        }
    }
}
