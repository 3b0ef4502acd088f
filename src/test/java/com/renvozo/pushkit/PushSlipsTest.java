/*
 * Checks two small push behaviours after PushController.initialize. PushChannel9 is turned on and
 * then off, with the test reading c_2.a(app).b() as non-null after the first step and null after
 * the second. A token stored without a separator must read back from PushConfig as no token info.
 */
package com.renvozo.pushkit;

import android.app.Application;

import com.renvozo.library.pushkit.PushChannel9;
import com.vivo.push.c_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PushSlipsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PushController.initialize(app);
    }

    @Test
    public void vivoPushTurnedOnCanBeTurnedOff() {
        PushChannel9.turnOnPush(app);
        assertNotNull(c_2.a(app).b());

        PushChannel9.turnOffPush(app);
        assertNull(c_2.a(app).b());
    }

    @Test
    public void storedTokenWithoutSeparatorReadsAsNone() {
        // The key ends in the id 5 that is looked up below; the value holds only a token, with no
        // separator part.
        PreferenceUtils.setValue(app, "InnerConfig", "key_token_info_5", "tokenwithoutchannel");

        assertNull(PushConfig.getInstance().getTokenInfoById(5));
    }
}
