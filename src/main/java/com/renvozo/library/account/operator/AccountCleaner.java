/*
 * Wraps one carrier's QuickLoginProvider, taken from the process-wide Registry, and passes each
 * instance call to it unchanged. Providers are shared per carrier, so config or a masked phone set
 * through one AccountCleaner is seen by every other AccountCleaner for the same carrier, and
 * clear() reaches all of them.
 */
package com.renvozo.library.account.operator;

import android.content.Context;

import com.renvozo.library.account.open.MobileOperator;
import com.renvozo.library.account.open.SdkComponents;
import com.renvozo.library.account.quicklogin.OperatorLoginCallback;
import com.renvozo.library.account.quicklogin.QuickLoginProvider;

/**
 * Carrier quick login as the login screens use it, and clear() that forgets every carrier's masked
 * phone (after a failed quick login and on logout).
 */
public class AccountCleaner {
    private final QuickLoginProvider provider;

    private AccountCleaner(QuickLoginProvider provider) {
        this.provider = provider;
    }

    /**
     * Each call builds a new wrapper, but two wrappers for the same carrier share one provider.
     */
    public static AccountCleaner forOperator(MobileOperator operator) {
        return new AccountCleaner(QuickLoginProvider.Registry.get(operator));
    }

    public void requestLogin(Context context, OperatorLoginCallback callback) {
        provider.getToken(context, callback);
    }

    public void registerCallbacks(SdkComponents components) {
        provider.setConfig(components);
    }

    public void preGetPhone(Context context) {
        provider.prepareToGetSecurityPhone(context);
    }

    public String getMaskedPhone() {
        return provider.getSecurityPhone();
    }

    /**
     * Walks all three carriers, not just the one in use, so a masked phone cached by any of them
     * is dropped.
     */
    public static void clear() {
        for (MobileOperator operator : MobileOperator.values()) {
            QuickLoginProvider.Registry.get(operator).clearSecurityPhone();
        }
    }
}
