/*
 * Builds the consent sentence shown on login, registration and operator quick-login screens as a
 * SpannableString in which agreement titles are tappable links, then installs it on a TextView.
 * Each public entry point builds its text from string resources, AgreementConfig templates and an
 * optional AccountSdkAgreementBean, then attaches coloured AgreementClickableSpans. Tapping a span
 * checks network availability and either opens an AccountSdkWebViewActivity page or shows a
 * network-error toast. AccountSdk.isStateListenerActive() decides which text variant and which
 * link targets are used.
 */
package com.renvozo.library.account.util;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.account.R;
import com.renvozo.library.account.agreement.AgreementConfig;
import com.renvozo.library.account.activity.AccountSdkWebViewActivity;
import com.renvozo.library.account.bean.AccountSdkAgreementBean;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.widget.AgreementClickableSpan;
import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.library.util.ui.toast.ToastUtils;

/**
 * Only static helpers with no fields; the one shared state written here is
 * AgreementClickState.clicked in openAgreementPage.
 */
public class AgreementSpanUtils {
    public static void applyAgreementText(final Activity activity, final TextView agreementTV, boolean isAccountLogin) {
        agreementTV.setText(buildAgreementText(activity, isAccountLogin));
        // LinkMovementMethod is what delivers taps to ClickableSpans; without it the links are
        // coloured but never fire.
        agreementTV.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the default pressed-state background from being painted
        // behind a tapped link.
        agreementTV.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
    }

    private static SpannableString buildAgreementText(final Activity activity, boolean isAccountLogin) {
        AccountSdkAgreementBean mAgreementBean = AgreementConfig.getAgreementBean();
        String key = activity.getResources().getString(R.string.accountsdk_login_agreement);
        String appAgreement = null;
        if (mAgreementBean != null) {
            // Slot 0 of the bean serves this screen while the operator text reads slot 1; with no
            // bean, appAgreement stays null and the plain text is used.
            appAgreement = mAgreementBean.getAgreementText(activity,0);
        }

        String rule = "";

        // When true, the app agreement is neither inserted nor linked, even if the bean supplies
        // one.
        boolean isCustom = AccountSdk.isStateListenerActive();

        if (isCustom) {
            if (isAccountLogin) {
                rule = activity.getResources().getString(R.string.accountsdk_login_rule_agree);
            } else {
                rule = activity.getResources().getString(R.string.accountsdk_register_rule_agree);
            }
        } else {
            // The with_app resources are format strings filled with appAgreement; a null or empty
            // appAgreement selects the plain resource instead.
            if (isAccountLogin) {
                if (!TextUtils.isEmpty(appAgreement)) {
                    rule = activity.getResources().getString(R.string.accountsdk_login_rule_agree_with_app, appAgreement);
                } else {
                    rule = activity.getResources().getString(R.string.accountsdk_login_rule_agree);
                }
            } else {
                if (!TextUtils.isEmpty(appAgreement)) {
                    rule = activity.getResources().getString(R.string.accountsdk_register_rule_agree_with_app, appAgreement);
                } else {
                    rule = activity.getResources().getString(R.string.accountsdk_register_rule_agree);
                }
            }
        }

        final SpannableString ss = new SpannableString(rule);

        // The final false makes openAgreementPage ignore this url and build the fixed address with
        // language and client id parameters.
        addAgreementSpan(mAgreementBean, activity, ss, rule, key, 1, "https://account.example/agreement",false);

        // appAgreement can only be non-empty when mAgreementBean was non-null, so the bean is
        // present here; true makes a tap open the bean's URL unchanged.
        if (!TextUtils.isEmpty(appAgreement) && !isCustom) {
            addAgreementSpan(mAgreementBean, activity, ss, rule, appAgreement, 1, mAgreementBean.getAgreementUrl(0),true);
        }

        return ss;
    }

