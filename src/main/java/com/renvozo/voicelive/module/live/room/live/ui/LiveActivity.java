/*
 * Hosts the live room screen by keeping the display awake, inflating one container layout and
 * placing a LiveFragment in it. It then passes new intents to that fragment and to HostAppService,
 * and passes activity results to HostAppService.
 */
package com.renvozo.voicelive.module.live.room.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

/**
 * 直播间 Activity
 */
public class LiveActivity extends BaseVoiceLiveActivity {

    private LiveFragment liveFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.voice_activity_common_container);
        setStatusBarDark(false);
        ApmReporter.getInstance().log("voice-room", "LiveActivity onCreate:" + hashCode());
        liveFragment = LiveFragment.newInstance();
        // A fresh fragment is created on each onCreate and kept in liveFragment, which onNewIntent
        // needs to be set.
        addFragment(R.id.layout_container, liveFragment);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // The fragment hands the intent to its presenter before the host service sees it.
        liveFragment.handleNewIntent(intent);
        HostAppService.onNewIntentResult(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HostAppService.onShareActivityResult(requestCode, resultCode, data);
    }

}
