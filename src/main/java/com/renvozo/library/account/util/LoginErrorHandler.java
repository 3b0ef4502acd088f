package com.renvozo.library.account.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;

import com.renvozo.library.account.R;

/**
 * Server answers that need the user to type a captcha before the login is sent again. Other
 * codes are left to the caller, which shows the server's message.
 */
public class LoginErrorHandler {
    /**
     * The server asks for a captcha, or the one sent was wrong.
     */
    public static final int CODE_CAPTCHA_REQUIRED = 10015;
    public static final int CODE_CAPTCHA_WRONG = 10016;

    private static AlertDialog captchaDialog;

    /**
     * Called with the typed captcha text to send the request again.
     */
    public interface ErrorActionCallback {
        void onAction(String captchaText, ImageView captchaView);
    }

    /**
     * Returns true when the code was handled here by asking for a captcha.
     */
    public static boolean handleError(final Activity activity, int code, final String message, final ImageView captchaView, final ErrorActionCallback callback) {
        if (code != CODE_CAPTCHA_REQUIRED && code != CODE_CAPTCHA_WRONG) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reset();
                final EditText input = new EditText(activity);
                captchaDialog = new AlertDialog.Builder(activity)
                        .setTitle(message)
                        .setView(input)
                        .setNegativeButton(R.string.accountsdk_cancel, null)
                        .setPositiveButton(R.string.accountsdk_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onAction(input.getText().toString(), captchaView);
                            }
                        })
                        .show();
            }
        });
        return true;
    }

    /**
     * Closes the captcha dialog, if one is open.
     */
    public static void reset() {
        AlertDialog dialog = captchaDialog;
        captchaDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
