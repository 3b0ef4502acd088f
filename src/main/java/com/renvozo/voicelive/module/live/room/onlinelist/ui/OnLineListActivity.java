/*
 * Hosts the online-user list fragment in a container layout and forwards the voice_id intent extra
 * to it. It slides in from the right on open and out to the right on finish.
 */
package com.renvozo.voicelive.module.live.room.onlinelist.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

/**
 * 直播间观众列表Activity
 */
public class OnLineListActivity extends BaseVoiceLiveActivity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_activity_common_container);
        setStatusBarDark(true);
        addFragment(R.id.layout_container, OnlineListFragment.newInstance(getIntent().getStringExtra("voice_id")));
        overridePendingTransition(R.anim.voice_activity_enter_right, 0);
    }

    @Override
    public void finish()
    {
        super.finish();
        // Set after super.finish so the exit animation replaces the default close transition.
        overridePendingTransition(0, R.anim.voice_activity_exit_right);
    }
}
