/*
 * Plays an animated WebP file on one background task, which reads the whole file into a WebPImage
 * on its first pass. Each pass renders the current frame into one of two alternating bitmaps,
 * posts it to the Handler's thread after a pacing delay, and sleeps until it is delivered. The
 * delay uses the previous frame's duration from the file. Loop and bounce rules match the
 * file-sequence animator, with the frame count taken from the image; stop cancels, wakes the task
 * and releases the image and bitmaps.
 */
package com.renvozo.live.gift.animation.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.animation.AnimationUtils;

import com.facebook.animated.webp.WebPFrame;
import com.facebook.animated.webp.WebPImage;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.live.common.utils.thread.NamedRunnable;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.common.utils.GiftBitmapUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * WebP动画
 *
 */
public class WebPAnimator implements GiftFrameSource {
    private static final String EMPTY = "";
    private String filePath;
    private WebPImage image;
    private int frameDelay; // 图片切换的时间间隔
    private Handler handler;
    private FrameCallback callback;

    private int currentFrame; // 当前的位图的索引
    private int totalFrames; // 总的图片数量
    private int loopFrom; // 循环开始位置
    private int loopTo; // 循环结束位置
    private int loopMode;
    private boolean bounced; // 是否已进入循环区间
    private boolean reversed; // 逆序输出
    private long lastFrameTime = -1;
    private boolean waiting;

    /**
     * Two render targets used in turn, so the next frame is drawn into the bitmap not last handed
     * to onFrame.
     */
    private Bitmap[] buffers;
    private int bufferIndex = 0;
    private boolean cancelled = false;

    public WebPAnimator(FrameCallback callback) {
        handler = new Handler();
        buffers = new Bitmap[2];
        this.callback = callback;
    }

    private NamedRunnable frameTask = new NamedRunnable(EMPTY) {
        @Override
        public void execute() {
            while (!cancelled) {
                final int frameDuration;
                final Bitmap bitmap;
                // stop releases the image and buffers under the same lock, so never mid-frame.
                synchronized (WebPAnimator.this) {
                    if (cancelled || !loadImage()) {
                        break;
                    }
                    // Frames are 1-based here and 0-based in WebPImage.
                    WebPFrame frame = image.getFrame(currentFrame - 1);
                    if (frame == null) {
                        break;
                    }
                    frameDuration = frame.getDurationMs();
                    bitmap = renderFrame(frame);
                    if (bitmap == null) {
                        break;
                    }
                }

                long now = AnimationUtils.currentAnimationTimeMillis();
                long duration = 0;
                // Waits out the remainder of the previous frame's duration: 100 ms measured from
                // 1000, with the render done at 1030, delays the post by 70 ms.
                if (lastFrameTime != -1 && now < lastFrameTime + frameDelay) {
                    duration = lastFrameTime + frameDelay - now;
                }
                waiting = true;
                handler.postDelayed(() -> {
                    // After stop the callback is null, so this skips resume, and stop's own resume
                    // wakes the task.
                    if (callback != null && !cancelled && GiftBitmapUtils.isValid(bitmap)) {
                        lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
                        callback.onFrame(bitmap);
                        resume(frameTask);
                    }
                }, duration);
                waitWhilePaused(this);
                // Restarts the pacing clock at wake-up, overwriting the time set in the posted
                // runnable, and takes this frame's duration as the delay before the next frame.
                lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
                frameDelay = frameDuration;
                // Without a loop window, advanceFrame keeps returning the last frame, so it is
                // rendered and delivered again each period until stop.
                advanceFrame();
            }
        }
    };

    private void setup(String filePath, int loopMode, int loopFrom, int loopTo) {
        this.filePath = filePath;
        this.loopMode = loopMode;
        this.loopFrom = loopFrom;
        this.loopTo = loopTo;

        currentFrame = 1;
    }

    @Override
    public void prepare(String path, GiftRule rule) {
        int loopMode = rule.getLoop_mode();
        int loopFrom = rule.getLoop_from();
        int loopTo = rule.getLoop_to();
        setup(path, loopMode, loopFrom, loopTo);
    }

    @Override
    public void start() {
        TaskExecutor.execute(frameTask);
    }

    @Override
    public void stop() {
        // Cancels and wakes the task before taking the lock, so a task sleeping in waitWhilePaused
        // can exit.
        cancelled = true;
        callback = null;
        resume(frameTask);

        synchronized (this) {
            if (image != null) {
                image.dispose();
                image = null;
            }
            if (buffers != null) {
                for (int i = 0; i < buffers.length; i++) {
                    if (buffers[i] != null) {
                        buffers[i].recycle();
                        buffers[i] = null;
                    }
                }
                buffers = null;
            }
        }
    }

    private void advanceFrame() {

        currentFrame += !reversed ? 1 : -1;

        // With 20 frames, loopFrom 5 and loopTo 15, bouncing gives 1..20, 15..5, 6..15, 14..5 and
        // so on; without bouncing it gives 1..20, then 5..15 repeatedly.
        if ((bounced && ((!reversed && currentFrame > loopTo) || (reversed && currentFrame < loopFrom))) ||
                (currentFrame > totalFrames)) {
            if (loopFrom > 0) {
                if (loopMode > 0) {
                    if (bounced || loopTo == totalFrames)
                        currentFrame = (!reversed ? (loopTo - 1) : (loopFrom + 1));
                    else
                        currentFrame = loopTo;

                    reversed = !reversed;
                } else
                    currentFrame = loopFrom;

                bounced = true;
            } else {
                currentFrame = totalFrames;
            }
        }
    }

    private boolean loadImage() {
        if (image == null) {
            byte[] buffer = readFileBytes();
            if (buffer == null) {
                return false;
            }
            image = WebPImage.create(buffer);
            totalFrames = image.getFrameCount();

            // A loop window with no end, or one past the image, ends at the last frame: loopFrom
            // 3, loopTo 0 and 12 frames give loopTo 12.
            if (loopFrom > 0 && (loopTo <= 0 || loopTo > totalFrames)) {
                loopTo = totalFrames;
            }
        }
        return image != null;
    }

    private byte[] readFileBytes() {
        byte[] buffer = null;
        try {
            InputStream in = new FileInputStream(filePath);
            buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
        } catch (IOException e) {
            // Returning null makes loadImage report failure, and the task ends.
            ThrowableExtension.printStackTrace(e);
            buffer = null;
        }
        return buffer;
    }

    private Bitmap renderFrame(WebPFrame frame) {
        if (buffers == null || image == null) {
            return null;
        }
        // Allocates each buffer lazily at the image size, once per slot.
        if (buffers[bufferIndex] == null) {
            buffers[bufferIndex] = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (cancelled) {
            return null;
        }
        frame.renderFrame(buffers[bufferIndex].getWidth(), buffers[bufferIndex].getHeight(), buffers[bufferIndex]);
        // The frame is disposed here, so callers must not use it afterwards.
        frame.dispose();
        Bitmap image = null;
        if (!cancelled) {
            image = buffers[bufferIndex];
            // Alternates 0, 1, 0, so the bitmap just returned is not the next render target.
            bufferIndex = (bufferIndex + 1) % buffers.length;
        }
        return image;
    }

    private void waitWhilePaused(Object object) {
        try {
            synchronized (object) {
                // Loops for spurious wakeups and for a resume that ran before the wait began.
                while (waiting && !cancelled) {
                    object.wait();
                }
            }
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void resume(Object object) {
        waiting = false;
        synchronized (object) {
            object.notify();
        }
    }
}
