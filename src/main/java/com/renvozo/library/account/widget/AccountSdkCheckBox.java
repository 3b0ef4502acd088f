/*
 * Gives a checkbox a larger tappable area. After the first layout in which it has a width and a
 * parent, it registers a TouchDelegate on that parent covering its bounds plus a margin on every
 * side.
 */
package com.renvozo.library.account.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.renvozo.library.util.display.DisplayUtils;

public class AccountSdkCheckBox extends CheckBox {
    /**
     * Margin in pixels, shared by all instances. It is computed once from 10 dp, and 0 means not
     * yet computed.
     */
    private static int touchAreaPadding;
    private boolean touchDelegateSet;

    public AccountSdkCheckBox(Context context) {
        super(context);
    }

    public AccountSdkCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Enlarge the parent's touch area for this checkbox once it has been laid out
        if (!this.touchDelegateSet && getWidth() > 0 && getParent() != null) {
            Rect bounds = new Rect();
            // The hit rect is in the parent's coordinates, which is what the parent's
            // TouchDelegate matches touches against.
            getHitRect(bounds);
            if (touchAreaPadding == 0) {
                touchAreaPadding = DisplayUtils.dipToPx(10.0f);
            }
            // Example: with a 30 px margin and a hit rect of 0..60 horizontally, the delegate area
            // becomes -30..90.
            bounds.left -= touchAreaPadding;
            bounds.right += touchAreaPadding;
            bounds.top -= touchAreaPadding;
            bounds.bottom += touchAreaPadding;
            ((ViewGroup) getParent()).setTouchDelegate(new TouchDelegate(bounds, this));
            // Later layouts skip this block, so the delegate keeps the bounds from the first
            // qualifying layout.
            this.touchDelegateSet = true;
        }
    }
}
