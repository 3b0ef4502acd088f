/*
 * Sets the shared password layout and wires it. The checkbox shows or hides the password, and the
 * forgot link opens a popup whose choices depend on forgetPasswordMode. The login button checks
 * the password and the network before calling login with the trimmed account. Subclasses call
 * super.onCreate first and then use the protected views and phoneCc.
 */
package com.renvozo.library.account.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.renvozo.library.account.R;
import com.renvozo.library.account.util.icon.AccountDialogHelper;
import com.renvozo.library.account.util.icon.FormValidator;
import com.renvozo.library.account.widget.AccountSdkClearEditText;

/**
 * Shared by the password logins: account field, password field with a show toggle, forgot-password
 * link and login button.
 */
public abstract class AccountSdkLoginPasswordBaseActivity extends AccountSdkLoginBaseActivity {
    protected EditText phoneCcView;
    protected AccountSdkClearEditText accountView;
    protected AccountSdkClearEditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, so subclass onCreate code runs after these views exist.
        setContentView(R.layout.accountsdk_login_password_activity);
        phoneCcView = (EditText) findViewById(R.id.et_phone_cc);
        accountView = (AccountSdkClearEditText) findViewById(R.id.et_account);
        passwordView = (AccountSdkClearEditText) findViewById(R.id.et_password);
        ((CheckBox) findViewById(R.id.cb_show_password)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FormValidator.setPasswordVisible(AccountSdkLoginPasswordBaseActivity.this, isChecked, passwordView);
            }
        });
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountDialogHelper.showForgetPwdPopup(AccountSdkLoginPasswordBaseActivity.this, v, forgetPasswordMode());
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is not trimmed, unlike the account, so leading and trailing spaces
                // count.
                String password = passwordView.getText().toString();
                // The network is checked only when the password passes, because of the
                // short-circuit.
                if (FormValidator.checkPasswordValid(AccountSdkLoginPasswordBaseActivity.this, password, true)
                        && AccountDialogHelper.checkNetwork(AccountSdkLoginPasswordBaseActivity.this, true)) {
                    login(accountView.getText().toString().trim(), password);
                }
            }
        });
    }

    protected String phoneCc() {
        String cc = phoneCcView.getText().toString().trim();
        // An empty country code defaults to 86.
        return TextUtils.isEmpty(cc) ? "86" : cc;
    }

    /**
     * 1 offers email and phone appeals, 0 the phone appeal only (AccountDialogHelper).
     */
    protected abstract int forgetPasswordMode();

    protected abstract void login(String account, String password);
}
