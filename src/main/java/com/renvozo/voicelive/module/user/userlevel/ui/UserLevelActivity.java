/*
 * Shows the user's level screen: it sets its layout, calls setStatusBarDark(true), then places a
 * new UserLevelFragment, which loads and draws the data, into framelayout_container.
 */
package com.renvozo.voicelive.module.user.userlevel.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

/**
 * 等级信息页面
 */

public class UserLevelActivity extends BaseVoiceLiveActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_activity_user_level);
        setStatusBarDark(true);
        addFragment(R.id.framelayout_container, UserLevelFragment.newInstance());
    }
}
