/*
 * Hosts the search screen: it sets the container layout, makes the status bar translucent and adds
 * a new SearchFragment into the container.
 */
package com.renvozo.voicelive.module.home.search.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

public class SearchVoiceLiveActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_activity_search_live_user);
        // The fragment pads its root by the status bar height to make room under this translucent
        // bar.
        setTranslucentStatusBar(true);
        addFragment(R.id.framelayout_container, SearchFragment.newInstance());
    }
}
