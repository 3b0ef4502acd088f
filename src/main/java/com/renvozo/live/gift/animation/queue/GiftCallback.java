/*
 * Declares one no-argument completion callback, onFinish.
 */
package com.renvozo.live.gift.animation.queue;

public interface GiftCallback {
    void onFinish();
}
