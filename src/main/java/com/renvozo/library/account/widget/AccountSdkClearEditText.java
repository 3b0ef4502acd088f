/*
 * A single-line text field that shows a clear icon at its right end while it has focus and holds
 * text, and empties itself when that icon is tapped. Focus changes and text changes both feed
 * setClearIconVisible, and onTouchEvent checks whether a finger lifted inside the icon's area. The
 * hint color comes from the UiConfig button color, or from a bundled color resource when that is
 * unset.
 */
package com.renvozo.library.account.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvozo.library.account.R;
import com.renvozo.library.account.open.AccountSdk;
import com.renvozo.library.account.util.UiConfig;

/**
 * 带有删除按钮的输入框
 */
public class AccountSdkClearEditText extends BaseAccountSdkEditText
        implements TextWatcher, View.OnFocusChangeListener {

    /**
     * The icon shown when the field can be cleared: the right compound drawable from the layout if
     * there is one, otherwise the shared default.
     */
    private Drawable clearDrawable;
    /**
     * Loaded once and shared by every instance, so all fields using the default icon hold the same
     * Drawable object and its bounds.
     */
    private static Drawable clearIcon;

    /**
     * Tracks the current focus so onTextChanged shows the icon only while the field is focused.
     */
    private boolean hasFocus;

    public AccountSdkClearEditText(Context context) {
        this(context, null);
    }

    public AccountSdkClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AccountSdkClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setSingleLine(true);
        // Index 2 is the right drawable. It must be read before setClearIconVisible(false) below
        // removes it from that slot.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            if (clearIcon == null) {
                clearIcon = getResources().getDrawable(R.drawable.accountsdk_login_clear_ic);
            }
            clearDrawable = clearIcon;
        }
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its intrinsic
        // size here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        UiConfig customUiConfig = AccountSdk.getSdkSettings();
        if (customUiConfig != null && customUiConfig.getButtonColor() != 0) {
            setHintTextColor(getContext().getResources()
                            .getColor(customUiConfig.getButtonColor()));
        } else {
            setHintTextColor(getContext().getResources()
                    .getColor(R.color.account_color_cccccc));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null) {
            // Only the finger lifting is checked, so a drag that ends over the icon also clears
            // the text.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                final int x = (int) event.getX();
                // Horizontally, the tap must fall between the start of the total right padding,
                // which includes the icon, and the plain right padding. Vertically, it must fall
                // within the icon's height centered in the view. For example, with width 300,
                // total right padding 60 and right padding 10, x from 241 to 289 counts.
                boolean isInnerWidth =
                        (x > getWidth() - getTotalPaddingRight()) && (x < (getWidth()
                                - getPaddingRight()));
                Rect rect = clearDrawable.getBounds();
                final int height = rect.height();
                int y = (int) event.getY();
                int distance = (getHeight() - height) / 2;
                boolean isInnerHeight = (y > distance) && (y < (distance + height));
                if (isInnerHeight && isInnerWidth) {
                    // The event still goes on to super, so normal touch handling runs after the
                    // text is cleared.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // The left, top and bottom drawables are kept as they are; only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // On gaining focus, the icon appears only if there is already text.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes made while the field is unfocused leave the icon hidden.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
