/*
 * Main screen host: draws behind a translucent status bar, inserts the main tab fragment into its
 * container, starts push setup and forwards activity results to PlatformManager.
 */
package com.renvozo.yupa.module.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvozo.libmtsns.framwork.PlatformManager;
import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.yupa.R;
import com.renvozo.yupa.feature.push.PushManager;

public class MainActivity extends BaseVoiceLiveActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar(true);
        setContentView(R.layout.bv);

        View statusView = findViewById(R.id.a2g);
        // A spacer sized to the status bar height keeps content from sitting under the translucent
        // bar.
        statusView.getLayoutParams().height = DeviceUtils.getStatusBarHeight();
        addFragment(R.id.dm, MainTabFragment.newInstance());

        PushManager.getInstance().init();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on after the default handling, so both receive every result.
        PlatformManager.onActivityResult(requestCode, resultCode, data);
    }

}
