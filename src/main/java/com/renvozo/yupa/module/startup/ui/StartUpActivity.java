package com.renvozo.yupa.module.startup.ui;

import android.app.Activity;
import android.os.Bundle;

import com.renvozo.mtcpweb.WebLauncher;
import com.renvozo.yupa.feature.voice.lotus.VoiceLiveOptProxy;

/**
 * The launcher: opens the main page, as the voice-live module's route to it does, then the page of
 * the link it was opened with (yupa://, mtvoice://), as the app routes its links, and closes.
 */
public class StartUpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoiceLiveOptProxy.enterMainPage(this);
        if (getIntent().getData() != null) {
            WebLauncher.openActivityByScheme(this, getIntent().getData());
        }
        finish();
    }
}
