/*
 * Shows the screen name of LoginRouter.historyUser on the quick login layout. The login button
 * looks for the AccountSdkPlatform whose value equals that user's platform and signs in through
 * loginByPlatform. Without a user or a matching platform it opens SMS login, as the other-way link
 * always does.
 */
package com.renvozo.library.account.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.renvozo.library.account.R;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.bean.AccountSdkUserHistoryBean;
import com.renvozo.library.account.util.icon.LoginRouter;

/**
 * The last account on this device signed in with a third-party platform: sign in with it again, or
 * use another way.
 */
public class AccountSdkLoginHistoryActivity extends AccountSdkLoginBaseActivity {

    public static void start(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        context.startActivity(intent(context, AccountSdkLoginHistoryActivity.class, phoneExtra));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountsdk_login_quick_activity);
        // Read once at creation. It may be null, in which case the name shows empty.
        final AccountSdkUserHistoryBean user = LoginRouter.historyUser;
        ((TextView) findViewById(R.id.tv_phone)).setText(user == null ? "" : user.getScreen_name());
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first matching platform signs in and returns; a null user never matches, so
                // the loop falls through to SMS login.
                for (AccountSdkPlatform platform : AccountSdkPlatform.values()) {
                    if (user != null && platform.getValue().equals(user.getPlatform())) {
                        loginByPlatform(String.valueOf(platform.getCode()), PAGE_LOGIN, getSceneType());
                        return;
                    }
                }
                AccountSdkLoginSmsActivity.start(AccountSdkLoginHistoryActivity.this, phoneExtra);
            }
        });
        findViewById(R.id.tv_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSdkLoginSmsActivity.start(AccountSdkLoginHistoryActivity.this, phoneExtra);
            }
        });
        bindCommonViews(PAGE_LOGIN, true);
    }
}
