/*
 * A text view that takes its text color from the UiConfig divider color when it is inflated from a
 * layout. It remembers that color so resetTextColor can restore it after other code changes the
 * text color.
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
public class AccountHighLightTextView extends TextView {

    private int highLightColor;

    /**
     * When built from code, highLightColor stays 0, so resetTextColor would set a fully
     * transparent color.
     */
    public AccountHighLightTextView(Context context) {
        super(context);
    }

    public AccountHighLightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取主题和图片
        UiConfig customUiConfig = AccountSdk.getSdkSettings();
        if (customUiConfig != null && customUiConfig.getDividerColor() != 0) {
            highLightColor = context.getResources().getColor(customUiConfig.getDividerColor());
            setTextColor(highLightColor);
        } else {
            // Without a configured color, the inflated default color is remembered instead.
            highLightColor = getTextColors().getDefaultColor();
        }
    }

    public void resetTextColor() {
        setTextColor(highLightColor);
    }
}
