/*
 * Shows the SMS-code login as a half-screen sheet and differs from its parent only in scene type
 * and launching. start builds its own intent carrying the phone extra under EXTRA_PHONE, then
 * chooses the launch call from the context type and the request code.
 */
package com.renvozo.library.account.activity.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.renvozo.library.account.activity.login.AccountSdkLoginBaseActivity;
import com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.common.enums.SceneType;

/**
 * The SMS-code login as a half-screen sheet; with a request code the opener gets a result.
 */
public class AccountSdkLoginScreenSmsActivity extends AccountSdkLoginSmsActivity {

    public static void start(Context context, int requestCode, @Nullable AccountSdkPhoneExtra phoneExtra) {
        Intent intent = new Intent(context, AccountSdkLoginScreenSmsActivity.class);
        intent.putExtra(AccountSdkLoginBaseActivity.EXTRA_PHONE, phoneExtra);
        // A result is requested only from an Activity with a non-negative code. The platform sheet
        // passes -1, so its launch takes the plain branch.
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // An Activity with a negative code starts it in its own task. Any other context, such
            // as an application context, gets NEW_TASK added first.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.HALF_SCREEN;
    }
}