    /**
     * Locates key in rule by type, colours it and makes it clickable. Type 1 takes the first
     * occurrence, type 2 the trailing key.length() characters, and any other type only logs. Both
     * callers pass type 1.
     */
    private static void addAgreementSpan(@Nullable final AccountSdkAgreementBean mAgreementBean, final Activity activity, SpannableString ss, String rule, String key, final int type,
                                         final String url,final boolean isCustom) {
        int start = -1;
        int end = -1;
        if (type == 1) {
            // For rule "Agree to Terms" and key "Terms", start is 9 and end 14; if key is absent,
            // start is -1 and the check below rejects the span.
            start = rule.indexOf(key);
            end = start + key.length();
        } else if (type == 2) {
            // The suffix is linked without checking that it actually equals key.
            end = rule.length();
            start = end - key.length();
        }

        if (start > -1 && end > -1) {
            try {
                int color = activity.getResources().getColor(R.color.account_color_4085fa);
                // A bean colour replaces the default only when non-zero, so 0 means unset and
                // cannot itself be chosen.
                if (mAgreementBean != null) {
                    int iColor = mAgreementBean.getAgreementColor(0);
                    if (iColor != 0) {
                        color = iColor;
                    }
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary outside the
                // link; the listener captures activity, type, url and isCustom for use at tap
                // time.
                ss.setSpan(new AgreementClickableSpan(color, new AgreementClickableSpan.OnSpanClickListener<AgreementClickableSpan>() {
                    @Override
                    public void onSpanClick(View widget, final AgreementClickableSpan span) {
                        // With no network nothing opens; runOnUiThread posts the toast to the main
                        // thread.
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            openAgreementPage(activity, type, url,isCustom);
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showWithDuration(activity.getResources().getString(R.string.accountsdk_error_network), Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    }
                }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Throwable e) {
                // Any failure in the colour lookup or setSpan leaves this key unlinked while the
                // text itself is still displayed.
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            // Reached when key is not found in rule or type is neither 1 nor 2.
            AccountSdkLog.logError("setSpanString failed ! start=" + start + ",end=" + end + ",rule=" + rule + ",key=" + key + ",type=" + type);
        }
    }

    /**
     * isCustom here is the per-span flag from addAgreementSpan, not isStateListenerActive. When
     * true, type 1 opens url as given and type 2 opens the client dispatch path; when false, url
     * is ignored and a fixed address with language and client id is built.
     */
    private static void openAgreementPage(Activity activity, int type, String url, boolean isCustom) {
        // Runs before every branch, including those that start nothing, such as an empty url.
        ActivityHelper.prepare(activity);
        if (isCustom) {
            if (type == 1) {
                if (!TextUtils.isEmpty(url)) {
                    // Set only when a page is actually started.
                    AgreementClickState.clicked = true;
                    AccountSdkWebViewActivity.start(activity, url);
                }
            } else if (type == 2) {
                AccountSdkWebViewActivity.start(activity, AccountSdk.getClientId(), "/index.html#/client/dispatch?action=service_agreement"+ "?hideBusiness=1", "");
            }
        } else {
            // With language tag "en" and client id "abc" this yields "?language=en&client_id=abc".
            String urlParams = "?language=" + AccountLanauageUtil.getCurrentLanguageTag() + "&client_id=" + AccountSdk.getClientId();
            if (type == 1) {//用户服务协议
                AccountSdkWebViewActivity.start(activity, "https://account.example/agreement" + urlParams);
            } else if (type == 2) {//隐私条款
                AccountSdkWebViewActivity.start(activity, "https://account.example/privacy" + urlParams);
            }
        }
    }


    /**
     * 根据运营商获取对应的SpanString
     */
    public static void applyCmccAgreementText(final Activity activity, final TextView agreementTV, String aOperator) {
        // Same TextView setup as applyAgreementText; the operator string selects the template,
        // link key and link URL through AgreementConfig.
        agreementTV.setText(buildCmccAgreementText(activity, aOperator));
        agreementTV.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTV.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Produces one of three variants, each linking an agreement phrase plus the operator agreement
     * title. ss is assigned on every branch, so the result is never null.
     */
    private static SpannableString buildCmccAgreementText(final Activity activity, String aOperator) {
        SpannableString ss = null;

        AccountSdkAgreementBean mAgreementBean = AgreementConfig.getAgreementBean();
        boolean isCustom = AccountSdk.isStateListenerActive();
        // The operator agreement title is linked with type 2 in every variant.
        final String operatorLink = AgreementConfig.getAgreementKey(activity, aOperator);

        if (isCustom) {
            final String rule = AgreementConfig.getAgreementTemplate(activity, aOperator);

            String oldKey = activity.getResources().getString(R.string.accountsdk_login_quick_meitu_agreement);
            String newKey = activity.getResources().getString(R.string.accountsdk_login_agreement);
            // String.replace swaps every occurrence of the quick-login phrase for the generic
            // login phrase; its type 0 link opens the fixed address with language and client id.
            String text = rule.replace(oldKey, newKey);

            ss = new SpannableString(text);
            addCmccAgreementSpan(mAgreementBean, activity, ss, text, newKey, 0, aOperator);
            addCmccAgreementSpan(mAgreementBean, activity, ss, text, operatorLink, 2, aOperator);

        } else {
            String appAgreement = null;
            if (mAgreementBean != null) {
                appAgreement = mAgreementBean.getAgreementText(activity, 1);
            }
            String rule = AgreementConfig.getAgreementTemplate(activity, aOperator);

            String accountLogin = activity.getResources().getString(R.string.accountsdk_login_quick_meitu_agreement);

            // Bean slot 1 text replaces the phrase and its type 3 link opens bean slot 1's URL.
            if (!TextUtils.isEmpty(appAgreement)) {

                String text = rule.replace(accountLogin, appAgreement);

                ss = new SpannableString(text);
                addCmccAgreementSpan(mAgreementBean, activity, ss, text, appAgreement, 3, aOperator);
                addCmccAgreementSpan(mAgreementBean, activity, ss, text, operatorLink, 2, aOperator);

            } else {
                // Without an app agreement the template is kept as is and the phrase links to the
                // SDK dispatch page.
                ss = new SpannableString(rule);
                addCmccAgreementSpan(mAgreementBean, activity, ss, rule, accountLogin, 1, aOperator);
                addCmccAgreementSpan(mAgreementBean, activity, ss, rule, operatorLink, 2, aOperator);

            }
        }

        return ss;
    }


    /**
     * 根据运营商添加可跳转的span
     */
    private static void addCmccAgreementSpan(@Nullable final com.renvozo.library.account.bean.AccountSdkAgreementBean mAgreementBean, final Activity activity, SpannableString ss, String rule, String key, final int type, final String aOperator) {
        int start = -1;
        int end = -1;

        // Only the last occurrence is linked: in "A and A" with key "A", start is 6 and end 7.
        start = rule.lastIndexOf(key);
        end = rule.lastIndexOf(key) + key.length();

        // Logged only when a logging level other than NONE is set.
        if (AccountSdkLog.getLevel() != AccountSdkLog.DebugLevel.NONE) {
            AccountSdkLog.logError("setCMCCSpanString:" + start + " | " + end);
        }

        // Colour comes from bean slot 1; 0 is treated as unset.
        int color = activity.getResources().getColor(R.color.account_color_4085fa);
        if (mAgreementBean != null) {
            int iColor = mAgreementBean.getAgreementColor(1);
            if (iColor != 0) {
                color = iColor;
            }
        }
        ss.setSpan(new AgreementClickableSpan(color, new AgreementClickableSpan.OnSpanClickListener<AgreementClickableSpan>() {
            @Override
            public void onSpanClick(View widget, AgreementClickableSpan span) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    ActivityHelper.prepare(activity);
                    // The type fixed at build time picks the destination; prepare has already run
                    // even when a branch opens nothing.
                    switch (type) {
                        case 0://自定义协议--默认的用户协议
                            String urlParams = "?language=" + AccountLanauageUtil.getCurrentLanguageTag() + "&client_id=" + AccountSdk.getClientId();
                            AccountSdkWebViewActivity.start(activity, "https://account.example/agreement" + urlParams);
                            break;
                        case 1://sdk默认用户协议--不需要第三方
                            AccountSdkWebViewActivity.start(activity, AccountSdk.getClientId(), "/index.html#/client/dispatch?action=service_agreement", "");
                            break;
                        case 2://运营商相关

                            // An empty operator URL makes the tap do nothing further.
                            String urlString = AgreementConfig.getAgreementUrl(aOperator);
                            if (!TextUtils.isEmpty(urlString)) {
                                AccountSdkWebViewActivity.start(activity, urlString);
                            }
                            break;
                        case 3://自定义协议--第三方用户协议
                            // The builder only creates type 3 when the bean supplied text, but the
                            // null check returns before reading slot 1.
                            if (mAgreementBean == null) {
                                return;
                            }
                            String url = mAgreementBean.getAgreementUrl(1);
                            if (!TextUtils.isEmpty(url)) {
                                AccountSdkWebViewActivity.start(activity, url);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Same network-error toast as in addAgreementSpan.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showWithDuration(activity.getResources().getString(R.string.accountsdk_error_network), Toast.LENGTH_SHORT);
                        }
                    });
                }

            }
        }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
