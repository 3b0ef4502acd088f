/*
 * A single-line, centred text title that switches between two colours on select and deselect and
 * reports the box its text takes up. The horizontal bounds add half the measured text width either
 * side of the view's centre, offset by the view's left. The vertical bounds are centred on the
 * view's middle using the font's full height.
 */
package com.renvozo.voicelive.common.view.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

/**
 * A text title in the normal colour, or the selected colour when selected; its content bounds are
 * those of its text.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView, ContentPositionDataProvider {

    protected int normalColor;
    protected int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Applied at once; the selected colour waits for onSelect.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelect(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselect(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    private Rect textBounds() {
        Rect bounds = new Rect();
        Paint paint = getPaint();
        // A null text counts as empty, giving zero width, so content left and right meet at the
        // centre.
        String text = getText() == null ? "" : getText().toString();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    @Override
    public int getContentLeft() {
        // A view at left 200 and 100 wide, with text 40 wide, gives 230; getContentRight gives
        // 270.
        return getLeft() + getWidth() / 2 - textBounds().width() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Measured from the view's own top, without adding getTop, and uses the font's
        // top-to-bottom height rather than the text's bounds.
        return (int) (getHeight() / 2 - (metrics.bottom - metrics.top) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textBounds().width() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (getHeight() / 2 + (metrics.bottom - metrics.top) / 2);
    }
}
