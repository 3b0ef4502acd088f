/*
 * Runs SMS-code sign-in in two taps. The code button validates the country code and number, checks
 * the network, and passes them to PhoneLoginRequest.loginWithSms. Its onVerified callback stores
 * the country code, number and sign it is handed, then shows a tip and focuses the code field. The
 * login button refuses until that callback has stored a number, then hands the stored values and
 * the typed code to PhoneLoginRequest.loginWithVerifyCode.
 */
package com.renvozo.library.account.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renvozo.library.account.R;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.util.icon.AccountDialogHelper;
import com.renvozo.library.account.util.icon.FormValidator;
import com.renvozo.library.account.util.icon.PhoneLoginRequest;
import com.renvozo.library.account.widget.AccountSdkClearEditText;

/**
 * SMS-code login: the first tap asks the server for a code for the number, the second signs in with
 * the code typed (a new number is registered by it).
 */
public class AccountSdkLoginSmsActivity extends AccountSdkLoginBaseActivity {
    private EditText phoneCcView;
    private AccountSdkClearEditText phoneView;
    private EditText codeView;
    /**
     * Set once the server sent a code: the number it was sent to and the captcha sign used.
     */
    private String verifiedCc;
    private String verifiedPhone;
    /**
     * May be null, since onVerified takes a nullable sign; login forwards it unchanged.
     */
    private String captchaSign;

    public static void start(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        context.startActivity(intent(context, AccountSdkLoginSmsActivity.class, phoneExtra));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountsdk_login_sms_activity);
        phoneCcView = (EditText) findViewById(R.id.et_phone_cc);
        phoneView = (AccountSdkClearEditText) findViewById(R.id.et_phone);
        codeView = (EditText) findViewById(R.id.et_verify_code);
        // Without an extra the fields keep the layout's values. A blank country code in the extra
        // also leaves the field alone, while the phone is set whatever it holds.
        if (phoneExtra != null) {
            if (!TextUtils.isEmpty(phoneExtra.getPhoneCc())) {
                phoneCcView.setText(phoneExtra.getPhoneCc());
            }
            phoneView.setText(phoneExtra.getPhone());
        }
        findViewById(R.id.btn_get_verify_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // Goes through iconPageType, so a subclass that overrides it binds its own page's icons;
        // here the page is PAGE_SMS.
        bindCommonViews(iconPageType(), true);
    }

    protected int iconPageType() {
        return PAGE_SMS;
    }

    private String phoneCc() {
        String cc = phoneCcView.getText().toString().trim();
        // A blank or whitespace-only field falls back to 86. For example, "  " trims to "" and
        // yields "86", while " 44 " yields "44".
        return TextUtils.isEmpty(cc) ? "86" : cc;
    }

    private void requestCode() {
        final String cc = phoneCc();
        final String phone = phoneView.getText().toString().trim();
        // The number is validated first, so an invalid number never reaches the network check.
        // Either failure returns before any field or static value is written.
        if (!FormValidator.checkPhoneValid(this, cc, phone) || !AccountDialogHelper.checkNetwork(this, true)) {
            return;
        }
        // These static values are written before the request goes out, so they hold the last
        // number requested even when the request later reports an error.
        AccountDialogHelper.countryCode = cc;
        AccountDialogHelper.phoneNumber = phone;
        // The verified values arrive through the callback, not the return value. runOnUiThread
        // keeps the tip and the focus change on the UI thread whichever thread calls back.
        PhoneLoginRequest.loginWithSms(this, getSceneType(), cc, phone, null, null, new PhoneLoginRequest.LoginVerifyCallback() {
            @Override
            public void onVerified(String phoneCc, String verified, @Nullable String sign) {
                verifiedCc = phoneCc;
                verifiedPhone = verified;
                captchaSign = sign;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTip(getString(R.string.accountsdk_login_verify_code_sent));
                        codeView.requestFocus();
                    }
                });
            }

            // Nothing changes on error, so values stored by an earlier successful request stay in
            // place.
            @Override
            public void onError() {
            }
        });
    }

    private void login() {
        String code = codeView.getText().toString().trim();
        // This checks the stored number, not the field, so a code can be submitted only after
        // onVerified has run at least once.
        if (verifiedPhone == null) {
            showToastRes(R.string.accountsdk_login_verify_code_first);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToastRes(R.string.accountsdk_login_verify_code_null);
            return;
        }
        // Uses the values from the latest onVerified, so editing the phone field after the code
        // was sent does not change which number signs in.
        PhoneLoginRequest.loginWithVerifyCode(this, captchaSign, verifiedCc, verifiedPhone, code);
    }
}
