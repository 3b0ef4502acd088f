/*
 * Result of preparing a gift message: the decoder's rule, and whether dismissing the gift frees
 * the play queue.
 */
package com.renvozo.live.gift.dispatch;

import com.renvozo.live.gift.animation.model.GiftRule;

public class DispatchMessage {

    public GiftRule giftRule;

    public boolean needsReset;
}
