/*
 * Draws a voice ripple as translucent white rings around the image, in repeating cycles while not
 * idle. currentRadius grows one dp per frame. When it passes the midpoint, its size is handed to
 * nextRadius, which keeps growing to the maximum while currentRadius restarts. start and stop only
 * toggle idle and restart the redraw loop. The loop itself is onDraw posting invalidateTask, and
 * it ends once an idle view is back at the minimum size.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;

public class LiveVoiceRippleView extends AppCompatImageView {

    private float maxCircleSize;
    private float minCircleSize;
    private float midRadius;
    private float radiusRange;
    private static final float pixelStep = DisplayUtils.dipToPx(1.0F); //单位像素
    private final Paint ringPaint = new Paint();
    private final Paint clearPaint = new Paint();
    private float currentRadius;
    private float nextRadius;
    private int waveCount;
    /**
     * True in the closing part of a cycle, when only the trailing ring is drawn.
     */
    private boolean secondPhase;

    private final float maxAlpha = 80;

    private int frameDelay = 20;

    /**
     * Captured while frameDelay still holds 20, before initAttributes can scale it, so the pause
     * between cycles stays at 20 ms.
     */
    private final int initialDelay = frameDelay;
    private boolean idle;

    private Runnable invalidateTask = this::invalidate;

    public LiveVoiceRippleView(Context context) {
        super(context);
        maxCircleSize = ScreenUtils.dipToPx(140.0F);
        minCircleSize = ScreenUtils.dipToPx(96.0F);
        midRadius = (minCircleSize + (maxCircleSize - minCircleSize) / 2f);
        radiusRange = maxCircleSize - minCircleSize;
        currentRadius = minCircleSize;
        nextRadius = minCircleSize;
        waveCount = 0;
        secondPhase = false;
        idle = true;
        initAttributes(null);
    }

    public LiveVoiceRippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxCircleSize = ScreenUtils.dipToPx(140.0F);
        minCircleSize = ScreenUtils.dipToPx(96.0F);
        midRadius = (minCircleSize + (maxCircleSize - minCircleSize) / 2f);
        radiusRange = maxCircleSize - minCircleSize;
        currentRadius = minCircleSize;
        nextRadius = minCircleSize;
        waveCount = 0;
        secondPhase = false;
        idle = true;
        initAttributes(attrs);
    }

    public LiveVoiceRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxCircleSize = ScreenUtils.dipToPx(140.0F);
        minCircleSize = ScreenUtils.dipToPx(96.0F);
        midRadius = (minCircleSize + (maxCircleSize - minCircleSize) / 2f);
        radiusRange = maxCircleSize - minCircleSize;
        currentRadius = minCircleSize;
        nextRadius = minCircleSize;
        waveCount = 0;
        secondPhase = false;
        idle = true;
        initAttributes(attrs);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        setColorFilter(Color.WHITE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.voice_live_ripple_view);
            maxCircleSize = typedArray.getDimension(R.styleable.voice_live_ripple_view_voice_maxCircleSize, maxCircleSize);
            minCircleSize = typedArray.getDimension(R.styleable.voice_live_ripple_view_voice_minCircleSize, minCircleSize);
            midRadius = (minCircleSize + (maxCircleSize - minCircleSize) / 2f);
            radiusRange = maxCircleSize - minCircleSize;
            // Scales the frame delay by the default size over the attribute's minimum size, so
            // smaller ripples step more slowly; a 48 dp minimum turns 20 ms into 40 ms. This has
            // to run before currentRadius is reset below, because it reads the 96 dp default.
            frameDelay = (int) (frameDelay * (currentRadius / minCircleSize));
            currentRadius = minCircleSize;
            nextRadius = minCircleSize;
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An idle, fully reset view draws only the image and posts nothing, which ends the loop.
        if (idle && currentRadius == minCircleSize && nextRadius == minCircleSize) {
            return;
        }
        // At a handoff the leading ring moves to nextRadius and a new one starts at the minimum.
        // The second handoff enters the closing phase. The third, with waveCount odd again, resets
        // everything and waits initialDelay before the next cycle.
        if (currentRadius > midRadius) {
            nextRadius = currentRadius;
            currentRadius = minCircleSize;
            waveCount++;
            if (waveCount % 2 == 0) {
                secondPhase = true;
            } else if (secondPhase) {
                nextRadius = minCircleSize;
                currentRadius = minCircleSize;
                secondPhase = false;
                waveCount = 0;
                if (getHandler() != null) {
                    getHandler().removeCallbacks(invalidateTask);
                    getHandler().postDelayed(invalidateTask, initialDelay);
                }
                return;
            }
        }

        if (!secondPhase) {
            int alpha1 = (int) (maxAlpha - ((maxAlpha * (currentRadius - minCircleSize)) / radiusRange));
            ringPaint.setStrokeWidth(currentRadius - minCircleSize);
            ringPaint.setColor(Color.argb(alpha1, 255, 255, 255));
            // The circle path is half the minimum size and the stroke widens as the ring grows, so
            // the ring's outer diameter equals currentRadius. Alpha falls from 80 at the minimum
            // to 40 at the midpoint and 0 at the maximum.
            canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, minCircleSize / 2, ringPaint);
        }
        // The trailing ring is drawn and grown only between the midpoint and the maximum. Past the
        // maximum it stops.
        if (nextRadius >= midRadius && nextRadius <= maxCircleSize) {
            int alpha2 = (int) (maxAlpha - ((maxAlpha * (nextRadius - minCircleSize)) / radiusRange));
            ringPaint.setStrokeWidth(nextRadius - minCircleSize);
            ringPaint.setColor(Color.argb(alpha2, 255, 255, 255));
            canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, minCircleSize / 2, ringPaint);
            nextRadius += pixelStep;
        }
        if (idle && currentRadius == minCircleSize && nextRadius == minCircleSize) {
            return;
        }
        // currentRadius keeps growing in the closing phase even though it is not drawn, so it
        // still reaches the midpoint that triggers the reset.
        currentRadius += pixelStep;
        if (getHandler() != null) {
            scheduleInvalidate(true);
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        idle = true;
        nextRadius = minCircleSize;
        currentRadius = minCircleSize;
        secondPhase = false;
        waveCount = 0;
        scheduleInvalidate(true);
    }

    public void stop() {
        // This only marks the view idle. The loop runs on until the cycle resets both radii to the
        // minimum, and then onDraw ends it.
        idle = true;
        scheduleInvalidate(true);
    }

    public void start() {
        if (idle) {
            idle = false;
            // Mid-cycle the loop is still posting, so clearing idle is enough to keep it going.
            if (currentRadius != minCircleSize || nextRadius != minCircleSize) {
                return;
            }
            scheduleInvalidate(true);
        }
    }

    private void scheduleInvalidate(boolean shouldSchedule) {
        if (getHandler() == null) {
            return;
        }
        // Removing the callback first keeps a single redraw pending.
        getHandler().removeCallbacks(invalidateTask);
        if (shouldSchedule) {
            getHandler().postDelayed(invalidateTask, frameDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending redraw when the view leaves the window.
        scheduleInvalidate(false);
    }
}
