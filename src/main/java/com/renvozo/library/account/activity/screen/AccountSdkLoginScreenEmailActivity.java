/*
 * Presents the email login in a half-screen sheet. Only the scene type, which reports HALF_SCREEN,
 * and a start helper that launches this class with the optional phone extra differ from the
 * parent.
 */
package com.renvozo.library.account.activity.screen;

import android.content.Context;
import android.support.annotation.Nullable;

import com.renvozo.library.account.activity.login.AccountSdkLoginEmailActivity;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.common.enums.SceneType;

/**
 * The email login as a half-screen sheet.
 */
public class AccountSdkLoginScreenEmailActivity extends AccountSdkLoginEmailActivity {

    public static void start(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        context.startActivity(intent(context, AccountSdkLoginScreenEmailActivity.class, phoneExtra));
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.HALF_SCREEN;
    }
}
