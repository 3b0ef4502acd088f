/*
 * Decoder for gift type 2 that hands messages to a GiftMessageDispatcher and later offers added
 * targets to an external ArFilter. createTarget skips the base class's file and size checks and
 * wraps the rule and message in a new EmptyGiftView. onTargetAdded passes the message to the
 * filter with a no-op callback and remembers the target when its dispatch info asks for a reset.
 * prepareInfo always marks a reset and carries the loaded rule, which may be null.
 */
package com.renvozo.live.gift.animation.queue;

import android.util.Log;

import com.renvozo.live.gift.dispatch.DispatchMessage;
import com.renvozo.live.gift.dispatch.GiftMessageDispatcher;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.target.EmptyGiftView;
import com.renvozo.live.gift.animation.target.GiftTarget;
import com.renvozo.live.gift.data.download.GiftDownloader;
import com.renvozo.live.gift.data.message.GiftMessage;

public class ArGiftDecoder extends AbstractAnimateDecoder {

    /**
     * This callback is given to the filter, and finishing does nothing here.
     */
    private GiftCallback doneAction = new GiftCallback() {
        @Override
        public void onFinish() {
            // do nothing
        }
    };
    private ArFilter filter;
    /**
     * Holds the most recent filter-accepted target whose dispatch info required a reset.
     */
    private GiftTarget lastTarget;
    private GiftMessageDispatcher messageFilter;

    public ArGiftDecoder(GiftMessageDispatcher messageFilter) {
        this.messageFilter = messageFilter;
    }

    @Override
    protected float getAvailableHeight() {
        return height;
    }

    @Override
    public boolean canHandle(GiftMessage message) {
        // Acceptance is exactly what the dispatcher's enqueue returns.
        return messageFilter.enqueue(message);
    }

    @Override
    public int getGiftType() {
        return 2;
    }

    /**
     * Unlike the base loadRule, this accepts any existing rule, even one without image fields.
     */
    @Override
    public GiftRule loadRule(String giftId, String giftPath, String ruleFileName) {
        GiftRule rule = loadRuleFile(giftId, giftPath, ruleFileName);
        if (rule == null) {
            //重新获取 rule 并下载物料
            GiftDownloader.getInstance().downloadMaterials(giftId);
            return null;
        }
        return rule;
    }


    @Override
    public GiftTarget createTarget(GiftMessage message, GiftRule rule) {
        // There is no pool, file or size check: the rule may be null and the view is always newly
        // created.
        EmptyGiftView giftView = new EmptyGiftView(false);
        giftView.setRule(rule);
        giftView.setMessage(message);
        return giftView;
    }

    @Override
    public void onTargetAdded(GiftTarget target) {
        Log.e("setARGiftEffect", "---addGiftTargetToGroup");
        GiftRule rule = target.getRule();
        if (rule != null) {
            if (rule != null && rule.getDisplay_time() > 1000) {
                long displayTime = rule.getDisplay_time();
            }
        }
        // The target is kept only when a filter is set and accepts the message.
        if (filter != null && filter.accept(target.getMessage(), doneAction)) {
            if (target.getMessage().getDispatchMessage() != null
                    && target.getMessage().getDispatchMessage().needsReset) {
                lastTarget = target;
            }
        }
    }

    public void setFilter(ArFilter filter) {
        this.filter = filter;
    }

    public ArFilter getFilter() {
        return filter;
    }

    @Override
    public DispatchMessage prepareInfo(GiftMessage message) {
        GiftRule rule = loadRule(message.getGiftId(), message.getGiftLocalPath(), "rule.json");
        DispatchMessage resetMessage = new DispatchMessage();
        resetMessage.needsReset = true;
        resetMessage.giftRule = rule;
        return resetMessage;
    }

    /**
     * Returns whether the external side took the message; the callback it receives is this
     * decoder's no-op.
     */
    public interface ArFilter {
        boolean accept(GiftMessage message, GiftCallback callback);
    }
}
