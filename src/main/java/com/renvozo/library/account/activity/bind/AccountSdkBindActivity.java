/*
 * Collects a country code, a phone number and an SMS code, then calls the account server through
 * send twice: once to have a code sent and once to bind the number. Both requests carry an access
 * token. That token comes from the pending login in the intent's bind data when it has one, and
 * otherwise from the signed-in account. Replies arrive in an ApiCallback, and messages reach the
 * UI thread through showError. onBound then either finishes the pending third-party login through
 * LoginSuccessHandler, or passes the bound phone to the waiting account page held in the static
 * callbackWebView and closes.
 */
package com.renvozo.library.account.activity.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.BaseAccountSdkActivity;
import com.renvozo.library.account.bean.AccountSdkBindDataBean;
import com.renvozo.library.account.bean.AccountSdkLoginResponseBean;
import com.renvozo.library.account.bean.AccountSdkLoginSuccessBean;
import com.renvozo.library.account.common.enums.BindUIMode;
import com.renvozo.library.account.http.AccountHttpClient;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.protocol.AccountSdkJsFunBindPhone;
import com.renvozo.library.account.util.GsonUtils;
import com.renvozo.library.account.util.icon.AccountDialogHelper;
import com.renvozo.library.account.util.icon.FormValidator;
import com.renvozo.library.account.util.icon.LoginSuccessHandler;
import com.renvozo.net.http.ApiRequest;
import com.renvozo.net.http.callback.ApiCallback;
import com.renvozo.webview.core.CommonWebView;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds a phone number to the account with an SMS code. Opened from a third-party login that needs
 * a phone (its login data finishes the login after binding), from the account pages (the page gets
 * the bound phone back) or by the host.
 */
public class AccountSdkBindActivity extends BaseAccountSdkActivity {
    public static final String EXTRA_BIND_DATA = "bind_data";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_UI_MODE = "ui_mode";
    /**
     * The account page that asked for the bind; it gets the bound phone.
     */
    @Nullable
    public static CommonWebView callbackWebView;

    /**
     * Null when started without bind data; the signed-in token is used then, and the bind ends on
     * the waiting web page.
     */
    private AccountSdkBindDataBean bindData;
    private EditText phoneCcView;
    private EditText phoneView;
    private EditText codeView;

