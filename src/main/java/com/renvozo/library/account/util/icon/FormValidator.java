/*
 * Input helpers for the account forms: toggling password visibility, capping phone length by
 * country code, and checking phone, password and email values before a request goes out. Each
 * check method shows a toast for the first rule that fails and returns false, or returns true when
 * every rule passes, so callers can simply stop on false. The two view-changing methods that take
 * an activity do their work on the UI thread.
 */
package com.renvozo.library.account.util.icon;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.BaseAccountSdkActivity;
import com.renvozo.library.account.widget.AccountCustomButton;
import com.renvozo.library.account.widget.AccountSdkClearEditText;

public class FormValidator {

    public static void setPasswordVisible(final Activity activity, final boolean isVisible, final AccountSdkClearEditText editText) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!isVisible) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                editText.setSelection(editText.getText().length());
                editText.setTypeface(Typeface.DEFAULT);
            }
        };
        // On the main thread the change applies at once; from any other thread it goes through
        // runOnUiThread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            activity.runOnUiThread(runnable);
        }
    }

    public static void applyPhoneLengthFilter(final Activity activity, final String countryCode, final String inputPhone, final AccountSdkClearEditText editText) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns without touching the filters while either value is empty, so an empty
                // field keeps whatever limit it already had.
                if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(inputPhone))
                    return;
                // setFilters replaces every existing filter. Code 86 caps input at 11 characters,
                // matching the length rule in checkPhoneValid, and any other code allows 18.
                if ("86".equals(countryCode)) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                } else {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                }
            }
        });
    }

    public static boolean checkPhoneValid(BaseAccountSdkActivity activity, String countryCode, String inputPhone) {
        if (TextUtils.isEmpty(inputPhone)) {
            activity.showToast(activity.getResources().getString(R.string.accountsdk_login_phone_null));
            return false;
        }
        // Only country code 86 gets the format rule: the number must start with 1 and be exactly
        // 11 characters, so a 10-character number fails. For any other code, any non-empty number
        // passes.
        if (!TextUtils.isEmpty(countryCode) && "86".equals(countryCode) && (!inputPhone.startsWith("1") || inputPhone.length() != 11)) {
            activity.showToast(activity.getResources().getString(R.string.accountsdk_login_phone_error));
            return false;
        }
        return true;
    }

    public static boolean checkPasswordValid(BaseAccountSdkActivity activity, String password, boolean isLogin) {
        if (TextUtils.isEmpty(password)) {
            if (isLogin) {
                activity.showToast(activity.getResources().getString(R.string.accountsdk_login_pwd_null));
            } else {
                activity.showToast(activity.getResources().getString(R.string.accountsdk_register_password_hit));
            }
            return false;
        }
        // The allowed length is 6 to 16 inclusive, so 5 and 17 characters fail while 6 and 16
        // pass. During registration, the empty case and the length case show the same hint.
        if (password.length() < 6 || password.length() > 16) {
            if (isLogin) {
                activity.showToast(activity.getResources().getString(R.string.accountsdk_login_password_prompt));
            } else {
                activity.showToast(activity.getResources().getString(R.string.accountsdk_register_password_hit));
            }
            return false;
        }
        return true;
    }

    public static boolean checkEmailValid(BaseAccountSdkActivity activity, String email) {
        if (TextUtils.isEmpty(email)) {
            activity.showToast(activity.getString(R.string.accountsdk_login_email));
            return false;
        }
        // The format check is the regular expression in AccountDialogHelper.isValidEmail.
        if (!AccountDialogHelper.isValidEmail(email)) {
            activity.showToast(activity.getString(R.string.accountsdk_login_email_prompt));
            return false;
        }
        return true;
    }

    public static void setButtonEnabled(boolean enabled, AccountCustomButton button) {
        button.setButtonEnabled(enabled);
    }
}
