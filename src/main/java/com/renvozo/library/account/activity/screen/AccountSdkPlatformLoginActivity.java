/*
 * Shows a half-screen sheet with the sign-in icons bound for PAGE_LOGIN, reusing the quick-login
 * layout with its login button hidden. Tapping the "other" text opens the SMS-code sheet with the
 * same phone extra and request code -1, so no result returns here.
 */
package com.renvozo.library.account.activity.screen;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.login.AccountSdkLoginBaseActivity;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.common.enums.SceneType;

/**
 * Half-screen sheet with every sign-in icon; "other" goes to the SMS-code sheet.
 */
public class AccountSdkPlatformLoginActivity extends AccountSdkLoginBaseActivity {

    public static void start(Context context, @Nullable AccountSdkPhoneExtra phoneExtra) {
        context.startActivity(intent(context, AccountSdkPlatformLoginActivity.class, phoneExtra));
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.HALF_SCREEN;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountsdk_login_quick_activity);
        // Hiding the layout's login button leaves the icon row and the "other" link as the only
        // ways on from this sheet.
        findViewById(R.id.btn_login).setVisibility(View.GONE);
        findViewById(R.id.tv_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSdkLoginScreenSmsActivity.start(AccountSdkPlatformLoginActivity.this, -1, phoneExtra);
            }
        });
        bindCommonViews(PAGE_LOGIN, true);
    }
}
