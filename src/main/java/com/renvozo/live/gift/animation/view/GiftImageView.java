/*
 * Plays a sprite-sheet animation: the bitmap is a grid of hFrames by vFrames frames, and a
 * GiftRule gives the frame count, rate and loop range. startAnimation computes the frame size, the
 * source rect and the destination rect inside the view. start runs a Timer thread that moves
 * srcRect to the next frame and posts an invalidate, and onDraw copies that frame into dstRect.
 * srcRect is locked while the timer writes it and while onDraw reads it. setImageBitmap must come
 * before startAnimation, and startAnimation before start: a null bitmap or a frame rate of zero or
 * less skips the work.
 */
package com.renvozo.live.gift.animation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.renvozo.live.gift.animation.AnimatedView;
import com.renvozo.live.gift.animation.model.GiftRule;

import java.util.Timer;
import java.util.TimerTask;

public class GiftImageView extends AppCompatImageView implements AnimatedView {
    private int frameCount;
    private Bitmap bitmap;
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();

    private Timer timer;
    private TimerTask timerTask;

    private int frameRate;
    private int loopMode;  // 播放到循环结尾时的方式: 大于0-倒序往返循环, 否则-跳回loopFrom继续循环
    private int loopFrom;  // 循环开始的帧号
    private int loopTo;    // 循环结束的帧号

    private int viewWidth;
    private int viewHeight;
    private float scale;
    private int hFrames;
    private int vFrames;
    private int frameWidth;
    private int frameHeight;

    private float rotation;

    private int currentFrame;
    private boolean looping;
    private boolean reversed;

    public GiftImageView(Context context) {
        super(context);
        init();
    }

    public GiftImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        frameCount = 1;
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void start() {
        startTimer();
    }

    public void startAnimation(GiftRule ruleInfo, int viewWidth, int viewHeight, float scale) {
        if(bitmap == null || ruleInfo == null) {
            return;
        }
        frameCount = ruleInfo.getFrames_number();
        frameRate = ruleInfo.getFrame_rate();
        loopMode = ruleInfo.getLoop_mode();
        loopFrom = ruleInfo.getLoop_from();
        loopTo = ruleInfo.getLoop_to();
        // Frames are numbered from 1, left to right and then top to bottom; the frame size is the
        // bitmap size divided by the grid counts.
        frameWidth = bitmap.getWidth() / ruleInfo.getH_frames();
        frameHeight = bitmap.getHeight() / ruleInfo.getV_frames();
        hFrames = ruleInfo.getH_frames();
        vFrames = ruleInfo.getV_frames();
        currentFrame = 1;
        looping = false;
        reversed = false;
        this.scale = scale;

        if (viewWidth > 0 && viewHeight > 0) {
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            int displayHeight = viewHeight - getPaddingTop() - getPaddingBottom();
            int displayWidth = viewWidth - getPaddingLeft() - getPaddingRight();
            boolean noResize = (frameWidth <= 0 || displayWidth == frameWidth)
                    && (frameHeight <= 0 || displayHeight == frameHeight);

            int l, t, r, b;
            if (noResize) {
                l = 0;
                t = 0;
                r = l + frameWidth;
                b = t + frameHeight;
            } else {
                // Otherwise the frame is scaled by the smaller ratio, which keeps its aspect, and
                // centred. Example: a 100x50 frame in a 200x200 area gives ratios 2 and 4, so it
                // becomes 200x100 placed at left 0, top 50.
                float scaleX = (float) displayWidth / frameWidth;
                float scaleY = (float) displayHeight / frameHeight;
                float fitScale = Math.min(scaleX, scaleY);
                r = (int) (frameWidth * fitScale);
                b = (int) (frameHeight * fitScale);
                // center
                l = (displayWidth - r) >> 1;
                t = (displayHeight - b) >> 1;
                r += l;
                b += t;
            }

            dstRect.set(l, t, r - 0, b - 0);
        } else {
            // Without a view size the frame is drawn at its own size times scale, matching what
            // onMeasure reports.
            dstRect.set(0, 0, (int) (frameWidth * this.scale - 0), (int) (frameHeight * this.scale));
        }
        srcRect.set(0, 0, frameWidth, frameHeight);
    }

    public void startAnimation(GiftRule ruleInfo, int viewWidth, int viewHeight){
        startAnimation(ruleInfo, viewWidth, viewHeight, 1f);
    }

    public void startAnimation(GiftRule ruleInfo, float scale){
        startAnimation(ruleInfo, 0, 0, scale);
    }

    public void stop() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timerTask = null;
        timer = null;
    }

    private void startTimer() {
        if (frameRate <= 0) {
            return;
        }
        // Cancels any running timer so only one drives the frames; the new one ticks every 1000 /
        // frameRate ms, which is 40 ms at 25 fps.
        stop();
        timer = new Timer("gifTimer");
        timer.schedule(timerTask = new TimerTask() {
            @Override
            public void run() {
                // Frame n maps to column (n-1) % hFrames and row (n-1) / hFrames; with hFrames 4,
                // frame 6 is column 1, row 1.
                int l = (currentFrame - 1) % hFrames * frameWidth;
                int t = (currentFrame - 1) / hFrames * frameHeight;
                synchronized (srcRect) {
                    srcRect.set(l, t, l + frameWidth, t + frameHeight);
                }
                postInvalidate();

                currentFrame += reversed ? -1 : 1;

                // Past loopTo (or below loopFrom when reversed) while looping, or past the last
                // frame, the next frame is chosen here. With loopFrom 0 the last frame repeats.
                // With loopMode 0 playback jumps back to loopFrom: 10 frames with a loop of 3..8
                // play 1..10 and then 3..8 over and over. With loopMode above 0 it bounces without
                // repeating an end frame: after frame 10 it goes to 8 and counts down to 3, then 4
                // up to 8, then 7 down to 3, and so on.
                if((looping && ( (!reversed && currentFrame>loopTo) || (reversed && currentFrame<loopFrom))) || (currentFrame > frameCount)) {
                    if(loopFrom > 0){
                        if(loopMode > 0){
                            if(!looping){
                                currentFrame = loopTo == frameCount ? (reversed ? loopFrom+1 : loopTo-1) : loopTo;
                            } else {
                                currentFrame = reversed ? loopFrom+1 : loopTo-1;
                            }
                            reversed = !reversed;
                        } else {
                            currentFrame = loopFrom;
                        }
                        looping = true;
                    } else {
                        currentFrame = frameCount;
                    }
                }
            }
        }, 0, 1000 / frameRate);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When sized only by scale (viewWidth and viewHeight both 0), the view measures as the
        // frame size times scale.
        if(viewWidth==0 && viewHeight==0 && frameWidth >0 && frameHeight>0) {
            setMeasuredDimension((int)(frameWidth*scale),(int)(frameHeight*scale));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setRotation(float rotation) {
        // Rotation is kept in a field and applied in onDraw about the view's centre, instead of
        // through View's own rotation.
        this.rotation = rotation;
        invalidate();
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    public void release(){
        stop();
        setImageBitmap(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(rotation, getWidth()/2, getHeight()/2);
        // Single-frame content falls back to normal ImageView drawing of the full bitmap with
        // FIT_XY.
        if(frameCount>1 && bitmap!=null) {
            synchronized (srcRect) {
                canvas.drawBitmap(bitmap, srcRect, dstRect, null);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
