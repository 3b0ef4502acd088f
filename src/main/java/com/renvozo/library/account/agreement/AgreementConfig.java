package com.renvozo.library.account.agreement;

import android.content.Context;
import android.support.annotation.Nullable;

import com.renvozo.library.account.R;
import com.renvozo.library.account.bean.AccountSdkAgreementBean;
import com.renvozo.library.account.open.MobileOperator;

/**
 * The host's agreement set at init, and each carrier's terms shown on quick login.
 */
public class AgreementConfig {
    @Nullable
    private static AccountSdkAgreementBean agreementBean;

    public static void setAgreementBean(@Nullable AccountSdkAgreementBean bean) {
        agreementBean = bean;
    }

    @Nullable
    public static AccountSdkAgreementBean getAgreementBean() {
        return agreementBean;
    }

    /**
     * The carrier terms' link text, e.g. the CMCC authentication terms.
     */
    public static String getAgreementKey(Context context, String operator) {
        if (MobileOperator.CTCC.getOperatorName().equals(operator)) {
            return context.getString(R.string.accountsdk_login_ctcc_agreement);
        } else if (MobileOperator.CUCC.getOperatorName().equals(operator)) {
            return context.getString(R.string.accountsdk_login_cucc_agreement);
        }
        return context.getString(R.string.accountsdk_login_cmcc_agreement);
    }

    /**
     * The quick-login agreement sentence naming the account agreement and the carrier's terms.
     */
    public static String getAgreementTemplate(Context context, String operator) {
        return context.getString(R.string.accountsdk_login_quick_rule,
                context.getString(R.string.accountsdk_login_quick_meitu_agreement), getAgreementKey(context, operator));
    }

    public static String getAgreementUrl(String operator) {
        return "https://agreement.account.example/" + (operator == null ? "" : operator.toLowerCase()) + ".html";
    }
}
