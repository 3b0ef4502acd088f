/*
 * Draws three white rings that expand outward from the centre of a white-tinted image as a looping
 * ripple. Each onDraw derives every ring's radius from the shared elapsedTime counter and advances
 * that counter by one tick. It then posts another invalidate 30 ms later, so the view redraws
 * itself for as long as it has a handler. setVisibility starts or cancels that loop.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.annimon.stream.IntStream;
import com.renvozo.voicelive.common.utils.ScreenUtils;

public class LiveRippleView extends AppCompatImageView {

    private final int ringCount = 3;
    private final int strokeWidth = ScreenUtils.dipToPx(2.0F);
    private final float speed = 0.1f;
    private final int maxRadius = ScreenUtils.dipToPx(70.0F);
    private final int minRadius = ScreenUtils.dipToPx(52.0F);
    private final int radiusRange = maxRadius - minRadius;
    private final Paint paint = new Paint();
    private final long tickStep = 10;
    /**
     * This is the length of one ring cycle in elapsedTime units. onDraw divides it by ringCount to
     * give each ring an offset, which spreads the rings evenly.
     */
    private final int period = (int) ((radiusRange / speed) * tickStep);
    private long elapsedTime;

    private Runnable invalidateTask = this::invalidate;

    public LiveRippleView(Context context) {
        super(context);
        elapsedTime = 0;
        initView();
    }

    public LiveRippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        elapsedTime = 0;
        initView();
    }

    public LiveRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        elapsedTime = 0;
        initView();
    }

    private void initView() {
        setColorFilter(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 利用流式处理，画出多圈
        IntStream.rangeClosed(1, ringCount).forEach(index -> {
            float offset = (period * index) / (float) ringCount;
            // Adding period keeps the dividend non-negative, because offset never exceeds period.
            // At a density of 2 (min 104, range 36, period 3600) with elapsedTime 0, ring 1 gives
            // (0 - 1200 + 3600) * 0.1 % 36 = 24, a radius of 128. Ring 2 gives 116 and ring 3
            // gives 104.
            float radius = minRadius + ((elapsedTime - offset + period) * speed) % radiusRange;
            // The ring fades as it grows. The 1.2 factor in the divisor keeps alpha above zero;
            // radius 128 in the example above gives 255 - 255 * 24 / 43.2, about 113.
            int alpha = (int) (255.0 - (255.0 * ((radius - minRadius) / (radiusRange + radiusRange * 0.2))));
            // A ring sitting exactly at minRadius, like ring 3 in that example, is not drawn.
            if (radius != minRadius) {
                drawRing(canvas, radius, Color.argb(alpha, 255, 255, 255));
            }
        });
        // Time advances once per draw rather than by the clock, so each frame moves every ring
        // speed * tickStep = 1 px, and any extra redraw moves them further.
        elapsedTime += tickStep;
        if (getHandler() != null) {
            // Removing the callback first keeps at most one redraw pending.
            getHandler().removeCallbacks(invalidateTask);
            getHandler().postDelayed(invalidateTask,30);
        }
    }

    /**
     * 画圈圈
     */
    private void drawRing(Canvas canvas, float radius, int color) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, paint);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Without a handler nothing is scheduled here, and the loop only resumes through a later
        // onDraw.
        if (getHandler() == null) {
            return;
        }
        if (visibility == VISIBLE) {
            getHandler().postDelayed(invalidateTask,30);
        } else {
            getHandler().removeCallbacks(invalidateTask);
        }
    }

}
