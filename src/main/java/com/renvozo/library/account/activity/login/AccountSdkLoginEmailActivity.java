/*
 * Email login on the shared password screen. The country code field is hidden, and the account
 * field starts with the last email kept in AccountDialogHelper. login checks the address, stores
 * it back there and hands it, with the password, to EmailLoginHelper.
 */
package com.renvozo.library.account.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.util.icon.AccountDialogHelper;
import com.renvozo.library.account.util.icon.EmailLoginHelper;
import com.renvozo.library.account.util.icon.FormValidator;

/**
 * Email and password login.
 */
public class AccountSdkLoginEmailActivity extends AccountSdkLoginPasswordBaseActivity {

    public static void start(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        context.startActivity(intent(context, AccountSdkLoginEmailActivity.class, phoneExtra));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneCcView.setVisibility(View.GONE);
        accountView.setText(AccountDialogHelper.email);
        // Runs after super.onCreate has set the layout; the page type comes from iconPageType, so
        // a subclass can change it.
        bindCommonViews(iconPageType(), true);
    }

    protected int iconPageType() {
        return PAGE_EMAIL;
    }

    @Override
    protected int forgetPasswordMode() {
        return 1;
    }

    @Override
    protected void login(String email, String password) {
        if (!FormValidator.checkEmailValid(this, email)) {
            return;
        }
        // Saved only after the address passes the check, so later email screens are prefilled with
        // a valid address.
        AccountDialogHelper.email = email;
        EmailLoginHelper.loginByEmail(this, email, password, null, null, getSceneType());
    }
}
