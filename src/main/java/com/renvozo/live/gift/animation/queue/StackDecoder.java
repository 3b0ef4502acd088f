/*
 * Base for decoders of gift type 1 that stack large gift targets in the container. Messages are
 * accepted when the dispatcher enqueues them. onTargetCreated positions a target inside the rule's
 * showing area: centred for rule types 3 and 4, random otherwise. onTargetAdded attaches the
 * target at a child index ordered by the message comparator and reserves its memory size with the
 * dispatcher. On dismissal the bytes are released, finished targets go back to the pool, and the
 * dispatcher is told the message is gone.
 */
package com.renvozo.live.gift.animation.queue;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.renvozo.live.gift.dispatch.DispatchMessage;
import com.renvozo.live.gift.dispatch.GiftMessageDispatcher;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.target.GiftTarget;
import com.renvozo.live.gift.animation.utils.GiftMessageComparator;
import com.renvozo.live.gift.data.message.GiftMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public abstract class StackDecoder extends AbstractAnimateDecoder {

    /**
     * Number of container children counted per target, so child indexes step by 3.
     */
    private static int slotsPerTarget = 3;
    /**
     * Attached targets, kept sorted by GiftMessageComparator; finished ones are dropped only in
     * recycleExpired.
     */
    private ArrayList<GiftTarget> activeTargets = new ArrayList<>(10);
    private Comparator<GiftTarget> targetComparator = new GiftMessageComparator<>();
    /**
     * recycleExpired sweeps every finished target, not only the one being dismissed.
     */
    private GiftTarget.OnTargetDismissListener removeCallback = new GiftTarget.OnTargetDismissListener() {
        @Override
        public void onTargetDismiss(GiftTarget target) {
            if (target != null) {
                // Pairs with addPendingBytes in onTargetAdded.
                messageFilter.releasePendingBytes(target.getMemorySize());
                if(target.getType() != 3) {
                    target.getType();
                }
            }
            //对已经结束的礼物进行回收
            recycleExpired();
            // The dispatcher is notified even for a null target, and then receives a null message.
            messageFilter.onGiftDismiss(target != null ? target.getMessage() : null);
        }
    };

    private final GiftMessageDispatcher messageFilter;

    StackDecoder(Context context, ViewGroup container, GiftMessageDispatcher messageFilter) {
        super(context, container);
        this.messageFilter = messageFilter;
    }

    @Override
    protected float getAvailableHeight() {
        return height;
    }


    @Override
    public boolean canHandle(GiftMessage message) {
        return messageFilter.enqueue(message);
    }

    @Override
    public void onTargetAdded(GiftTarget target) {

        // Without a container the target is not attached, not charged to the dispatcher, and
        // notifyFinished is not called.
        if (container == null) {
            return;
        }
        // Counts children not owned by active targets, before the add. Example: 5 children and one
        // active target give 5-3 = 2, and a new target sorted to index 1 attaches at 2+1*3 = 5.
        int offset = container.getChildCount() - activeTargets.size() * slotsPerTarget;
        activeTargets.add(target);
        Collections.sort(activeTargets, targetComparator);

        int h = target.getViewHeight();
        int w = target.getViewWidth();

        // Centres the view; x uses integer division, so width 1080 and view width 400 give 340. y
        // uses the height left between the insets.
        float x = width / 2 - w / 2;
        float y = (height - bottomInset - topInset) / 2 - h / 2;
        int i = indexOfTarget(target);

        target.attach(context, container, x, y, offset + i * slotsPerTarget, width,
                GiftTarget.GiftFrom.LARGE, orientation == Configuration.ORIENTATION_LANDSCAPE);
        target.setRemoveListener(removeCallback);
        // removeCallback releases the same size.
        messageFilter.addPendingBytes(target.getMemorySize());
        notifyFinished();
    }

    @Override
    public void onTargetCreated(GiftTarget target) {
        GiftRule rule = target.getRule();
        if (rule == null) {
            return;
        }
        // Rule types 3 and 4 are centred in the showing area; all others get a random spot.
        boolean centerInArea = false;
        if(rule.getType() == 3 || rule.getType() == 4){
            centerInArea = true;
        }
        layoutTarget(target,centerInArea);
    }


    @Override
    public DispatchMessage prepareInfo(GiftMessage message) {
        GiftRule rule = loadRule(message.getGiftId(), message.getGiftLocalPath(), "rule.json");
        DispatchMessage resetMessage = new DispatchMessage();
        //小礼物不需要reset
        resetMessage.giftRule = rule;
        // A missing rule gives needsReset false but still returns a message with a null rule.
        resetMessage.needsReset = rule != null &&
                (rule.getType() == 3 || rule.getType() == 4);


        return resetMessage;
    }

    @Override
    public int getGiftType() {
        return 1;
    }


    /**
     * 原点是在屏幕的左上角，右为X轴的正向，下为Y轴的正向
     * 计算随机的位置
     * 重新排列礼物
     */
        private void layoutTarget(GiftTarget target, boolean centerInArea) {

        GiftRule rule = target.getRule();
        if (rule == null) {
            return;
        }

        Random random = new Random();

        float width = this.width;
        float height = getAvailableHeight();


        float moveWidth = 0;
        float moveHeight = 0;
        // moving_area is [w,h] and showing_area is [x,y,w,h], both as fractions of width and
        // available height. Without showing_area the whole area is used.
        if (rule.getMoving_area() != null) {
            moveWidth = rule.getMoving_area()[0] * width;
            moveHeight = rule.getMoving_area()[1] * height;
        }
        float showX = 0;
        float showY = 0;
        float showWidth = width;
        float showHeight = height;
        if (rule.getShowing_area() != null) {
            showX = width * rule.getShowing_area()[0];
            showY = height * rule.getShowing_area()[1];
            showWidth = width * rule.getShowing_area()[2];
            showHeight = height * rule.getShowing_area()[3];
        }

        // Non-fixed targets are centred on their point by an offset of half their size.
        if (!target.isPositionFixed()) {
            int halfGiftWidth = target.getViewWidth() / 2;
            int halfGiftHeight = target.getViewHeight() / 2;
            target.setCenterOffset(-halfGiftWidth, -halfGiftHeight);
        }

        int moveX;
        int moveY;

        //在固定的区域居中显示
        if (centerInArea) {
            // Example: a showing area from 0 that is 1000 wide, with moving width 200, gives moveX
            // = (1000-200)/2 + 0 = 400.
            moveX = (int) ((showWidth - moveWidth) / 2f + showX);
            moveY = (int) ((showHeight - moveHeight) / 2f + showY);
        }
        //区域显示
        else {
            // The random offset falls in [0, show - moving); nextInt requires a positive bound,
            // hence the check.
            int xRandom = (int) (showWidth - moveWidth);
            moveX = (int) showX;

            if (xRandom > 0) {
                moveX += random.nextInt(xRandom);
            }

            int yRandom = (int) (showHeight - moveHeight);
            moveY = (int) showY;

            if (yRandom > 0) {
                moveY += random.nextInt(yRandom);
            }


            int viewX = (int) target.getPosX();
            int viewRight = viewX + target.getViewWidth();
            int viewY = (int) target.getPosY();
            int viewBottom = viewY + target.getViewHeight();


            // Keeps view position plus offset inside the showing area, with the left edge taking
            // precedence. Example: showX 0, width 1000, viewX 100, view 300 wide, moveX 700 gives
            // 1100 > 1000, so moveX becomes 600.
            if (moveX + viewX < showX) {
                moveX = (int) (showX - viewX);
            } else {
                float maxRight = showX + showWidth;
                if (moveX + viewRight > maxRight) {
                    moveX = (int) (maxRight - viewRight);
                }
            }

            if (moveY + viewY < showY) {
                moveY = (int) (showY - viewY);
            } else {
                float maxBottom = showY + showHeight;
                if (moveY + viewBottom > maxBottom) {
                    moveY = (int) (maxBottom - viewBottom);
                }
            }
        }

        // Final bounds are left to the target's clampPosition with the full width and available
        // height.
        target.clampPosition(moveX, moveY, width, height);
    }

    /**
     * After each removal the index is decremented, so the element shifted into slot i is still
     * checked.
     */
    private void recycleExpired() {
        for (int i = 0; i < activeTargets.size(); i++) {
            GiftTarget target = activeTargets.get(i);
            if (target != null && target.isFinished()) {
                releaseTarget(target);
                activeTargets.remove(i--);
            }
        }
    }

    /**
     * Matches by equals rather than identity and returns -1 for a null or absent target.
     */
    private int indexOfTarget(GiftTarget target) {
        if (target == null) {
            return -1;
        }
        for (int i = 0; i < activeTargets.size(); i++) {
            GiftTarget it = activeTargets.get(i);
            if (it != null && it.equals(target)) {
                return i;
            }
        }
        return -1;
    }
}
