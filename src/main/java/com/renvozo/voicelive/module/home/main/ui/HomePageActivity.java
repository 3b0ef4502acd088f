/*
 * Hosts the home page in the base layout with a dark status bar; HomePageFragment is added only
 * when savedInstanceState is null, since a recreated activity gets its fragment back from the
 * fragment manager.
 */
package com.renvozo.voicelive.module.home.main.ui;

import android.os.Bundle;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

public class HomePageActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_activity_base_layout);
        setStatusBarDark(true);
        if (savedInstanceState == null) {
            addFragment(R.id.frame_container, HomePageFragment.newInstance());
        }
    }

}
