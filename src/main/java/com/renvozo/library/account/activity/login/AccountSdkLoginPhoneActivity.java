/*
 * Phone login on the shared password screen. It prefills the country code and number from the
 * phone extra and limits the number's length for that code. On login it validates the pair,
 * remembers it in AccountDialogHelper and asks PhoneLoginHelper for an access token.
 */
package com.renvozo.library.account.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.util.icon.AccountDialogHelper;
import com.renvozo.library.account.util.icon.FormValidator;
import com.renvozo.library.account.util.icon.PhoneLoginHelper;

/**
 * Phone number and password login.
 */
public class AccountSdkLoginPhoneActivity extends AccountSdkLoginPasswordBaseActivity {

    public static void start(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        context.startActivity(intent(context, AccountSdkLoginPhoneActivity.class, phoneExtra));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (phoneExtra != null) {
            phoneCcView.setText(phoneExtra.getPhoneCc());
            accountView.setText(phoneExtra.getPhone());
        }
        // The filter is set from the code and number present at creation; this screen does not
        // re-run it when the country code is edited later.
        FormValidator.applyPhoneLengthFilter(this, phoneCc(), accountView.getText().toString(), accountView);
        bindCommonViews(PAGE_PHONE, true);
    }

    @Override
    protected int forgetPasswordMode() {
        return 0;
    }

    @Override
    protected void login(String phone, String password) {
        String cc = phoneCc();
        if (!FormValidator.checkPhoneValid(this, cc, phone)) {
            return;
        }
        // Stored only after validation passes, so AccountDialogHelper keeps the last valid pair.
        AccountDialogHelper.countryCode = cc;
        AccountDialogHelper.phoneNumber = phone;
        PhoneLoginHelper.requestAccessToken(this, cc, phone, password, null, null);
    }
}
