package com.renvozo.library.account.activity.login;

import android.content.Context;
import android.support.annotation.Nullable;

import com.renvozo.library.account.bean.AccountSdkPhoneExtra;

/**
 * Registering by phone: an SMS-code login, which creates the account for a new number.
 */
public class AccountSdkRegisterPhoneActivity extends AccountSdkLoginSmsActivity {

    public static void start(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        context.startActivity(intent(context, AccountSdkRegisterPhoneActivity.class, phoneExtra));
    }
}
