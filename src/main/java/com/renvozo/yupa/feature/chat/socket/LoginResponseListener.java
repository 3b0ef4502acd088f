/*
 * Login result callback registered in ChatSocketManager.init; it only logs the success flag and
 * the response's result string, so it needs loginResponse to be non-null even on failure.
 */
package com.renvozo.yupa.feature.chat.socket;

import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.login.LoginRequest;
import com.renvozo.library.im.login.LoginResponse;
import com.renvozo.voicelive.common.utils.LogUtils;

/**
 * 登录结果
 */

public class LoginResponseListener implements ImCallback<LoginRequest, LoginResponse> {

    @Override
    public void onResult(boolean success, LoginRequest loginRequest, LoginResponse loginResponse) {
        LogUtils.logError("socket   登录 onResponse  -- " + success + "   respLogin：" + loginResponse.resultString);
    }
}
