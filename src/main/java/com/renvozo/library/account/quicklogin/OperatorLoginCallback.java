/*
 * Receives a single quick-login outcome: the operator and its token on success, only the operator
 * on failure.
 */
package com.renvozo.library.account.quicklogin;

import com.renvozo.library.account.open.MobileOperator;

public interface OperatorLoginCallback {
    void onSuccess(MobileOperator operator, String token);
    void onFailure(MobileOperator operator);
}
