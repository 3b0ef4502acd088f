/*
 * Draws one rounded bar whose ends are interpolated between two titles' PositionData by the
 * pager's scroll offset. setPositionDataList supplies the titles' positions. Each onPageScrolled
 * recomputes the bar's rectangle and colour and invalidates, and onDraw only paints the stored
 * rectangle, so nothing shows before the first scroll callback. The setters don't redraw; they
 * take effect at the next onPageScrolled.
 */
package com.renvozo.voicelive.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;


import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line at the bottom of the strip (raised by the y offset) that slides and stretches
 * between titles as the pager scrolls. Its width follows the mode: the title cell, the title's
 * text, or the fixed line width. With several colours it blends from one title's colour to the
 * next; a custom background drawable is drawn in the line's place.
 */
public class LinePagerIndicator extends View implements PagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float yOffset;
    private float roundRadius;
    /**
     * While empty, the paint keeps its default colour, black.
     */
    private int[] colors = new int[0];
    private Drawable customBackground;
    private List<PositionData> positionDataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults of 3dp high and 10dp wide, in pixels.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setCustomBackgroundResource(@DrawableRes int resId) {
        // Replaces the painted bar, since onDraw checks it first.
        customBackground = getResources().getDrawable(resId);
    }

    @Override
    public void setPositionDataList(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A null or empty list leaves the bar where it was.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Both indices are clamped, so on the last page next is the same title and the bar stays
        // put; a position below 0 maps to the first title.
        PositionData current = positionDataList.get(Math.max(0, Math.min(last, position)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(last, position + 1)));
        // Each end moves linearly: going from a cell at 0 to 100 to one at 100 to 220 with offset
        // 0.5, the bar spans 50 to 160.
        float left = left(current) + (left(next) - left(current)) * positionOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset;
        // The bottom sits yOffset above the view's bottom and the bar is lineHeight tall, using
        // the view's height at the time of the scroll.
        lineRect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        if (colors.length > 0) {
            // Colours cycle by page: with two colours, page 2 blends from colors[0] towards
            // colors[1].
            int from = colors[Math.abs(position) % colors.length];
            int to = colors[Math.abs(position + 1) % colors.length];
            paint.setColor(ColorEvaluator.evaluate(positionOffset, from, to));
        }
        invalidate();
    }

    private float left(PositionData data) {
        switch (mode) {
            // Content bounds come from the title itself, so the bar fits the text.
            case MODE_WRAP_CONTENT:
                return data.contentLeft;
            case MODE_EXACTLY:
                // Centres a bar of lineWidth in the cell: a cell at 100 that is 80 wide, with
                // lineWidth 20, gives a bar from 130 to 150.
                return data.left + (data.width() - lineWidth) / 2;
            default:
                return data.left;
        }
    }

    private float right(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.contentRight;
            case MODE_EXACTLY:
                return data.left + (data.width() + lineWidth) / 2;
            default:
                return data.right;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (customBackground != null) {
            // The bounds are truncated to whole pixels.
            customBackground.setBounds((int) lineRect.left, (int) lineRect.top, (int) lineRect.right, (int) lineRect.bottom);
            customBackground.draw(canvas);
        } else {
            canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
        }
    }
}
