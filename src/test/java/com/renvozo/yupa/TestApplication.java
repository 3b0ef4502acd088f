package com.renvozo.yupa;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app as the manifest names it, started afresh in a test JVM: a process installs EventBus's
 * default instance once (AppBootstrap.init), and earlier tests in this JVM may have made one.
 */
public class TestApplication extends MTVoiceLiveApplication {

    @Override
    public void onCreate() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
