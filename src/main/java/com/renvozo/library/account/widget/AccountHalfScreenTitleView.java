/*
 * A title bar with a close button and a title, inflated from a bundled layout into this
 * ConstraintLayout. The title's text, size and color come from XML attributes. After the first
 * layout in which the view has width, it widens the close button's touch area so taps near the
 * button also count. Callers change the title with setTitle and react to the close button through
 * setOnCloseListener.
 */
package com.renvozo.library.account.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import com.renvozo.library.account.R;

public class AccountHalfScreenTitleView extends ConstraintLayout {
    private View closeButton;
    private TextView titleView;
    /**
     * Makes the touch delegate install only once, even though onLayout runs many times.
     */
    private boolean touchDelegateSet;

    /**
     * This is the only constructor, so the view must be created with an AttributeSet, as layout
     * inflation does.
     */
    public AccountHalfScreenTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.accountsdk_half_screen_titile_bar, this);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        closeButton = findViewById(R.id.btn_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AccountHalfScreenTitleView);
        String text = typedArray.getString(
                R.styleable.AccountHalfScreenTitleView_accountText);
        // Text size defaults to 10 pixels. getDimension already converts sp or dp values to
        // pixels, which is why the size is applied in pixel units below.
        float textSize = typedArray.getDimension(
                R.styleable.AccountHalfScreenTitleView_accountTextSize,
                10f);
        int textColor =
                typedArray.getColor(
                        R.styleable.AccountHalfScreenTitleView_accountTextColor,
                        Color.BLACK);
        // The typed array is recycled once all three values are read, and it must not be used
        // afterwards.
        typedArray.recycle();

        titleView.setText(text);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setTextColor(textColor);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Waits for a layout with nonzero width so the button's hit rect has real coordinates.
        if (!touchDelegateSet && getWidth() > 0 && closeButton != null) {
            touchDelegateSet = true;
            // 将关闭按钮的点击区域向四周扩大半个按钮宽度
            Rect delegateArea = new Rect();
            closeButton.getHitRect(delegateArea);
            // Vertical growth also uses the width. For example, a 40 px wide button with hit rect
            // (10, 5, 50, 45) gets delta 20, giving the area (-10, -15, 70, 65).
            int delta = closeButton.getWidth() >> 1;
            delegateArea.left -= delta;
            delegateArea.right += delta;
            delegateArea.top -= delta;
            delegateArea.bottom += delta;
            setTouchDelegate(new TouchDelegate(delegateArea, closeButton));
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }
}
