/*
 * A foreground color span that stores a normal color, a pressed color and a click listener, and
 * paints its text in the normal color.
 */
package com.renvozo.voicelive.common.utils.live.span;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class ClickableForegroundColorSpan extends ForegroundColorSpan {
    private static String TAG = ClickableForegroundColorSpan.class.getName();
    private int color;
    private long lastClickTime = 0L;
    private View.OnClickListener clickListener;
    private int normalColor = -1;
    private int pressedColor = -1;

    public ClickableForegroundColorSpan(int color, int pressedColor, View.OnClickListener onClickListener) {
        super(color);
        this.color = color;
        this.normalColor = color;
        this.pressedColor = pressedColor;
        this.clickListener = onClickListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Sets the paint color to the constructor's color on each draw pass.
        ds.setColor(this.color);
    }
}
