/*
 * A button that takes its background and text color from the SDK's UiConfig when it is inflated
 * from a layout. setButtonEnabled shows the enabled and disabled states in a way that depends on
 * whether a custom background was applied.
 */
package com.renvozo.library.account.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import com.renvozo.library.account.R;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.UiConfig;

/**
 * 可以设置样式
 */
public class AccountCustomButton extends Button {

    /**
     * Holds the configured background. It stays null when the config sets none or the button was
     * built from code, and setButtonEnabled branches on it.
     */
    private Drawable background;

    /**
     * When built from code, no config is applied and background stays null.
     */
    public AccountCustomButton(Context context) {
        super(context);
    }

    public AccountCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        UiConfig customUiConfig = AccountSdk.getSdkSettings();
        if (customUiConfig != null) {
            background = customUiConfig.getBackgroundDrawable();
            if (background != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    setBackground(background);
                } else {
                    setBackgroundDrawable(background);
                }
            }
            int textColor = customUiConfig.getCheckboxColor();
            // Zero means unset; any other value is used as a color resource id, not as a color.
            if (textColor != 0) {
                setTextColor(context.getResources().getColor(textColor));
            }
        }
    }

    public void setButtonEnabled(boolean enabled) {
        if (background != null) { //如果有设置按钮背景，那么就不需要区分可点击与不可点击状态的背景
            if (enabled) {
                setAlpha(1f);
            } else {
                setAlpha(0.5f);
            }
        } else {
            // Without a custom background, state is shown by swapping the two bundled drawables,
            // and alpha is not changed here.
            if (enabled) {
                setBackgroundResource(
                        R.drawable.accountsdk_common_button_enable_true);
            } else {
                setBackgroundResource(
                        R.drawable.accountsdk_common_button_enable_false);
            }
        }
    }

}
