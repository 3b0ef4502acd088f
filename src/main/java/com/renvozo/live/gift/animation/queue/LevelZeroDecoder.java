/*
 * Stack decoder that takes only top-level messages of its gift type. Queuing, layout, memory
 * accounting and dismissal all come from StackDecoder.
 */
package com.renvozo.live.gift.animation.queue;

import android.content.Context;
import android.view.ViewGroup;

import com.renvozo.live.gift.dispatch.GiftMessageDispatcher;
import com.renvozo.live.gift.data.message.GiftMessage;

public class LevelZeroDecoder extends StackDecoder {


    public LevelZeroDecoder(Context context, ViewGroup container, GiftMessageDispatcher messageFilter) {
        super(context, container, messageFilter);
    }

    @Override
    public boolean matches(GiftMessage message) {
        // Replaces the base type-only check with an added LEVEL_TOP condition, so messages at any
        // other level are rejected here.
        if (message != null
                && message.getLevel() == GiftMessage.LEVEL_TOP
                && message.getGiftType() == getGiftType()) {
            return true;
        }
        return false;
    }
}
