package com.renvozo.library.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.renvozo.library.account.open.AccountActivityCallback;
import com.renvozo.library.account.open.AccountSdk;

/**
 * Base of the SDK's screens: messages, and activity results handed on to the host's callback
 * (third-party sign-in answers there).
 */
public class BaseAccountSdkActivity extends Activity {

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    /**
     * A short hint under a half-screen login.
     */
    public void showTip(String message) {
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AccountActivityCallback callback = AccountSdk.getActivityCallback();
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
