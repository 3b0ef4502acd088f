/*
 * Scrolls a bitmap from a TextIconRenderer right to left across a padded content area, like a
 * marquee. setBitmapSource starts a Timer that every 20 ms moves scrollOffset and recomputes
 * srcRect and dstRect. onDraw fills in the content size on its first pass and draws the visible
 * slice. The timer body, onDraw and reset all lock on the view, so the rects and sizes are changed
 * and read under one lock. setSpeed must be called before setBitmapSource, or no timer starts.
 */
package com.renvozo.live.gift.animation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.renvozo.live.gift.animation.AnimatedView;
import com.renvozo.live.gift.animation.utils.TextIconRenderer;

import java.util.Timer;
import java.util.TimerTask;

public class LedTextView extends AppCompatImageView implements AnimatedView {
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();

    private Timer timer;
    private TimerTask timerTask;
    private float pixelsPerFrame;
    private float speed;

    private TextIconRenderer bitmapSource;

    private int scrollOffset;
    private int contentWidth;
    private int contentHeight;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    public LedTextView(Context context) {
        super(context);
    }

    public LedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    private void stopTimer() {
        if(timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timerTask = null;
        timer = null;
    }

    public void setBitmapSource(TextIconRenderer source) {
        bitmapSource = source;
        if(speed<=0 || bitmapSource ==null || bitmapSource.getBitmap() == null) {
            return;
        }
        srcRect.top = 0;
        srcRect.bottom = bitmapSource.getBitmap().getHeight();


        stopTimer();
        timer = new Timer("gifTimer");
        timer.schedule(timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (LedTextView.this) {
                // Until onDraw has measured the content area, each tick does nothing.
                if(bitmapSource.getBitmap() == null || contentWidth<=0 || contentHeight<=0) {
                    return;
                }

                int w = bitmapSource.getBitmap().getWidth();
                // Once the bitmap has moved fully off the left edge, it restarts at the right edge
                // of the content area.
                if(scrollOffset <= -w) {
                    scrollOffset = contentWidth;
                }

                // pixelsPerFrame is in pixels per millisecond, so multiplying by 20 gives the step
                // per tick: content 300 wide and speed 3000 give 0.1, a 2-pixel step.
                int pixpf = (int)(pixelsPerFrame *20);
                scrollOffset -= pixpf;
                // With a negative offset the left -scrollOffset pixels are cut off and the rest is
                // drawn from the left padding; for example, offset -100, width 500 and content 300
                // copy source 100..400. Otherwise the bitmap's start is drawn offset pixels in,
                // trimmed at the right content edge.
                if(scrollOffset < 0) {
                    int sw = Math.min(w + scrollOffset, contentWidth);
                    srcRect.left = -scrollOffset;
                    srcRect.right = srcRect.left + sw;
                    dstRect.left = paddingLeft;
                    dstRect.right = dstRect.left + sw;
                } else {
                    int sw = Math.min(contentWidth-scrollOffset, w);
                    srcRect.left = 0;
                    srcRect.right = srcRect.left + sw;
                    dstRect.left = scrollOffset + paddingLeft;
                    dstRect.right = dstRect.left + sw;
                }
                postInvalidate();
                }
            }
        }, 0, 20);
    }

    public void setContentPadding(int left, int top, int right, int bottom){
        paddingLeft = left;
        paddingRight = right;
        paddingTop = top;
        paddingBottom = bottom;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int availHeight = getHeight() - paddingTop - paddingBottom;
        int availWidth = getWidth() - paddingLeft - paddingRight;
        // The content size is taken once, from the view size minus the content padding, and
        // scrolling starts from the right edge.
        if(contentWidth <=0 || contentHeight <=0) {
            contentWidth = availWidth;
            contentHeight = availHeight;
            if(speed>0) {
                pixelsPerFrame = (float) contentWidth / speed;
            }
            dstRect.top = paddingTop;
            dstRect.bottom = paddingTop+contentHeight;
            scrollOffset = availWidth;
        }

        if(srcRect.width()<=0 || dstRect.width()<=0 ||bitmapSource.getBitmap()==null) {
            return;
        }
        canvas.drawBitmap(bitmapSource.getBitmap(), srcRect, dstRect, null);
    }

    /**
     * Clearing the content size makes the next onDraw recompute it. A new setBitmapSource call is
     * needed to restart scrolling, since the timer is stopped.
     */
    public synchronized void reset() {
        stopTimer();
        contentWidth = 0;
        contentHeight = 0;
        srcRect.set(0,0,0,0);
        dstRect.set(0,0,0,0);
        if(bitmapSource != null) {
            bitmapSource.recycle();
        }
    }
}
