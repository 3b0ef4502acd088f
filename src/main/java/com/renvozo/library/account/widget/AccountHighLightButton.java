/*
 * A button that takes its text color from the UiConfig divider color when it is inflated from a
 * layout, and records the color it ends up with in highLightColor.
 */
package com.renvozo.library.account.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;

import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.UiConfig;

/**
 * 可以设置样式
 */
public class AccountHighLightButton extends Button {

    private int highLightColor;

    public AccountHighLightButton(Context context) {
        super(context);
    }

    public AccountHighLightButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取主题和图片
        UiConfig customUiConfig = AccountSdk.getSdkSettings();
        // With no config or a zero divider color, highLightColor takes the current default text
        // color instead, so it holds a real color in both branches.
        if (customUiConfig != null && customUiConfig.getDividerColor() != 0) {
            highLightColor = context.getResources().getColor(customUiConfig.getDividerColor());
            setTextColor(highLightColor);
        } else {
            highLightColor = getTextColors().getDefaultColor();
        }
    }

}
