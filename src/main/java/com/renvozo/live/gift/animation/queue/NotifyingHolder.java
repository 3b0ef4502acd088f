package com.renvozo.live.gift.animation.queue;

import com.renvozo.live.gift.animation.listener.DoneCallback;

/**
 * provides a method to inform a {@link DoneCallback} after assigned job
 * completes.
 */
public abstract class NotifyingHolder<T> {

    private DoneCallback callback;

    public void setCallback(DoneCallback callback) {
        this.callback = callback;
    }

    /**
     * lets client know we are done with our job.
     */
    void notifyFinished() {
        // Without a callback this does nothing, so finishing with no listener is allowed.
        if (callback != null) {
            callback.onComplete();
        }
    }

}
