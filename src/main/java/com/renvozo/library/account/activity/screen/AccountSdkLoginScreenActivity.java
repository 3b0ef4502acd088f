/*
 * Presents the full login activity as a half-screen sheet. It overrides only three answers to the
 * base class: the scene type is HALF_SCREEN, the screen mode is 1, and the masked number comes
 * from QuickLoginUtil. Everything else, layout and flow included, is inherited.
 */
package com.renvozo.library.account.activity.screen;

import android.content.Context;
import android.support.annotation.Nullable;

import com.renvozo.library.account.activity.login.AccountSdkLoginActivity;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.common.enums.SceneType;
import com.renvozo.library.account.util.icon.QuickLoginUtil;

/**
 * Carrier one-click login as a half-screen sheet.
 */
public class AccountSdkLoginScreenActivity extends AccountSdkLoginActivity {

    public static void start(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        context.startActivity(intent(context, AccountSdkLoginScreenActivity.class, phoneExtra));
    }

    @Override
    protected String maskedPhone() {
        // Looked up through QuickLoginUtil with this activity as context on each call, rather than
        // kept in a field.
        return QuickLoginUtil.getMaskedPhone(this);
    }

    @Override
    protected int screenMode() {
        return 1;
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.HALF_SCREEN;
    }
}
