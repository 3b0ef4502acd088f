/*
 * Places gift targets beside an anchor target supplied by a TargetProvider. canHandle accepts
 * every message and loads its rule and target on the AsyncTask thread pool. On the main thread,
 * the result is shown only when the provider returns an unfinished anchor and computePosition
 * yields a position; otherwise it is released to the pool. Shown targets raise the count that sets
 * their child index and are removed, counted down and released when dismissed. The anchor also
 * gets a PositionUpdater, which repositions its anchor argument when layout is reported.
 */
package com.renvozo.live.gift.animation.queue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.renvozo.live.gift.animation.listener.TargetLayoutListener;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.target.GiftTarget;
import com.renvozo.live.gift.common.utils.GiftDensity;
import com.renvozo.live.gift.data.message.GiftMessage;

import java.util.ArrayList;

public class QueueDecoder extends AbstractAnimateDecoder {

    /**
     * Per-target child-index step. With indexStep 1, shown targets get indexes 0, 1, 2 and so on.
     */
    static int indexStep = 1;
    /**
     * Holds loaded targets. A target stays here only while shown and is removed on dismissal or
     * when it cannot be shown.
     */
    private final ArrayList<GiftTarget> targets = new ArrayList<>();
    /**
     * Counts shown, not yet dismissed targets and drives the child index in showTarget.
     */
    private int count = 0;
    private TargetProvider provider;
    /**
     * This listener is installed only on shown targets, so each decrement matches an increment in
     * showTarget.
     */
    private GiftTarget.OnTargetDismissListener removeListener = new GiftTarget.OnTargetDismissListener() {
        @Override
        public void onTargetDismiss(GiftTarget target) {
            targets.remove(target);
            count--;
            releaseTarget(target);
        }
    };

    QueueDecoder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected float getAvailableHeight() {
        return height - topInset - bottomInset;
    }

    @Override
    public boolean canHandle(GiftMessage message) {
        // Always returns true because the outcome is known only after the background load ends;
        // failed loads are released without any report.
        new GiftLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,message);
        return true;
    }

    private void showTarget(GiftTarget target, float posX, float posY) {
        count++;
        // count is incremented first, so the first active target gets index 0.
        int index = indexStep * (count - 1);
        target.attach(context, container, posX, posY, index, width, GiftTarget.GiftFrom.LIVE_EGG);
        // Informs the DoneCallback only after the target is attached.
        notifyFinished();
    }

    /**
     * Positions relative to a reference view, the second argument. It uses the reference's size
     * and the rule's center_position fractions as a pivot, falling back to the reference's middle.
     * It returns null when the subject is missing or finished or there is no reference.
     */
    private float[] computePosition(GiftTarget target, GiftTarget anchor, float posX,
        float posY) {
        float[] result = null;
        if (target != null
                && !target.isFinished()
                && anchor != null) {
            int width = anchor.getViewWidth();
            int height = anchor.getViewHeight();
            float[] pivot = null;
            GiftRule rule = anchor.getRule();
            if (rule != null) {
                pivot = rule.getCenter_position();
            }
            int[] pivotSize = new int[2];
            float[] position = new float[2];
            if (pivot != null
                    && pivot.length == 2) {
                pivotSize[0] = (int) (pivot[0] * width);
                pivotSize[1] = (int) (pivot[1] * height);
            } else {
                pivotSize[0] = width >> 1;
                pivotSize[1] = height >> 1;
            }
            // Non-positive origins, such as the -1 passed at load time, fall back to the subject's
            // own position.
            position[0] = posX > 0 ? posX : target.getPosX();
            position[1] = posY > 0 ? posY : target.getPosY();
            float offsetX = GiftDensity.dp2px(230f) - pivotSize[0];
            float offsetY = position[1] + (target.getViewHeight() >> 1) - pivotSize[1];
            // Example: a 200x100 reference without center_position gives pivot (100,50); a subject
            // at y 300 and 80 high gives y 300+40-50 = 290. When the reference is within 2dp of
            // screen width, x is 0.
            result = new float[] { width + GiftDensity.dp2px(2f) >= GiftDensity.getScreenWidth() ? 0f : offsetX, offsetY };
        }
        return result;
    }

    int getActiveCount() {
        return count;
    }

    @Override
    public int getGiftType() {
        return -11;
    }

    void setProvider(TargetProvider provider) {
        this.provider = provider;
    }

    /**
     * Does nothing when the target is finished or no anchor is given; otherwise it moves the
     * anchor and sets its drag offset to the new y.
     */
    private class PositionUpdater implements TargetLayoutListener {

        @Override
        public void onLayout(@NonNull GiftTarget target, @Nullable GiftTarget anchor, float originX, float originY) {
            float[] position = computePosition(target, anchor, originX, originY);
            if (position != null
                    && anchor != null) {
                //重置坐标
                anchor.setPosition(position[0], position[1]);
                //重置拖动的偏移量
                anchor.setDragOffset(anchor.getPosY());
            }
        }
    }

    /**
     * Returns the anchor to place a new target beside. Null or a finished anchor means the loaded
     * target is released instead of shown.
     */
    public interface TargetProvider {

        GiftTarget provideTarget(GiftMessage message);


    }

    /**
     * Runs loadAndCreateTarget, with its file checks and bitmap loading, off the main thread; list
     * and view changes happen in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private class GiftLoadTask extends AsyncTask<GiftMessage,Integer,Boolean>{
        private GiftMessage message;
        private GiftTarget target;

        @Override
        protected Boolean doInBackground(GiftMessage... giftMessages) {

            // Only the first message passed to execute is used.
            message = giftMessages[0];

            if(message!=null) {

                target = loadAndCreateTarget(message);
            }
            return true;
        }


        @Override
        protected void onPostExecute(Boolean result){

            // result is always true and has no effect on what happens next.
            onTargetLoaded(result);
        }

        protected void onTargetLoaded(Boolean result){

            if(target!=null) {
                // Added before the anchor lookup; removed and released below if it is not shown.
                targets.add(target);
            }
            if (message != null && target != null) {
                GiftTarget anchor = provider != null ? provider.provideTarget(message) : null;
                if (anchor != null
                        && !anchor.isFinished()) {
                    anchor.setParentTarget(target);
                    anchor.setLayoutListener(new PositionUpdater());
                    // The anchor is the subject and the loaded target the reference, and the
                    // returned position is where the loaded target is attached.
                    float[] position = computePosition(anchor, target, -1f, -1f);
                    if (position != null) {
                        // The dismiss listener goes only on targets that are actually shown,
                        // keeping targets and count consistent.
                        target.setRemoveListener(removeListener);
                        showTarget(target, position[0], position[1]);
                        return;
                    }
                }
            }
            // The target was not shown, so the earlier add is undone and the target goes back to
            // the pool.
            if (target != null) {
                targets.remove(target);
                releaseTarget(target);
            }
        }
    }

}
