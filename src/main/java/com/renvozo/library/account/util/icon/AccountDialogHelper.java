/*
 * Shared static helpers for the account screens: a bottom popup that offers email or phone
 * password recovery, one loading dialog, an appeal alert, an email format check, a network check
 * and request signing. The recovery pages read the public static phoneNumber, countryCode and
 * email fields, so callers must set them before opening a page; an empty field adds no parameter.
 * The popup, the loading dialog and the appeal dialog are each held in one static field, so only
 * one of each is tracked at a time. Each field is cleared when its dialog is dismissed, and the
 * loading-dialog calls may come from any thread because they are routed to the main looper.
 */
package com.renvozo.library.account.util.icon;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.BaseAccountSdkActivity;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.library.account.util.TokenStore;
import com.renvozo.library.account.util.WindowDimUtils;
import com.renvozo.library.account.widget.AccountAlertDialog;
import com.renvozo.library.account.widget.LoadingDialog;
import com.renvozo.library.account.sso.SsoCrypto;

import java.util.regex.Pattern;

public class AccountDialogHelper {
    /**
     * Read by openPhoneAppeal; an empty value means no phone parameter is appended.
     */
    public static String phoneNumber = "";
    /**
     * Defaults to 86, so the phone recovery page gets phone_cc=86 unless a caller changes or
     * empties it.
     */
    public static String countryCode = "86";
    public static String email = "";
    /**
     * Non-null only while a popup exists; buildForgetPwdPopup checks it and the popup's dismiss
     * listener sets it back to null.
     */
    private static PopupWindow forgetPwdPopup;
    private static LoadingDialog loadingDialog;
    private static AccountAlertDialog appealDialog;
    /**
     * Bound to the main looper; showLoadingDialog and dismissLoadingDialog post through it and
     * clear its whole queue before acting.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * showForgetPwdPopup takes its own mode argument and does not read this field.
     */
    public static int mode;

    public static void closeActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Mode 1 lets the user choose email or phone recovery in a popup; any other value skips the
     * choice and opens phone recovery directly.
     */
    public static void showForgetPwdPopup(Activity context, View parentView, int mode) {
        if (mode == 1) {
            buildForgetPwdPopup(context, parentView);
        } else {
            openPhoneAppeal(context);
        }
    }

