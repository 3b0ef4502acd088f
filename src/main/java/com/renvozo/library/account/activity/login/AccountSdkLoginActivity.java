/*
 * Full-screen carrier login. It shows the masked number from the intent, and its login button
 * passes the carrier name from MobileOperatorResolver, the screen mode and the phone extra to
 * QuickLoginUtil. The other-way link opens SMS login with the same phone extra. The carrier
 * agreement text is applied only when a carrier was found.
 */
package com.renvozo.library.account.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.renvozo.library.account.R;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.open.MobileOperator;
import com.renvozo.library.account.util.AgreementSpanUtils;
import com.renvozo.library.account.util.MobileOperatorResolver;
import com.renvozo.library.account.util.icon.QuickLoginUtil;

/**
 * Carrier one-click login for the masked number the carrier reported; "other" goes to SMS login.
 */
public class AccountSdkLoginActivity extends AccountSdkLoginBaseActivity {
    public static final String EXTRA_MASKED_PHONE = "masked_phone";

    public static void start(Context context, String maskedPhone, @Nullable AccountSdkPhoneExtra phoneExtra) {
        Intent intent = intent(context, AccountSdkLoginActivity.class, phoneExtra);
        intent.putExtra(EXTRA_MASKED_PHONE, maskedPhone);
        context.startActivity(intent);
    }

    /**
     * 0 full screen, 1 half screen (QuickLoginUtil).
     */
    protected int screenMode() {
        // Overridable, and read on each tap of the login button.
        return 0;
    }

    protected String maskedPhone() {
        return getIntent().getStringExtra(EXTRA_MASKED_PHONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountsdk_login_quick_activity);
        ((TextView) findViewById(R.id.tv_phone)).setText(maskedPhone());
        // Resolved once at creation. A null operator sends a null name to quickLogin and skips the
        // carrier agreement.
        final MobileOperator operator = MobileOperatorResolver.getMobileOperator(this);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickLoginUtil.quickLogin(AccountSdkLoginActivity.this, operator == null ? null : operator.getOperatorName(), screenMode(), phoneExtra);
            }
        });
        findViewById(R.id.tv_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSdkLoginSmsActivity.start(AccountSdkLoginActivity.this, phoneExtra);
            }
        });
        // Runs before the carrier step, so when an operator is known the carrier text is applied
        // last to the same tv_agreement view.
        bindCommonViews(PAGE_LOGIN, true);
        if (operator != null) {
            AgreementSpanUtils.applyCmccAgreementText(this, (TextView) findViewById(R.id.tv_agreement), operator.getOperatorName());
        }
    }
}
