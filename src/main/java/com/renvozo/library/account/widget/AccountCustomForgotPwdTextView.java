/*
 * A text view colored from the UiConfig divider color when it is inflated from a layout. With no
 * config, a zero value, or construction from code, the layout's text color stays.
 */
package com.renvozo.library.account.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.UiConfig;

/**
 * 可以设置颜色
 */
public class AccountCustomForgotPwdTextView extends TextView {
    public AccountCustomForgotPwdTextView(Context context) {
        super(context);
    }

    public AccountCustomForgotPwdTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        UiConfig customUiConfig = AccountSdk.getSdkSettings();
        if (customUiConfig != null) {
            int textColor = customUiConfig.getDividerColor();
            // The value is treated as a color resource id, and zero as unset.
            if (textColor != 0) {
                setTextColor(context.getResources().getColor(textColor));
            }
        }
    }
}
