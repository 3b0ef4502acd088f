package com.renvozo.mtcpweb;

import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the web activities: no title bar, and full screen on request.
 */
public class BaseActivity extends FragmentActivity {

    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
