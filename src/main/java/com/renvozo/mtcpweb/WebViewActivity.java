/*
 * Hosts one online web fragment: it reads LaunchWebParams from the "param" extra and, if the url
 * is missing or empty, shows an error toast and finishes. Otherwise it reuses or adds the fragment
 * under the shared tag and forwards new intents, back keys and activity results to it.
 */
package com.renvozo.mtcpweb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.renvozo.mtcpweb.util.ErrorToast;
import com.renvozo.mtcpweb.util.PermissionHelper;

public class WebViewActivity extends BaseActivity {
    /**
     * Stays null when the launch is rejected, so each forward checks it first.
     */
    private WebOnlineFragment webFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PermissionHelper is set up before the fragment, which may request permissions, is
        // created.
        PermissionHelper.init(this);

        LaunchWebParams extra = (LaunchWebParams) getIntent().getSerializableExtra("param");
        if (extra != null && !TextUtils.isEmpty(extra.url)) {
            setFullScreen(extra.fullScreen);
            setContentView(R.layout.web_webview_activity);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager restores the fragment under this tag, so a
            // second one is never added.
            webFragment = (WebOnlineFragment) supportFragmentManager.findFragmentByTag(BaseWebFragment.FRAGMENT_TAG);
            if (webFragment == null) {
                webFragment = WebLauncher.createOnlineWebFragment(extra);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(R.id.content_frame, webFragment, BaseWebFragment.FRAGMENT_TAG);
                transaction.commit();
            }
        } else {
            ErrorToast.show(R.string.web_error_url_illegal);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (webFragment != null) {
            webFragment.onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when onBack returns true; false, which comes after the
        // fragment closed itself, falls through to default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && webFragment != null && webFragment.onBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded here so the fragment passes them on to its holder and bridge.
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
