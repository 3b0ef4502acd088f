/*
 * Hosts the user's own radio-station screen by placing a new MyRadioStationFragment into the
 * layout's container. The status bar set to not dark here is set back to dark by the fragment's
 * onResume.
 */
package com.renvozo.voicelive.module.user.myradiostation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

/**
 * @Desc 描述: 我的电台
 */
public class MyRadioStationActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_activity_my_radio_station);
        setStatusBarDark(false);
        addFragment(R.id.framelayout_container, MyRadioStationFragment.newInstance());
    }

}
