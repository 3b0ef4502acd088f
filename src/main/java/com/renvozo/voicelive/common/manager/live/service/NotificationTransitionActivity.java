package com.renvozo.voicelive.common.manager.live.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The living notification's target: brings the app's task, with the live room or the screen that
 * holds the floating live ball, back to the front, then closes.
 */
public class NotificationTransitionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            launch.setPackage(null);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(launch);
        }
        finish();
    }
}
