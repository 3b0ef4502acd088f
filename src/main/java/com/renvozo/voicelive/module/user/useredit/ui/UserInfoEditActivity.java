/*
 * Hosts the profile editor: it sets the container layout with a translucent status bar and adds a
 * UserInfoEditFragment whose arguments are the launching Intent's extras.
 */
package com.renvozo.voicelive.module.user.useredit.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

public class UserInfoEditActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voice_activity_user_info_edit);
        setTranslucentStatusBar(true);
        final UserInfoEditFragment userInfoFragment = UserInfoEditFragment.newInstance();
        userInfoFragment.setArguments(getIntent().getExtras());
        addFragment(R.id.framelayout_container, userInfoFragment);
    }
}
