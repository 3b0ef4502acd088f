/*
 * A notice title text view colored from the UiConfig button text color when it is inflated from a
 * layout. With no config, a zero value, or construction from code, its own text color stays.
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

public class AccountNoticeTitleTextView extends TextView {
    public AccountNoticeTitleTextView(Context context) {
        super(context);
    }

    public AccountNoticeTitleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取主题和图片
        UiConfig customUiConfig = AccountSdk.getSdkSettings();
        if (customUiConfig != null) {
            int textColor = customUiConfig.getButtonTextColor();
            // Zero means unset; otherwise the value is a color resource id.
            if (textColor != 0) {
                setTextColor(context.getResources().getColor(textColor));
            }

        }
    }
}
