/*
 * A button whose text color and background come from the UiConfig agreement color and back icon
 * when it is inflated from a layout. When built from code, it keeps its defaults.
 */
package com.renvozo.library.account.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.UiConfig;

public class AccountCustomCancelButton extends Button {
    public AccountCustomCancelButton(Context context) {
        super(context);
    }

    public AccountCustomCancelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        UiConfig customUiConfig = AccountSdk.getSdkSettings();
        if (customUiConfig != null) {
            int textColor = customUiConfig.getAgreementColor();
            // Zero means unset; a nonzero value is used as a color resource id and resolved here.
            if (textColor != 0) {
                setTextColor(context.getResources().getColor(textColor));
            }
            Drawable drawable = customUiConfig.getBackIconDrawable();
            if (drawable != null) {
                setBackgroundDrawable(drawable);
            }
        }
    }
}
