package com.renvozo.yupa.module.startup.ui;

import android.app.Activity;
import android.os.Bundle;

import com.renvozo.yupa.feature.voice.lotus.VoiceLiveOptProxy;

/**
 * The launcher: opens the main page, as the voice-live module's route to it does, and closes.
 */
public class StartUpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoiceLiveOptProxy.enterMainPage(this);
        finish();
    }
}
