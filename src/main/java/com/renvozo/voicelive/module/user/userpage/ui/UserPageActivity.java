/*
 * Shows the user page in the shared frame layout with a translucent status bar.
 */
package com.renvozo.voicelive.module.user.userpage.ui;

import android.os.Bundle;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

/**
 * Hosts the user page; the launching intent's extras ("voice_user_id", "userIdFromFollowList")
 * become the fragment's arguments.
 */
public class UserPageActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_activity_base_layout);
        setTranslucentStatusBar(true);
        UserPageFragment fragment = UserPageFragment.newInstance();
        // Passes the intent extras unchanged, so the fragment reads the same keys; with no extras,
        // the fragment's arguments are null.
        fragment.setArguments(getIntent().getExtras());
        addFragment(R.id.frame_container, fragment);
    }
}
