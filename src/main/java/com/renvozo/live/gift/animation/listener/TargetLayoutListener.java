/*
 * Callback receiving a target, an optional anchor and an origin point; QueueDecoder's
 * implementation repositions the anchor from them.
 */
package com.renvozo.live.gift.animation.listener;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.live.gift.animation.target.GiftTarget;

public interface TargetLayoutListener {

    void onLayout(@NonNull GiftTarget target, @Nullable GiftTarget anchor, float originX, float originY);
}
