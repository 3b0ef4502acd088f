/*
 * Draws a white ring that is full at startProgress and shrinks as time passes, with the remaining
 * arc worked out from the clock on each draw. onDraw schedules no further frame, so the ring
 * changes only when the view is invalidated again.
 */
package com.renvozo.live.gift.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the combo button: it empties over the time given to startProgress. getPercent is
 * the share of that time gone, 0 to 100.
 */
public class GiftCombosProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Uptime in ms when startProgress was called.
     */
    private long startTime;
    private long duration;

    public GiftCombosProgressView(Context context) {
        this(context, null);
    }

    public GiftCombosProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startProgress(long ms) {
        startTime = SystemClock.uptimeMillis();
        duration = ms;
        invalidate();
    }

    public float getPercent() {
        // Before any startProgress, or with a zero or negative time, the ring counts as finished.
        if (duration <= 0) {
            return 100;
        }
        // For example, a duration of 3000 ms with 1200 ms gone gives 40. After 3000 ms the value
        // is capped at 100.
        return Math.min(100f, (SystemClock.uptimeMillis() - startTime) * 100f / duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An inset of half the stroke width keeps the stroke from being clipped at the view's
        // edges.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 starts the arc at the top. At 40% gone the sweep is 360 * 0.6 = 216 degrees.
        canvas.drawArc(oval, -90, 360 * (1 - getPercent() / 100f), false, paint);
    }
}
