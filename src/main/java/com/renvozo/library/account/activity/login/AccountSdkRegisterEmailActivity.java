package com.renvozo.library.account.activity.login;

import android.content.Context;
import android.support.annotation.Nullable;

import com.renvozo.library.account.bean.AccountSdkPhoneExtra;

/**
 * Registering by email, from the register page's icon row: the email login, with the register
 * page's icons.
 */
public class AccountSdkRegisterEmailActivity extends AccountSdkLoginEmailActivity {

    public static void start(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        context.startActivity(intent(context, AccountSdkRegisterEmailActivity.class, phoneExtra));
    }

    @Override
    protected int iconPageType() {
        return PAGE_REGISTER_EMAIL;
    }
}
