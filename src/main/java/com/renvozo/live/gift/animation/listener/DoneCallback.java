package com.renvozo.live.gift.animation.listener;

/**
 * a single action performed when the {@link com.renvozo.live.gift.animation.queue.NotifyingHolder}
 * completes its task.
 */
public interface DoneCallback {
    /**
     * Runs each time notifyFinished is called while this callback is set.
     */
    void onComplete();
}
