/*
 * A divider view whose background color is set from the UiConfig status bar color when it is
 * inflated from a layout. A missing config or a zero value keeps the default background.
 */
package com.renvozo.library.account.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.UiConfig;

/**
 * 可以设置主题色的分割线
 */
public class AccountCustomDividerLine extends View {

    public AccountCustomDividerLine(Context context) {
        super(context);
    }

    public AccountCustomDividerLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        UiConfig customUiConfig = AccountSdk.getSdkSettings();
        if (customUiConfig != null) {
            int textColor = customUiConfig.getStatusBarColor();
            // The value is a color resource id, resolved to a color here.
            if (textColor != 0) {
                setBackgroundColor(context.getResources().getColor(textColor));
            }
        }
    }
}
