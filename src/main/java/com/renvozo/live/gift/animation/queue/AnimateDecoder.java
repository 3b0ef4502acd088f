package com.renvozo.live.gift.animation.queue;

import com.renvozo.live.gift.dispatch.DispatchMessage;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.target.GiftTarget;
import com.renvozo.live.gift.data.message.GiftMessage;

/**
 * 定义对外接口
 * by setting the {@link AnimateDecoder} you can have different layout behaviour.
 */
public interface AnimateDecoder {

    /**
     * whether this decoder can take the given message
     */
    boolean canHandle(GiftMessage message);

    /**
     * Compared with GiftMessage.getGiftType to select a decoder; the shown decoders return 1, 2
     * and -11.
     */
    int getGiftType();

    /**
     * May return null when the rule or image files are unavailable.
     */
    GiftTarget createTarget(GiftMessage message, GiftRule rule);

    /**
     * called when the target was added,
     * should be overridden if needed.
     */
    void onTargetAdded(GiftTarget target);

    void onTargetCreated(GiftTarget target);

    DispatchMessage prepareInfo(GiftMessage message);
}
