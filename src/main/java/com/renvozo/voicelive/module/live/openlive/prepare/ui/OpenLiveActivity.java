/*
 * Hosts OpenLiveFragment in a shared container layout; the screen slides in from the bottom when
 * opened and out toward the bottom when finished.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

public class OpenLiveActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_activity_common_container);
        setScreenRotatable(false);

        addFragment(R.id.layout_container, OpenLiveFragment.newInstance());
        overridePendingTransition(R.anim.voice_activity_enter_bottom, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so that this exit animation replaces the default one.
        overridePendingTransition(0, R.anim.voice_activity_exit_bottom);
    }
}
