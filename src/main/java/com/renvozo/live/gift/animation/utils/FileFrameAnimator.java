/*
 * Plays a numbered sequence of image files as an animation, using two background tasks that share
 * a bounded queue. The loader decodes frames in the order advanceFrame produces and blocks once
 * five bitmaps are waiting. The display task peeks the oldest frame and posts it to the Handler's
 * thread after whatever remains of the frame delay. It then sleeps until that posted runnable has
 * delivered the frame, removed it from the queue and recycled the previously shown bitmap. prepare
 * must run before start; stop cancels both tasks, wakes every wait and recycles the shown and
 * queued bitmaps.
 */
package com.renvozo.live.gift.animation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.animation.AnimationUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.live.common.utils.thread.NamedRunnable;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.live.gift.animation.model.GiftRule;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 文件序列帧动画
 *
 */
public class FileFrameAnimator implements GiftFrameSource {
    private static final String EMPTY = "";
    private String framePath;
    private int frameDelay; // 图片切换的时间间隔
    /**
     * Created in the constructor, so onFrame runs on the constructing thread's Looper, which that
     * thread must have.
     */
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
    /**
     * Set by the display task before posting a frame, and cleared by resume once the frame is
     * delivered or on stop.
     */
    private boolean paused;

    /**
     * The bitmap most recently passed to onFrame; it is recycled when the next frame is delivered,
     * so a receiver must not use it after the following onFrame.
     */
    private Bitmap lastBitmap;

    /**
     * Holds at most five decoded bitmaps. notFull signals both room available and frame available,
     * so every change calls signalAll.
     */
    private Queue<Bitmap> frameQueue = new LinkedList<>();
    private ReentrantLock lock = new ReentrantLock();
    private boolean cancelled = false;
    private Condition notFull;

    private NamedRunnable loaderTask = new NamedRunnable(EMPTY) {
        @Override
        public void execute() {
            int lastFrame;
            while (!cancelled) {
                Bitmap image = BitmapFactory.decodeFile(String.format(framePath, currentFrame));
                if (image != null) {
                    enqueue(image);
                }
                lastFrame = currentFrame;
                advanceFrame();
                // advanceFrame leaves the index unchanged when it pins the last frame with no loop
                // window. With 10 frames, 10 becomes 11, is reset to 10, and loading ends; with a
                // bouncing window the loader runs until stop.
                if (lastFrame == currentFrame) {
                    break;
                }
            }
        }
    };

    private NamedRunnable displayTask = new NamedRunnable(EMPTY) {
        @Override
        public void execute() {
            while (!cancelled) {
                // Peek, not poll: the frame keeps its queue slot until the posted runnable
                // delivers it, so the loader stays at most five frames ahead. A null here only
                // comes from cancel.
                final Bitmap bitmap = peekFrame();
                if (bitmap == null) {
                    continue;
                }

                long now = AnimationUtils.currentAnimationTimeMillis();
                long duration = 0;
                // Waits out the rest of the delay since the last delivery. With frameDelay 40,
                // last delivery at 1000 and now 1015, the post is delayed 25 ms; at 1040 or later
                // it posts at once.
                if (lastFrameTime != -1 && now < lastFrameTime + frameDelay) {
                    duration = lastFrameTime + frameDelay - now;
                }

                paused = true;
                handler.postDelayed(() -> {
                    if (callback != null && !cancelled) {
                        lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
                        callback.onFrame(bitmap);
                        dequeue();
                        recycleCurrent();
                        lastBitmap = bitmap;
                        resume(displayTask);
                    }
                }, duration);
                waitWhilePaused(this);
            }
        }
    };

    public FileFrameAnimator(FrameCallback callback) {
        handler = new Handler();
        notFull = lock.newCondition();
        this.callback = callback;
    }

