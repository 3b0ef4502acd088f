package com.renvozo.library.account.quicklogin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.renvozo.library.account.open.MobileOperator;
import com.renvozo.library.account.open.SdkComponents;

/**
 * One carrier's quick login: its credentials, the masked phone fetched ahead, and the token that
 * signs the user in.
 */
public interface QuickLoginProvider {

    void setConfig(@NonNull SdkComponents config);

    void getToken(Context context, OperatorLoginCallback callback);

    void prepareToGetSecurityPhone(Context context);

    @NonNull
    String getSecurityPhone();

    void clearSecurityPhone();

    /**
     * One provider per carrier for the whole process.
     */
    final class Registry {
        private static final QuickLoginProvider CMCC = new CmccQuickLogin();
        private static final QuickLoginProvider CTCC = new CtccQuickLogin();
        private static final QuickLoginProvider CUCC = new CuccQuickLogin();

        private Registry() {
        }

        public static QuickLoginProvider get(MobileOperator operator) {
            switch (operator) {
                case CTCC:
                    return CTCC;
                case CUCC:
                    return CUCC;
                default:
                    return CMCC;
            }
        }
    }
}
