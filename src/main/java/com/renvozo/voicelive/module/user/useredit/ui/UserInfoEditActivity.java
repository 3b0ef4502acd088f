package com.renvozo.voicelive.module.user.useredit.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.VoiceLiveResources;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

/**
 * Hosts UserInfoEditFragment.
 */
public class UserInfoEditActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(VoiceLiveResources.LayoutRes.voice_activity_user_info_edit);
        setTranslucentStatusBar(true);
        final UserInfoEditFragment userInfoFragment = UserInfoEditFragment.newInstance();
        // The launching intent's extras become the fragment's arguments.
        userInfoFragment.setArguments(getIntent().getExtras());
        addFragment(VoiceLiveResources.IdRes2.framelayout_container, userInfoFragment);
    }
}
