/*
 * Adds nothing to EditText; its three constructors pass straight to the platform's, so it can be
 * made in code or inflated from XML, with or without a default style attribute.
 */
package com.renvozo.library.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Base of the SDK's text fields.
 */
public class BaseAccountSdkEditText extends EditText {

    public BaseAccountSdkEditText(Context context) {
        super(context);
    }

    public BaseAccountSdkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAccountSdkEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
