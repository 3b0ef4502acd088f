/*
 * Lays out up to two small-gift animations in a primary and a secondary slot above the bottom
 * inset, and hands messages of the delegate's gift type to a QueueDecoder that looks up its target
 * through a provider keyed by double-hit id. acceptsMessage routes each message: delegate-type
 * messages go through attachEggMessage, other matching ones through scheduleMessages, which merges
 * combos into running targets, frees ended slots and picks slots by GiftMessageComparator score.
 * Targets for newly chosen messages are built on a thread pool and installed on the main thread
 * only if the slot still holds the same message object. reorderTargets keeps the higher-scoring
 * message in the primary slot, swapping the two slots with an animated drag.
 */
package com.renvozo.live.gift.animation.queue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.live.common.utils.thread.NamedRunnable;
import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.R;
import com.renvozo.live.gift.animation.target.GiftTarget;
import com.renvozo.live.gift.animation.utils.GiftMessageComparator;
import com.renvozo.live.gift.common.utils.GiftDensity;
import com.renvozo.live.gift.data.message.GiftMessage;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SmallGiftAnimator extends AbstractAnimateDecoder {
    /**
     * Target in the primary slot, which computeOffsetY places groupInfoHeight + gapSize further
     * from the bottom than the secondary one; null when the slot is empty or its target is still
     * loading.
     */
    private GiftTarget primaryTarget;

    private GiftTarget secondaryTarget;

    /**
     * Message that owns the primary slot; it can be set while primaryTarget is null, while
     * ExecuteTask is still building the target for it.
     */
    private GiftMessage primaryMessage;

    private GiftMessage secondaryMessage;

    private QueueDecoder delegateAnimator;

    private ThreadPoolExecutor executorService;

    /**
     * Horizontal position given to attached targets, written in dp here and converted to pixels in
     * the constructor.
     */
    private float itemSpacing = 170;
    private float groupInfoHeight;
    private float gapSize;
    private float cachedLandHeight;
    private float cachedPortHeight;

    /**
     * Carries ExecuteTask results back to the main looper, where applyResults writes the slot
     * fields.
     */
    private Handler mainHandler;


    public SmallGiftAnimator(Context context, ViewGroup container) {
        super(context, container);

        mainHandler = new Handler(Looper.getMainLooper());

        // The queue is unbounded, so ThreadPoolExecutor never grows past its 5 core threads;
        // allowCoreThreadTimeOut lets those threads exit after 30 seconds idle.
        executorService = new ThreadPoolExecutor(5, 50, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), (r, executor) -> executor.execute(r));
        executorService.allowCoreThreadTimeOut(true);
        delegateAnimator = new QueueDecoder(context, container);
        // The delegate gets the slot target whose message carries the same double-hit id, or null
        // when neither slot matches or the matching target is still loading.
        delegateAnimator.setProvider((message) -> {
            String doubleHitId = message.getDoubleHitId();
            if (primaryMessage != null && !TextUtils.isEmpty(primaryMessage.getDoubleHitId()) &&
                primaryMessage.getDoubleHitId().equals(doubleHitId)) {
                return primaryTarget;
            } else if (secondaryMessage != null && !TextUtils.isEmpty(secondaryMessage.getDoubleHitId()) &&
                secondaryMessage.getDoubleHitId().equals(doubleHitId)) {
                return secondaryTarget;
            }
            return null;
        });
        Resources resources = context.getResources();
        groupInfoHeight = resources.getDimension(R.dimen.gift_live_user_info_group_height);
        itemSpacing = GiftDensity.dpToPx(itemSpacing);
        gapSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics());

        // Construction assumes portrait. With topInset at zero, only bottomInset reduces the
        // available height.
        topInset = 0;
        // Must come after delegateAnimator is created, because updateBottomInset forwards the
        // inset to it.
        updateBottomInset(Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void setSize(int width, int height) {
        delegateAnimator.setSize(width, height);

        // Runs before this.height is overwritten so the old height is still readable; both offsets
        // share the inset and view height, so dy equals the height change, e.g. 1000 to 1200
        // shifts each target by +200.
        updateTargetPosition(primaryTarget, this.height, height);
        updateTargetPosition(secondaryTarget, this.height, height);
        this.width = width;
        this.height = height;
        // In portrait, width 1500 gives scale 2.0; in other orientations the previous scale is
        // kept.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scale = this.width / 750.0F;
        }
    }

    @Override
    public int getGiftType() {
        return 0;
    }

    @Override
    public boolean acceptsMessage(GiftMessage message) {
        // A delegate-type message reaches the delegate only when attachEggMessage finds a live
        // slot target with the same double-hit id; otherwise it is stored as an egg on the
        // matching slot message, or rejected when no slot message matches.
        if (!matches(message)) {
            return false;
        }
        if (message.getGiftType() == delegateAnimator.getGiftType()) {
            if (!attachEggMessage(message)) {
                return false;
            } else {
                return delegateAnimator.acceptsMessage(message);
            }
        }
        return canHandle(message);
    }


    @Override
    public boolean matches(GiftMessage message) {
        // Accepts type 0, this animator's own, and the delegate's type; null is rejected.
        return message!=null&&(message.getGiftType() == getGiftType() || message.getGiftType() == delegateAnimator
            .getGiftType());
    }

    @Override
    protected float getAvailableHeight() {
        return height - topInset - bottomInset;
    }

    @Override
    public boolean canHandle(GiftMessage message) {
        // True when the message was merged into a target, folded into a pending slot message or
        // given a slot, and also whenever hasLoaded is set.
        return scheduleMessages(message, null);
    }

    /**
     * Called on the main thread by applyResults once the slot's target exists; it then reorders in
     * case the new message outranks the other slot.
     */
    private void startAnimation(boolean isPrimary) {
        GiftTarget target = isPrimary ? primaryTarget : secondaryTarget;
        float x = itemSpacing;
        int targetHeight = target.getViewHeight();
        float y = computeOffsetY(height, targetHeight, isPrimary);
        int count = QueueDecoder.indexStep * delegateAnimator.getActiveCount();

        target.attach(context, container, x, y, count, width, GiftTarget.GiftFrom.LIVE);

        // EndListener reports completion through notifyFinished unless the target had already
        // finished.
        target.slideUserInfo(new EndListener(target));

        reorderTargets(null);
    }

    /**
     * Returns true only when a slot message shares the double-hit id and its target exists and is
     * not finished. The primary slot is checked first. When the id matches but the target is
     * missing or finished, the message is stored as that slot message's egg and false is returned;
     * releaseEggMessage replays it later.
     */
    private boolean attachEggMessage(GiftMessage message) {
        String doubleHitId = message.getDoubleHitId();
        boolean result = false;
        if (primaryMessage != null && !TextUtils.isEmpty(primaryMessage.getDoubleHitId()) &&
            primaryMessage.getDoubleHitId().equals(doubleHitId)) {
            if (primaryTarget != null && !primaryTarget.isFinished()) {
                result = true;
            } else {
                primaryMessage.setEggMessage(message);
                return false;
            }
        }
        if (!result && secondaryMessage != null && !TextUtils.isEmpty(secondaryMessage.getDoubleHitId()) &&
            secondaryMessage.getDoubleHitId().equals(doubleHitId)) {
            if (secondaryTarget != null && !secondaryTarget.isFinished()) {
                result = true;
            } else {
                secondaryMessage.setEggMessage(message);
                return false;
            }
        }

        return result;
    }

    private void updateTargetPosition(GiftTarget target, int oldValue, int newValue) {
        if (target == null) {
            return;
        }
        float oldY = computeOffsetY(oldValue, target.getViewHeight(), false);
        float newY = computeOffsetY(newValue, target.getViewHeight(), false);
        float dy = newY - oldY;
        target.translateY(dy);
    }

    /**
     * Example: value 1000, bottomInset 300, groupInfoHeight 40, gapSize 20, targetHeight 60 gives
     * 650 for the secondary slot and 590 for the primary. The primary sits groupInfoHeight +
     * gapSize further from the bottom.
     */
    private float computeOffsetY(int value, int targetHeight, boolean isPrimary) {
        return value - bottomInset - (isPrimary ? groupInfoHeight + gapSize : 0) -
            (targetHeight + groupInfoHeight) / 2f;
    }

    private class EndListener extends AnimatorListenerAdapter {
        private GiftTarget target;

        EndListener(GiftTarget target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (target == null || target.isFinished()) {
                return;
            }
            target.refreshRule();
            notifyFinished();
        }
    }

    /**
     * Works in stages: merge each message into a live target with the same double-hit id, free
     * slots whose target has ended, fold a matching message into a slot whose target is still
     * loading, then give what remains a slot and start loading it.
     */
    private boolean scheduleMessages(GiftMessage first, GiftMessage second) {
        if (hasLoaded || (first == null && second == null)) {
            return true;
        }
        boolean result = false;
        // A merged message is set to null so later stages skip it, and any egg stored on it is
        // replayed first.
        if (mergeIntoTarget(primaryTarget, first)) {
            if(first != null) {
                releaseEggMessage(first);
            }
            first = null;
            result = true;
        }
        if (mergeIntoTarget(primaryTarget, second)) {
            if(second != null) {
                releaseEggMessage(second);
            }
            second = null;
            result = true;
        }
        if (mergeIntoTarget(secondaryTarget, first)) {
            if(first != null) {
                releaseEggMessage(first);
            }
            first = null;
            result = true;
        }
        if (mergeIntoTarget(secondaryTarget, second)) {
            if(second != null) {
                releaseEggMessage(second);
            }
            second = null;
            result = true;
        }

        // An ended target frees the whole slot, target and message together.
        if (primaryTarget != null) {
            if (primaryTarget.isEnded()) {
                releaseTarget(primaryTarget);
                primaryTarget = null;
                primaryMessage = null;
            }
        } else {
            // With no target yet, a message with the same id raises the pending message's comboTo
            // to the higher value (pending 5, incoming 9 gives 9) and is consumed.
            if (isSameDoubleHit(first, primaryMessage)) {
                if (first.getComboTo() > primaryMessage.getComboTo()) {
                    primaryMessage.setComboTo(first.getComboTo());
                }
                first = null;
                result = true;
            } else if (isSameDoubleHit(second, primaryMessage)) {
                if (second.getComboTo() > primaryMessage.getComboTo()) {
                    primaryMessage.setComboTo(second.getComboTo());
                }
                second = null;
                result = true;
            } else {
                primaryMessage = null;
            }
        }

        if (secondaryTarget != null) {
            if (secondaryTarget.isEnded()) {
                releaseTarget(secondaryTarget);
                secondaryMessage = null;
                secondaryTarget = null;
            }
        } else {
            if (isSameDoubleHit(first, secondaryMessage)) {
                if (first.getComboTo() > secondaryMessage.getComboTo()) {
                    secondaryMessage.setComboTo(first.getComboTo());
                }
                first = null;
                result = true;
            } else if (isSameDoubleHit(second, secondaryMessage)) {
                if (second.getComboTo() > secondaryMessage.getComboTo()) {
                    secondaryMessage.setComboTo(second.getComboTo());
                }
                second = null;
                result = true;
            } else {
                secondaryMessage = null;
            }
        }

        // With both slots empty, the first message assigned lands in the secondary slot and the
        // next in the primary, so placing the higher-scoring one last puts it in the primary slot.
        GiftMessage[] messages = new GiftMessage[2];
        if (shouldPrioritize(first, second)) {
            assignToSlot(messages, second);
            assignToSlot(messages, first);
        } else {
            assignToSlot(messages, first);
            assignToSlot(messages, second);
        }
        // If reorderTargets swaps the slots it also swaps messages[0] and messages[1], so each
        // index stays with the slot that holds its message.
        reorderTargets(messages);
        if (messages[0] != null || messages[1] != null) {
            // Loading runs off the main thread; applyResults installs each target only if its
            // message is still the slot's message.
            executorService.execute(new ExecuteTask("LiveSmallGiftExcutor", messages[0], messages[1]));
            result = true;
        }

        return result;
    }

    /**
     * False when either message is null or the first has no double-hit id.
     */
    private boolean isSameDoubleHit(GiftMessage oldMessage, GiftMessage newMessage) {
        return oldMessage != null && newMessage != null && oldMessage.getDoubleHitId() != null &&
            oldMessage.getDoubleHitId().equals(newMessage.getDoubleHitId());
    }

    /**
     * True for any unfinished target whose message shares the id, even without a higher combo:
     * with target comboTo 5, an incoming 8 calls addCombo and an incoming 3 is just absorbed.
     */
    private boolean mergeIntoTarget(GiftTarget target, GiftMessage message) {
        if (target == null || message == null || target.isFinished()) {
            return false;
        }
        GiftMessage targetMessage = target.getMessage();
        boolean result = false;
        if (targetMessage != null && targetMessage.getDoubleHitId() != null && targetMessage.getDoubleHitId().equals
            (message.getDoubleHitId())) {
            result = true;
            if (message.getComboTo() > targetMessage.getComboTo()) {
                target.addCombo(message, true);
            }
        }
        return result;
    }

    /**
     * A null message never wins and any message beats null; otherwise only a strictly higher score
     * wins, so a tie keeps the current holder.
     */
    private boolean shouldPrioritize(GiftMessage message, GiftMessage compareMessage) {
        if(message==null) {
            return false;
        }
        if(compareMessage==null) {
            return true;
        }
        return GiftMessageComparator.getScore(message) > GiftMessageComparator.getScore(compareMessage);
    }

    /**
     * When the secondary score exceeds the primary score, drags each present target to the other
     * slot's offset, each drag gated on the other slot's score being at least 0, then swaps
     * targets and messages if either target moved.
     */
    private void reorderTargets(GiftMessage[] messages) {
        int priScore = GiftMessageComparator.getScore(primaryMessage);
        int secScore = GiftMessageComparator.getScore(secondaryMessage);
        if (priScore < secScore) {
            boolean changePriority = false;
            if (primaryTarget != null && secScore >= 0) {
                primaryTarget.animateDragTo(primaryTarget.getPosY(), computeOffsetY(height, primaryTarget.getViewHeight(),
                    false));
                changePriority = true;
            }
            if (secondaryTarget != null && priScore >= 0) {
                secondaryTarget.animateDragTo(secondaryTarget.getPosY(), computeOffsetY(height, secondaryTarget.getViewHeight
                    (), true));
                changePriority = true;
            }
            if (changePriority) {
                GiftTarget t = primaryTarget;
               GiftMessage m = primaryMessage;
                primaryTarget = secondaryTarget;
                primaryMessage = secondaryMessage;
                secondaryTarget = t;
                secondaryMessage = m;

                if (messages != null) {
                    GiftMessage msg = messages[0];
                    messages[0] = messages[1];
                    messages[1] = msg;
                }
            }
        }
    }

    /**
     * Competes only for one slot: the primary when the secondary outranks it or it is empty,
     * otherwise the secondary. A winner releases that slot's target, leaving it null until
     * ExecuteTask returns, and records itself in messages and the slot; a loser is dropped.
     */
    private void assignToSlot(GiftMessage[] messages, GiftMessage message) {
        if (message == null) {
            return;
        }
        if (shouldPrioritize(secondaryMessage, primaryMessage)) {
            if (shouldPrioritize(message, primaryMessage)) {
                releaseTarget(primaryTarget);
                primaryTarget = null;
                messages[0] = message;
                primaryMessage = message;
            }
        } else {
            if (shouldPrioritize(message, secondaryMessage)) {
                releaseTarget(secondaryTarget);
                secondaryTarget = null;
                messages[1] = message;
                secondaryMessage = message;
            }
        }
    }

    /**
     * Holds the messages chosen for each slot and the targets built for them; execute runs on the
     * pool and applyResults on the main thread.
     */
    private class ExecuteTask extends NamedRunnable {

        private GiftMessage firstMessage;

        private GiftMessage secondMessage;

        private GiftTarget firstTarget;

        private GiftTarget secondTarget;

        ExecuteTask(String name, GiftMessage first, GiftMessage second) {
            super(name);
            firstMessage = first;
            secondMessage = second;
        }

        @Override
        public void execute() {
            // A null result from loadAndCreateTarget is treated by applyResults as a failed load.
            if (firstMessage != null) {
                firstTarget = loadAndCreateTarget(firstMessage);
            }
            if (secondMessage != null) {
                secondTarget = loadAndCreateTarget(secondMessage);
            }
            if (mainHandler != null) {
                mainHandler.post(() -> applyResults());
            }
        }

        private void applyResults() {
            // Identity check: if the slot was given to another message in the meantime, this
            // target is not installed.
            if (firstMessage != null && firstMessage == primaryMessage) {
                if (firstTarget != null) {
                    primaryTarget = firstTarget;
                    startAnimation(true);
                    // Replays an egg that arrived while this target was loading.
                    releaseEggMessage(primaryMessage);
                } else {
                    // A failed load clears the slot's message so the slot counts as empty.
                    primaryMessage = null;
                }
            }

            if (secondMessage != null && secondMessage == secondaryMessage) {
                if (secondTarget != null) {
                    secondaryTarget = secondTarget;
                    startAnimation(false);
                    releaseEggMessage(secondaryMessage);
                } else {
                    secondaryMessage = null;
                }
            }
        }
    }

    /**
     * Clears the stored egg first, then forwards it to the delegate only when attachEggMessage
     * finds a live slot target for the message's double-hit id.
     */
    private void releaseEggMessage(GiftMessage message) {
        GiftMessage eggMessage = message.getEggMessage();
        if (eggMessage != null) {
            message.setEggMessage(null);
            if (attachEggMessage(message)) {
                delegateAnimator.acceptsMessage(eggMessage);
            }
        }
    }

    /**
     * Computes each orientation's inset once and caches it; a cached value of 0 or less is
     * computed again on the next call. The delegate receives the inset truncated to an int.
     */
    private void updateBottomInset(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (cachedPortHeight <= 0) {
                cachedPortHeight = computeBottomInset(orientation);
            }
            bottomInset = cachedPortHeight;
        } else {
            if (cachedLandHeight <= 0) {
                cachedLandHeight = computeBottomInset(orientation);
            }
            bottomInset = cachedLandHeight;
        }
        delegateAnimator.setBottomInset((int) bottomInset);
    }

    private float computeBottomInset(int orientation) {
        // The parsed resource size, taken against the screen size, plus 103 dp in portrait or 53
        // dp in landscape.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return parseDimension(GiftContext.getApplication().getResources().getString(R.string
                    .live_gift_audience_event_list_port_height), getScreenSize(orientation)) +
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 103, GiftContext.getApplication().getResources
                    ().getDisplayMetrics());
        } else {
            return parseDimension(GiftContext.getApplication().getResources().getString(R.string
                    .live_gift_audience_event_list_land_height), getScreenSize(orientation)) +
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, GiftContext.getApplication().getResources
                    ().getDisplayMetrics());
        }
    }

    // Parses "<percent>%", "<percent>%<dp>dp" or "<dp>dp" into pixels, the percent taken of totalValue.
    private static int parseDimension(String style, int totalValue) {
        // With totalValue 2000, "30%" gives 600 (600.5 truncated after adding 0.5), "30%10dp" adds
        // dpToPx(10) to that, and null, empty or unrecognised strings give 0.
        int dimen = 0;
        if (!TextUtils.isEmpty(style)) {
            int index = style.indexOf("%");
            if (index > -1) {
                String val = style.substring(0, index);
                // A percent part that fails the number pattern contributes 0, but a dp part after
                // it is still added.
                if (val.matches("[-+]?([0-9]*\\.[0-9]+|[0-9]+)")) {
                    dimen = (int) (totalValue * (Float.parseFloat(val) / 100) + 0.5f);
                }

                if (index < style.length() - 1) {
                    val = style.substring(index + 1);
                    if (val.endsWith("dip") || val.endsWith("dp")) {
                        val = val.replace("dip", "").replace("dp", "");
                    }
                    if (val.matches("[-+]?([0-9]*\\.[0-9]+|[0-9]+)")) {
                        dimen += DeviceUtils.dpToPx(Float.parseFloat(val));
                    }
                }
            } else {
                if (style.endsWith("dip") || style.endsWith("dp")) {
                    // This branch does not test the number pattern, so a non-numeric prefix before
                    // "dp" or "dip" makes Float.parseFloat throw NumberFormatException.
                    dimen = DeviceUtils.dpToPx(Float.parseFloat(style.substring(0, style.indexOf(style.endsWith("dp") ?
                        "dp" : "dip"))));
                }
            }
        }
        return dimen;
    }
}
