package com.renvozo.pushkit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.renvozo.library.pushkit.OPPOClickedActivity;
import com.renvozo.pushkit.sdk.MeituPushReceiver;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Test
    public void vendorClickReachesOnClickedPushWithTheUri() {
        Application app = RuntimeEnvironment.getApplication();
        final List<PushInfo> clicked = new ArrayList<>();
        app.registerReceiver(new MeituPushReceiver() {
            @Override protected void onPush(Context c, PushInfo p, PushChannel ch) { }
            @Override protected void onClickedPush(Context c, PushInfo p, PushChannel ch) { clicked.add(p); }
            @Override protected void onReceiveToken(Context c, String t, PushChannel ch) { }
        }, new IntentFilter(MeituPushReceiver.ACTION));

        Intent click = new Intent(app, OPPOClickedActivity.class)
                .putExtra("payload", "{\"id\":\"9\",\"title\":\"Live\",\"uri\":\"yupa://live?id=3\"}");
        Robolectric.buildActivity(OPPOClickedActivity.class, click).create();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicked.size());
        assertEquals("yupa://live?id=3", clicked.get(0).uri);
    }
}
