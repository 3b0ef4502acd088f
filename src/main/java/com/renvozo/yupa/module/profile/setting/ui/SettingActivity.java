/*
 * Hosts the settings fragment in a screen with a translucent status bar.
 */
package com.renvozo.yupa.module.profile.setting.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.yupa.R;

public class SettingActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bw);
        setTranslucentStatusBar(true);

        // commitNow attaches the fragment synchronously within onCreate; the state-loss variant
        // does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.bn, SettingFragment.newInstance())
                .commitNowAllowingStateLoss();
    }
}
