/*
 * Takes the payload extra from the launching intent, hands it to PushUtils.handlePayload under
 * channel 8 and finishes within onCreate, so the activity never stays on screen.
 */
package com.renvozo.library.pushkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.pushkit.PushUtils;

/**
 * 处理 OPPO 通知点击的 payload 后立即关闭
 *
 */
public class OPPOClickedActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushUtils.getLogger().debug("OPPOClickedActivity onCreate then finish.");
        handleIntent(getIntent());
        this.finish();
    }

    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String pl = bundle.getString("payload");
            // A missing or empty payload, like an intent with no extras, ends handling without
            // calling handlePayload.
            if (TextUtils.isEmpty(pl)) {
                return;
            }
            PushUtils.getLogger().debug("Manu click handleIntent--> OPPO payload=" + pl);
            // The application context is passed because this activity finishes right after.
            PushUtils.handlePayload(getApplicationContext(), pl, PushChannel8.CHANNEL_ID, true, true);
        }
    }
}
