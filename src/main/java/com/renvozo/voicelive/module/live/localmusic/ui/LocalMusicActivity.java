/*
 * Full-screen host for LocalMusicFragment: onCreate fills the common container layout with the
 * fragment and slides in from the right, and finish slides out to the right.
 */
package com.renvozo.voicelive.module.live.localmusic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

public class LocalMusicActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_activity_common_container);
        setStatusBarDark(true);

        replaceFragment(R.id.layout_container,
                LocalMusicFragment.newInstance());
        overridePendingTransition(R.anim.voice_activity_enter_right, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Must run after super.finish() so this exit animation replaces the default one.
        overridePendingTransition(0, R.anim.voice_activity_exit_right);
    }
}