    private void setup(String framePath, int totalFrames,
                       int frameRate, int loopMode, int loopFrom, int loopTo) {
        this.framePath = framePath;
        this.totalFrames = totalFrames;
        // Milliseconds per frame: a rate of 25 gives 1000 / 25 = 40 ms, and a rate of 0 falls back
        // to 20 ms.
        if (frameRate != 0)
            this.frameDelay = 1000 / frameRate;
        else
            this.frameDelay = 20;

        this.loopMode = loopMode;
        this.loopFrom = loopFrom;
        this.loopTo = loopTo;

        currentFrame = 1;
    }

    @Override
    public void prepare(String path, GiftRule rule) {
        int totalFrames = rule.getFrames_number();
        int frameRate = rule.getFrame_rate();
        int loopMode = rule.getLoop_mode();
        int loopFrom = rule.getLoop_from();
        int loopTo = rule.getLoop_to();
        setup(path, totalFrames, frameRate, loopMode, loopFrom, loopTo);
    }

    @Override
    public void start() {
        TaskExecutor.execute(loaderTask);
        TaskExecutor.execute(displayTask);
    }

    @Override
    public void stop() {
        cancelled = true;

        // Wakes the loader blocked in enqueue and the display task blocked in peekFrame, so both
        // see cancelled.
        try {
            lock.lock();
            notFull.signalAll();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            lock.unlock();
        }


        // Wakes the display task if it sleeps in waitWhilePaused, waiting for a delivery that will
        // no longer resume it.
        resume(displayTask);
        callback = null;
        recycleCurrent();
        drainQueue();
    }

    private void recycleCurrent() {
        if (lastBitmap != null) {
            lastBitmap.recycle();
            lastBitmap = null;
        }
    }

    private void drainQueue() {
        Bitmap bitmap;
        while (!frameQueue.isEmpty()) {
            bitmap = frameQueue.poll();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    private void enqueue(Bitmap bitmap) {
        lock.lock();
        try {
            // Blocks while five frames are queued; a bitmap decoded after cancel is recycled here,
            // since nothing else references it.
            while (!cancelled && frameQueue.size() >= 5) {
                notFull.await();
            }
            if (!cancelled) {
                frameQueue.offer(bitmap);
                notFull.signalAll();
            } else if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            lock.unlock();
        }
    }

    private Bitmap peekFrame() {
        Bitmap bitmap = null;
        lock.lock();
        try {
            // Blocks until a frame is queued, and returns null once cancelled even if frames
            // remain, so the display loop exits.
            while (!cancelled && frameQueue.size() <= 0) {
                notFull.await();
            }
            bitmap = frameQueue.peek();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            lock.unlock();
        }
        return cancelled ? null : bitmap;
    }

    private void dequeue() {
        lock.lock();
        try {
            frameQueue.poll();
            notFull.signalAll();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            lock.unlock();
        }
    }

    private void advanceFrame() {

        currentFrame += !reversed ? 1 : -1;

        // Wraps when, after the first wrap, the index leaves loopFrom..loopTo in its current
        // direction, or when it passes totalFrames. Before the first wrap loopTo is ignored, so
        // the whole sequence plays once.
        if ((bounced && ((!reversed && currentFrame > loopTo) || (reversed && currentFrame < loopFrom))) ||
                (currentFrame > totalFrames)) {

            if (loopFrom > 0) {
                // Trace with 20 frames, loopFrom 5 and loopTo 15. Bouncing plays 1..20, 15..5,
                // 6..15, 14..5 and so on, the -1/+1 avoiding a repeated end frame; with loopTo 20
                // the first turn goes 20 then 19. Without bouncing it plays 1..20, then 5..15
                // repeatedly.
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

    private void waitWhilePaused(Object object) {
        try {
            synchronized (object) {
                // The loop covers spurious wakeups and a resume that ran before the wait began,
                // since paused is then already false.
                while (paused && !cancelled) {
                    object.wait();
                }
            }
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void resume(Object object) {
        paused = false;
        synchronized (object) {
            object.notify();
        }
    }
}
