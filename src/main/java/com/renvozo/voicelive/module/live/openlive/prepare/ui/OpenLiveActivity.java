package com.renvozo.voicelive.module.live.openlive.prepare.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.VoiceLiveResources;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

/**
 * Host activity for OpenLiveFragment. It slides in from the bottom and leaves toward the bottom.
 */
public class OpenLiveActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(VoiceLiveResources.LayoutRes.voice_activity_common_container);
        setScreenRotatable(false);

        addFragment(VoiceLiveResources.IdRes2.layout_container, OpenLiveFragment.newInstance());
        // 0 keeps the outgoing activity still while this one enters.
        overridePendingTransition(VoiceLiveResources.AnimRes.voice_activity_enter_bottom, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to apply to this exit.
        overridePendingTransition(0, VoiceLiveResources.AnimRes.voice_activity_exit_bottom);
    }
}
