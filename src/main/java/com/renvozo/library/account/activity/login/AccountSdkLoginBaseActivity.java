/*
 * Base for the login screens. It reads the phone extra from the intent and keeps the screen
 * subscribed to EventBus while it lives, so an AccountSdkActivityFinishEvent closes it. Subclasses
 * call bindCommonViews after setContentView. The static intent method builds the launch intent for
 * the login screens. loginByPlatform maps a tapped icon's value to an AccountSdkPlatform and hands
 * it to the host's activity callback.
 */
package com.renvozo.library.account.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renvozo.library.account.R;
import com.renvozo.library.account.activity.BaseAccountSdkActivity;
import com.renvozo.library.account.bean.AccountSdkPhoneExtra;
import com.renvozo.library.account.bean.AccountSdkPlatform;
import com.renvozo.library.account.common.enums.SceneType;
import com.renvozo.library.account.event.AccountSdkActivityFinishEvent;
import com.renvozo.library.account.open.AccountActivityCallback;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.AgreementSpanUtils;
import com.renvozo.library.account.util.icon.ThirdLoginIcons;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the login screens: the phone extra they were opened with, the agreement line and the row
 * of other sign-in icons.
 */
public class AccountSdkLoginBaseActivity extends BaseAccountSdkActivity {
    public static final String EXTRA_PHONE = "phone_extra";
    /**
     * Icon page types of ThirdLoginIcons.
     */
    protected static final int PAGE_LOGIN = 128;
    protected static final int PAGE_SMS = 129;
    protected static final int PAGE_PHONE = 130;
    protected static final int PAGE_EMAIL = 131;
    protected static final int PAGE_REGISTER_EMAIL = 260;

    /**
     * Null when the screen was launched without one; screens pass it on unchanged to the next
     * login screen.
     */
    protected AccountSdkPhoneExtra phoneExtra;

    protected static Intent intent(Context context, Class<?> screen, AccountSdkPhoneExtra phoneExtra) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_PHONE, phoneExtra);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneExtra = (AccountSdkPhoneExtra) getIntent().getSerializableExtra(EXTRA_PHONE);
        // Registered here and unregistered in onDestroy; the pair limits delivery of the finish
        // event to screens that are still alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A sign-in finished on some screen: every login screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountSdkActivityFinishEvent event) {
        finish();
    }

    /**
     * Full screen here. Subclasses may override it; the value reaches the icon row and the email
     * login.
     */
    public SceneType getSceneType() {
        return SceneType.FULL_SCREEN;
    }

    /**
     * Sets up the agreement line and the icon row that the screen's layout holds.
     */
    protected void bindCommonViews(int iconPageType, boolean accountLogin) {
        // Each view is optional, and a layout without the agreement, the icons or the close button
        // just skips that part. This must run after setContentView, because before that
        // findViewById finds nothing.
        TextView agreement = (TextView) findViewById(R.id.tv_agreement);
        if (agreement != null) {
            AgreementSpanUtils.applyAgreementText(this, agreement, accountLogin);
        }
        GridView icons = (GridView) findViewById(R.id.gv_third);
        if (icons != null) {
            // English icon lists abroad, Chinese ones otherwise.
            ThirdLoginIcons.showIcons(this, icons, iconPageType, AccountSdk.isAbroad() ? 0 : 1, false, getSceneType(), phoneExtra);
        }
        View close = findViewById(R.id.btn_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * A third-party icon was tapped: the host signs in with that platform and answers through
     * AccountSdk.authorizeWithPlatform.
     */
    public void loginByPlatform(String iconValue, int loginPageType, SceneType sceneType) {
        AccountSdkPlatform platform = null;
        // The icon value is compared with each platform's code as text. The loop does not break,
        // so if codes repeat, the last match wins.
        for (AccountSdkPlatform p : AccountSdkPlatform.values()) {
            if (String.valueOf(p.getCode()).equals(iconValue)) {
                platform = p;
            }
        }
        AccountActivityCallback callback = AccountSdk.getActivityCallback();
        // An unknown code, or no registered host callback, shows a toast instead.
        if (platform == null || callback == null) {
            showToastRes(R.string.accountsdk_login_platform_unavailable);
            return;
        }
        // The host gets this screen and the platform; null and 0 fill the other two arguments.
        callback.onPlatformLoaded(this, null, platform, 0);
    }
}
