/*
 * Routes gift messages to decoders chosen by gift type and level, and controls when they play.
 * dispatch creates a missing decoder; type 0 goes straight to the small-gift decoder, while types
 * 1 and 2 are prepared on TaskExecutor and posted back to the handler thread. There, rule types 0,
 * 3 and 4 join a sorted queue that plays one at a time, and rule types 1 and 2 play at once.
 * Playing creates targets under a class-wide lock while pendingBytes, kept by addPendingBytes and
 * releasePendingBytes, stays under budget, then posts each start to the handler thread.
 */
package com.renvozo.live.gift.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.live.gift.animation.listener.DoneCallback;
import com.renvozo.live.gift.animation.loader.GiftRuleLoader;
import com.renvozo.live.gift.animation.queue.AbstractAnimateDecoder;
import com.renvozo.live.gift.animation.queue.AnimateDecoder;
import com.renvozo.live.gift.animation.queue.ArGiftDecoder;
import com.renvozo.live.gift.animation.queue.LevelOneDecoder;
import com.renvozo.live.gift.animation.queue.LevelZeroDecoder;
import com.renvozo.live.gift.animation.queue.SmallGiftAnimator;
import com.renvozo.live.gift.animation.target.GiftTarget;
import com.renvozo.live.gift.animation.utils.GiftMessageComparator;
import com.renvozo.live.gift.animation.utils.GiftTargetPool;
import com.renvozo.live.gift.animation.view.GiftAnimationLayout;
import com.renvozo.live.gift.common.utils.GiftDebug;
import com.renvozo.live.gift.data.message.GiftMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftMessageDispatcher {

    /**
     * A fifth of the maximum heap divided by four; with a 512 MB heap that is 102.4 MB / 4, about
     * 25.6 MB.
     */
    private static final long MEMORY_BUDGET = (long) (Runtime.getRuntime().maxMemory() * 0.2f) / 4;

    /**
     * Read and changed only through the synchronized methods below, which lock this instance.
     */
    private volatile long pendingBytes = 0;

    private LevelOneDecoder levelOneDecoder;
    private LevelZeroDecoder levelZeroDecoder;
    private SmallGiftAnimator typeZeroDecoder;
    private ArGiftDecoder type2Decoder;

    /**
     * Bound to the looper of the thread that builds the dispatcher; work posted here, such as
     * queue and busy changes, runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * True while a queued gift is playing; it blocks drainQueue.
     */
    private boolean busy = false;

    private Comparator<GiftMessage> comparator = new GiftMessageComparator<>();
    /**
     * Re-sorted with the comparator after each insert, so index 0 is always the next to play.
     */
    private List<GiftMessage> queue = new ArrayList<>();

    private ArGiftDecoder.ArFilter listener;
    private DoneCallback doneCallback;

    /**
     * Forwards each new layout size to every decoder created so far.
     */
    private View.OnLayoutChangeListener layoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        if (levelOneDecoder != null) {
            levelOneDecoder.setSize(right, bottom);
        }

        if (levelZeroDecoder != null) {
            levelZeroDecoder.setSize(right, bottom);
        }

        if (type2Decoder != null) {
            type2Decoder.setSize(right, bottom);
        }

        if (typeZeroDecoder != null) {
            typeZeroDecoder.setSize(right, bottom);
        }
    };

    public void dispatch(Context context, GiftAnimationLayout backgroundLayout, GiftAnimationLayout foreLayout, GiftMessage message, GiftTarget.OnGiftClickListener listener) {
        backgroundLayout.addOnLayoutChangeListener(layoutListener);

        // Must run before dispatchByType, which reads the decoder fields created here.
        createDecoder(context, backgroundLayout, foreLayout, message, listener);

        dispatchByType(message);
    }

    public void setListener(ArGiftDecoder.ArFilter listener) {
        this.listener = listener;
        // Also hands over the done callback, because ensureArDecoder sets only the filter, so this
        // is the only place the AR decoder gets one.
        if (type2Decoder != null) {
            type2Decoder.setFilter(listener);
            type2Decoder.setCallback(doneCallback);
        }
    }

    /**
     * Handed to each decoder created after this call; a decoder calls it each time it has shown a
     * gift.
     */
    public void setDoneCallback(DoneCallback callback) {
        doneCallback = callback;
    }

    @SuppressLint("SwitchIntDef")
    private void dispatchByType(GiftMessage message) {
        // Other gift types are dropped.
        switch (message.getGiftType()) {
            case 0:
                typeZeroDecoder.acceptsMessage(message);
                break;
            case 1:
                decodeAsync(message);
                break;
            case 2:
                decodeAsync(message);
                break;
        }
    }

    private void decodeAsync(GiftMessage message) {
        // prepareInfo runs off the handler thread; a missing decoder, result or rule drops the
        // message silently.
        TaskExecutor.execute(() -> {
            AnimateDecoder decoder = decoderFor(message);

            if (decoder == null) {
                return;
            }

            DispatchMessage msg = decoder.prepareInfo(message);

            if (msg == null || msg.giftRule == null) {
                return;
            }

            message.setDispatchMessage(msg);

            // Posted back so the queue and busy are changed on the handler thread.
            handler.post(() -> dispatchToLayout(message));
        });
    }

    private void dispatchToLayout(GiftMessage message) {
        // Other rule types are dropped.
        switch (message.getDispatchMessage().giftRule.getType()) {
            case 0:
            case 3:
            case 4:
                enqueue(message);
                break;
            case 1:
                TaskExecutor.execute(() -> playGift(message));
                break;
            case 2:
                TaskExecutor.execute(() -> playGift(message));
                break;
        }
    }

    public boolean enqueue(GiftMessage message) {
        // Messages without a rule are not added but still trigger a drain; the result is always
        // true.
        if (message == null || message.getDispatchMessage() == null || message.getDispatchMessage().giftRule == null) {
        } else {
            queue.add(message);
            Collections.sort(queue, comparator);
        }
        drainQueue();
        return true;
    }

    public void onGiftDismiss(GiftMessage message) {
        GiftDebug.log("GiftMessageDispatcher", "callOnGiftImageAnimDismiss");

        if (message == null) {
            return;
        }

        // A message that carried an AR config path calls the AR filter with nulls when it goes
        // away.
        if (!TextUtils.isEmpty(message.getExtendArPath()) && type2Decoder != null) {
            type2Decoder.getFilter().accept(null, null);
        }

        // Only dismissals marked needsReset release busy.
        if (message.getDispatchMessage() == null || !message.getDispatchMessage().needsReset) {
            return;
        }

        busy = false;
        // Posted: this runs inside the target's dismiss, which has just pooled the target and
        // still clears its message and rule after returning, so a drain now could reuse it too soon.
        handler.post(this::drainQueue);
    }

    private synchronized void drainQueue() {
        // Only one queued gift plays at a time. busy stays true until a dismissed message with
        // needsReset arrives, or until a queued gift turns out to have nothing to play.
        if (busy || queue.size() <= 0 || !hasCapacity()) {
            return;
        }

        // Takes the first message in comparator order; if over budget it stays queued until the
        // next enqueue, dismissal or release, since releasePendingBytes does not drain.
        GiftMessage giftMessage = queue.remove(0);
        busy = true;
        TaskExecutor.execute(() -> playGift(giftMessage));
    }

    private void playGift(GiftMessage message) {
        GiftTarget target = null;
        AnimateDecoder decoder = null;

        // Locks on the class, so target creation is serialized across every dispatcher instance;
        // postPlay runs after the lock is released.
        synchronized (GiftMessageDispatcher.class) {
            if (getPendingBytes() < MEMORY_BUDGET) {
                decoder = decoderFor(message);

                DispatchMessage msg = message.getDispatchMessage();
                if (decoder == null || msg == null) {
                    // Each failure path goes through releaseIfQueued so a queued gift cannot leave
                    // busy set forever.
                    releaseIfQueued(message);
                    return;
                }

                GiftDebug.log("GiftMessageDispatcher", "iGiftDecoder : " + decoder.getClass().getSimpleName());

                target = decoder.createTarget(message, msg.giftRule);

                if (target == null) {
                    releaseIfQueued(message);
                    return;
                }

                // 如果此类礼物同时配置有AR姿态配置文件，需要新建一个AR礼物动画控制器，把此动画附加在新建控制器上
                String path = GiftRuleLoader.getConfigPath(message.getGiftName(), message.getGiftId());
                // When a config path exists, an extra AR gift plays alongside the normal target.
                if (!TextUtils.isEmpty(path)) {
                    message.setExtendArPath(path);
                    playLocalFile(message, path);
                }

                // Lays the new target out in its showing area.
                decoder.onTargetCreated(target);
            } else {
                releaseIfQueued(message);
            }
        }

        postPlay(decoder, target);
    }

    /**
     * Only rule types 0, 3 and 4 set busy, so only they need it cleared; posted because busy and
     * the queue belong to the handler thread.
     */
    private void releaseIfQueued(GiftMessage message) {
        DispatchMessage msg = message.getDispatchMessage();
        if (msg == null || msg.giftRule == null) {
            return;
        }
        int type = msg.giftRule.getType();
        if (type == 0 || type == 3 || type == 4) {
            handler.post(() -> {
                busy = false;
                drainQueue();
            });
        }
    }

    /**
     * Builds a type-2 message with only the id and local path; unlike postPlay, onTargetAdded runs
     * here on the pool thread, still under the class lock.
     */
    private void playLocalFile(GiftMessage message, String path) {
        GiftMessage image = new GiftMessage();
        image.setGiftId(message.getGiftId());
        image.setGiftLocalPath(path);
        image.setGiftType(2);

        ensureArDecoder();

        GiftTarget target = type2Decoder.loadAndCreateTarget(image);
        type2Decoder.onTargetAdded(target);
    }

    private void ensureArDecoder() {
        if (type2Decoder == null) {
            type2Decoder = new ArGiftDecoder(this);
            type2Decoder.setFilter(listener);
        }
    }

    /**
     * Null means playGift has already handled the failure.
     */
    private void postPlay(AnimateDecoder decoder, GiftTarget target) {
        if (decoder == null || target == null) {
            return;
        }

        handler.post(() -> decoder.onTargetAdded(target));
    }

    /**
     * Creates at most one decoder per call, and only a missing one. The else-if order means a type
     * 0 message, once typeZeroDecoder exists, can fall through and create a level decoder. The AR
     * decoder is not sized or given the click listener here; its size comes only from layout
     * changes.
     */
    private void createDecoder(Context context, GiftAnimationLayout backgroundLayout, GiftAnimationLayout foreLayout, GiftMessage message, GiftTarget.OnGiftClickListener listener) {
        AbstractAnimateDecoder iDecoder = null;
        if (message.getGiftType() == 0 && typeZeroDecoder == null) {
            iDecoder = typeZeroDecoder = new SmallGiftAnimator(context, backgroundLayout);
        } else if (message.getGiftType() == 2 && type2Decoder == null) {
            ensureArDecoder();
        } else if (message.getLevel() == GiftMessage.LEVEL_BOTTOM && levelOneDecoder == null) {
            iDecoder = levelOneDecoder = new LevelOneDecoder(context, foreLayout, this);
        } else if (message.getLevel() == GiftMessage.LEVEL_TOP && levelZeroDecoder == null) {
            iDecoder = levelZeroDecoder = new LevelZeroDecoder(context, backgroundLayout, this);
        }
        if (iDecoder != null) {
            iDecoder.setSize(backgroundLayout.getWidth(), backgroundLayout.getHeight());
            iDecoder.setTargetListener(listener);
            iDecoder.setCallback(doneCallback);
        }
    }

    /**
     * Same selection as createDecoder; any level other than bottom maps to levelZeroDecoder, and
     * the result may be null.
     */
    private AnimateDecoder decoderFor(GiftMessage giftMessage) {
        if (giftMessage.getGiftType() == 0) {
            return typeZeroDecoder;
        } else if (giftMessage.getGiftType() == 2) {
            return type2Decoder;
        } else if (giftMessage.getLevel() == GiftMessage.LEVEL_BOTTOM) {
            return levelOneDecoder;
        }
        return levelZeroDecoder;
    }

    /**
     * Does not clear busy, so a gift still on screen must be dismissed before the queue runs
     * again.
     */
    public void reset() {
        resetPendingBytes();
        queue.clear();
        GiftTargetPool.getInstance().clear();
    }

    private synchronized boolean hasCapacity() {
        return pendingBytes < MEMORY_BUDGET;
    }

    private synchronized long getPendingBytes() {
        return pendingBytes;
    }

    public synchronized void addPendingBytes(long diff) {
        pendingBytes += diff;
    }

    /**
     * Not clamped; releasing more than was added makes the count negative, which still counts as
     * capacity.
     */
    public synchronized void releasePendingBytes(long diff) {
        pendingBytes -= diff;
    }

    private synchronized void resetPendingBytes() {
        pendingBytes = 0L;
    }
}