    private static void buildForgetPwdPopup(final Activity activity, View parent) {
        // Returns while a popup is still showing, so a second tap cannot stack another window;
        // because the dismiss listener nulls the field, a later call can build a new one.
        if (forgetPwdPopup != null && forgetPwdPopup.isShowing())
            return;
        View popupView = LayoutInflater.from(activity).inflate(R.layout.accountsdk_login_forget_pwd_layout, null);
        TextView textView1 = (TextView) popupView.findViewById(R.id.tv_forget_email);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPwdPopup.dismiss();
                openEmailAppeal(activity);
            }
        });
        TextView textView2 = (TextView) popupView.findViewById(R.id.tv_forget_phone);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPwdPopup.dismiss();
                openPhoneAppeal(activity);
            }
        });
        forgetPwdPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        forgetPwdPopup.setAnimationStyle(R.style.accountsdk_popup_window_animation);
        // A non-null background, together with the focusable and outside-touchable flags, lets a
        // touch outside the popup or the back key dismiss it.
        forgetPwdPopup.setBackgroundDrawable(new BitmapDrawable());
        forgetPwdPopup.setFocusable(true);
        forgetPwdPopup.setOutsideTouchable(true);
        forgetPwdPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Passes 0.5f once the popup is shown; the dismiss listener passes 0f to the same helper.
        WindowDimUtils.setBackgroundAlpha(forgetPwdPopup, 0.5f);
        forgetPwdPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowDimUtils.setBackgroundAlpha(forgetPwdPopup, 0f);
                forgetPwdPopup = null;
            }
        });
        TextView textView3 = (TextView) popupView.findViewById(R.id.tv_cancel);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPwdPopup.dismiss();
            }
        });
    }


    private static void openEmailAppeal(Activity activity) {
        String value = "&appeal_by=2";
        if (!TextUtils.isEmpty(email)) {
            value = value + "&email=" + email;
        }
        AccountSdk.openForgetPasswordPage(activity, value);
    }

    private static void openPhoneAppeal(Activity activity) {
        // Each part is added only when non-empty: phoneNumber 12345 with countryCode 86 gives
        // &appeal_by=1&phone=12345&phone_cc=86.
        String value = "&appeal_by=1";
        if (!TextUtils.isEmpty(phoneNumber)) {
            value = value + "&phone=" + phoneNumber;
        }
        if (!TextUtils.isEmpty(countryCode)) {
            value = value + "&phone_cc=" + countryCode;
        }
        AccountSdk.openForgetPasswordPage(activity, value);
    }


    public static boolean isValidEmail(String email) {
        String regex = "^[0-9A-Za-z][\\._0-9A-Za-z-]*@[0-9A-Za-z]+(?:\\.[0-9A-Za-z]+)+$";
        return Pattern.matches(regex, email);
    }

    public static void showLoadingDialog(final Activity activity) {
        // Drops any show or dismiss still queued from an earlier call, so a stale queued dismiss
        // cannot close the dialog this call creates.
        mainHandler.removeCallbacksAndMessages(null);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    // An earlier dialog is dismissed before it is replaced, so the field only ever
                    // holds the latest one.
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    loadingDialog = new LoadingDialog.Builder(activity).setCancelable(false).setCanceledOnTouchOutside(false).create();
                    loadingDialog.show();
                }
            }
        };
        // Runs inline on the main thread so the dialog appears at once; from any other thread the
        // work is posted to the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void dismissLoadingDialog() {
        // Clearing the queue cancels a show that is still pending, so a show posted from a worker
        // thread and then dismissed here never appears.
        mainHandler.removeCallbacksAndMessages(null);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            loadingDialog = null;
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    loadingDialog = null;
                }
            });
        }
    }

    /**
     * The phone number and country code are appended only as a pair, so ("86", "") or ("", "")
     * both return the bare base fragment.
     */
    public static String buildPhoneAppealUrl(String countryCode, String phone) {
        String value = "#/client/dispatch?action=account_appeal&appeal_by=1&appeal_scene=13";
        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phone)) {
            value = value + "&phone=" + phone + "&phone_cc=" + countryCode;
        }
        return value;
    }

    public static String buildEmailAppealUrl(String email) {
        String value = "#/client/dispatch?action=account_appeal&appeal_by=2&appeal_scene=13";
        if (!TextUtils.isEmpty(email)) {
            value = value + "&email=" + email;
        }
        return value;
    }


    /**
     * Work is posted to the UI thread, so this can be called from a network callback. Confirm
     * opens the url with &sid= and the sid appended when the url is non-empty, then finishes the
     * activity even when the url is empty; cancel only closes the dialog.
     */
    public static void showAppealDialog(final Activity activity, final String message, final String url, final String sid) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appealDialog = new AccountAlertDialog.AlertDialogBuilder(activity).setCancelable(false).setMessage(message)
                        .setNegativeButton(activity.getResources().getString(R.string.accountsdk_cancel))
                        .setPositiveButton(activity.getResources().getString(R.string.accountsdk_sure))
                        .setListener(new AccountAlertDialog.DialogClickListener() {

                            @Override
                            public void onConfirm() {
                                appealDialog.dismiss();
                                if (!TextUtils.isEmpty(url)) {
                                    AccountSdk.openWebPage(activity, url + "&sid=" + sid);
                                }
                                activity.finish();
                            }

                            @Override
                            public void onNeutral() {
                            }

                            @Override
                            public void onCancel() {
                                appealDialog.dismiss();
                            }
                        }).create();
                appealDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        appealDialog = null;
                    }
                });
                appealDialog.show();
            }
        });
    }

    /**
     * useStringToast decides whether the network error goes to showToast as a resolved string or
     * to showToastRes as a resource id.
     */
    public static boolean checkNetwork(BaseAccountSdkActivity baseAccountSdkActivity, boolean useStringToast) {
        if (!NetworkUtils.isNetworkAvailable(baseAccountSdkActivity)) {
            if (useStringToast)
                baseAccountSdkActivity.showToast(baseAccountSdkActivity.getResources().getString(R.string.accountsdk_error_network));
            else baseAccountSdkActivity.showToastRes(R.string.accountsdk_error_network);

            return false;
        }
        return true;
    }

    // Double digest of the lowercased input, the unlogin token and the SDK version.
    public static String generateSign(String original) {
        // Lowercasing comes before concatenation, so inputs that differ only in case give the same
        // sign.
        return SsoCrypto.digest(SsoCrypto.digest(original.toLowerCase() + TokenStore.getUnloginToken(AppContextHolder.getContext()) + "3.1.1.0"));
    }
}