    public static void start(Activity activity, AccountSdkBindDataBean bindData, @Nullable String data, BindUIMode uiMode) {
        Intent intent = new Intent(activity, AccountSdkBindActivity.class);
        intent.putExtra(EXTRA_BIND_DATA, bindData);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_UI_MODE, uiMode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountsdk_bind_activity);
        bindData = (AccountSdkBindDataBean) getIntent().getSerializableExtra(EXTRA_BIND_DATA);
        phoneCcView = (EditText) findViewById(R.id.et_phone_cc);
        phoneView = (EditText) findViewById(R.id.et_phone);
        codeView = (EditText) findViewById(R.id.et_verify_code);
        View cancel = findViewById(R.id.btn_cancel);
        // The cancel button is hidden only for BindUIMode.BIND_ONLY; any other mode, including a
        // missing one, shows it.
        cancel.setVisibility(getIntent().getSerializableExtra(EXTRA_UI_MODE) == BindUIMode.BIND_ONLY ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_get_verify_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a number that FormValidator accepts leads to a request, and a null code
                // tells send to ask for the SMS.
                if (FormValidator.checkPhoneValid(AccountSdkBindActivity.this, phoneCc(), phone())) {
                    send(AccountHttpClient.textVerifyCodePath, null);
                }
            }
        });
        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeView.getText().toString().trim();
                // The code is trimmed first, so a blank code shows a message and sends nothing.
                if (TextUtils.isEmpty(code)) {
                    showToastRes(R.string.accountsdk_login_verify_code_null);
                } else {
                    send(AccountHttpClient.bindPhonePath, code);
                }
            }
        });
    }

    private String phoneCc() {
        String cc = phoneCcView.getText().toString().trim();
        // An empty field defaults to 86.
        return TextUtils.isEmpty(cc) ? "86" : cc;
    }

    private String phone() {
        return phoneView.getText().toString().trim();
    }

    /**
     * The token of the login being finished, else the signed-in one.
     */
    private String accessToken() {
        // The login data is parsed as AccountSdkLoginSuccessBean JSON. If that gives no bean or no
        // access_token, the signed-in token is used.
        if (bindData != null && !TextUtils.isEmpty(bindData.getLoginData())) {
            AccountSdkLoginSuccessBean login = GsonUtils.fromJson(bindData.getLoginData(), AccountSdkLoginSuccessBean.class);
            if (login != null && !TextUtils.isEmpty(login.getAccess_token())) {
                return login.getAccess_token();
            }
        }
        return AccountSdk.getAccessToken();
    }

    /**
     * Without a code this asks for one (scene "bind"); with a code it binds the number.
     */
    private void send(final String path, @Nullable final String code) {
        // The country code and phone are read once here and captured for onBound, so editing the
        // fields during the request does not change what gets bound.
        final String cc = phoneCc();
        final String phone = phone();
        String token = accessToken();
        AccountDialogHelper.showLoadingDialog(this);
        ApiRequest request = new ApiRequest();
        request.setUrl(AccountSdk.getLoginDomain() + path);
        request.addHeader("Access-Token", token);
        HashMap<String, String> params = AccountHttpClient.buildDefaultParams();
        params.put("phone_cc", cc);
        params.put("phone", phone);
        // A null code selects the send-code request, marked with type bind. Any code, even an
        // empty string, selects binding instead. Both share the default params.
        if (code == null) {
            params.put("type", "bind");
        } else {
            params.put("verify_code", code);
        }
        AccountHttpClient.applyRequestHeaders(request, true, token, params, false);
        AccountHttpClient.getInstance().enqueue(request, new ApiCallback() {
            @Override
            public void onResponse(int status, Map<String, List<String>> headers, String body) {
                // The loading dialog is dismissed first on both the response path and the failure
                // path.
                AccountDialogHelper.dismissLoadingDialog();
                AccountSdkLoginResponseBean reply = null;
                try {
                    // Only HTTP 200 is parsed. Any other status, or a body whose parsing throws a
                    // RuntimeException, becomes null and shows the generic request error.
                    reply = status == HttpURLConnection.HTTP_OK ? GsonUtils.fromJson(body, AccountSdkLoginResponseBean.class) : null;
                } catch (RuntimeException e) {
                    reply = null;
                }
                if (reply == null || reply.getMeta() == null) {
                    showError(getString(R.string.accountsdk_login_request_error));
                } else if (reply.getMeta().getCode() != 0) {
                    showError(reply.getMeta().getMsg());
                } else if (code == null) {
                    showError(getString(R.string.accountsdk_login_verify_code_sent));
                } else {
                    onBound(cc, phone);
                }
            }

            @Override
            public void onFailure(ApiRequest request, Exception e) {
                AccountDialogHelper.dismissLoadingDialog();
                showError(getString(R.string.accountsdk_login_request_error));
            }
        });
    }

    private void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        });
    }

    private void onBound(final String cc, final String phone) {
        // With pending login data, the bind finishes that login on the platform from the bind
        // data. This method does not finish the screen itself in that case, and callbackWebView is
        // left as it is.
        if (bindData != null && !TextUtils.isEmpty(bindData.getLoginData())) {
            LoginSuccessHandler.handleLoginSuccess(this, 0, bindData.getPlatform(), bindData.getLoginData(), true);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The static field is read and cleared before use, so a page gets the phone at
                // most once and is not kept after this.
                CommonWebView webView = callbackWebView;
                callbackWebView = null;
                if (webView != null) {
                    // A country code made only of digits is parsed as an int and any other text
                    // becomes 0; for example "86" gives 86 and "+86" gives 0.
                    webView.loadUrl(AccountSdkJsFunBindPhone.buildPhoneScript(TextUtils.isDigitsOnly(cc) ? Integer.parseInt(cc) : 0, phone));
                }
                finish();
            }
        });
    }
}
