/*
 * Drives one gift display on screen. A subclass supplies the gift view through getView and the
 * abstract attach, and this class adds a user-info strip and a combo badge beside it, then moves
 * all three together as one AnimatedView. Data comes in through setRule and setMessage, setLayout
 * builds the start animations and the position, and attach adds the views and, except for LIVE,
 * calls startRule. The state field moves from -1 through start, display and combo to end (3) and
 * finished (4). A Handler-posted dismiss runnable, renewed on each combo, ends the display, and
 * dismiss releases the views, animations and references.
 */
package com.renvozo.live.gift.animation.target;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.R;
import com.renvozo.live.gift.animation.AnimatedView;
import com.renvozo.live.gift.animation.GiftAnimation;
import com.renvozo.live.gift.animation.GiftValueAnimator;
import com.renvozo.live.gift.animation.listener.TargetLayoutListener;
import com.renvozo.live.gift.animation.model.GiftAnimationParams;
import com.renvozo.live.gift.animation.model.GiftPosition;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.queue.GiftCallback;
import com.renvozo.live.gift.common.utils.DrawableUtils;
import com.renvozo.live.gift.common.utils.GiftDensity;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.live.gift.data.message.MultiRoomGiftMessage;

import java.util.ArrayList;

/**
 * Because it is an AnimatedView, a GiftAnimation started on this object, such as the end
 * animation, reaches the gift view, badge and strip through the overridden setters below.
 */
public abstract class GiftTarget implements AnimatedView {
    /**
     * Scaled size of the gift view, set in setLayout after buildAnimations may have multiplied
     * scale; width 300 with a last start scaleTo of 0.5 gives viewWidth 150.
     */
    private int viewWidth, viewHeight;
    /**
     * Top-left of the gift view in container coordinates. It is taken from setPosition or from the
     * end of a start-animation path, and updateListener rewrites posY while a drag move runs.
     */
    private float posX, posY;
    /**
     * Only dismiss sets 4, and it returns at once when state is already 4, so teardown runs once.
     */
    int state = -1;//0-start,1-breathe,2-combo,3-end,4-finish
    /**
     * Index of the start animation now playing; startAnimationListener advances it when each one
     * ends.
     */
    private int animIndex;
    /**
     * Milliseconds from the rule's display_time; every postDismissDelayed restarts the countdown
     * with this value.
     */
    private long displayTime;
    /**
     * Set by setLayout, then multiplied by the last start animation's scaleTo inside
     * buildAnimations, so it is the final on-screen scale.
     */
    float scale;
    /**
     * Last toY passed to animateDragTo; resetDragY sets it back to 0.
     */
    private float lastDragY;
    /**
     * Strip translation minus target position, taken when the strip is attached, so path updates
     * keep the strip at the same spot relative to the gift.
     */
    private float offsetX, offsetY;
    /**
     * Parent size from setLayout; it maps the message's fractional name coordinates to pixels.
     */
    private int screenWidth, screenHeight;
    /**
     * attach resets badgeScale to 0.7; it is the badge's resting scale, and the combo pop
     * multiplies it.
     */
    private float baseScale, badgeScale;
    /**
     * Strip height. LIVE sets it from its own dimension on every attach, while LARGE and
     * clampPosition fill it only while it is still 0 or below.
     */
    private int groupHeight;
    private int type;
    /**
     * While true, attach keeps posX/posY and buildAnimations does not take a path end; setLayout
     * clears it and setPosition sets it.
     */
    private boolean positionFixed;
    /**
     * Number shown on the badge; startRule resets it to 0 and each addCombo in display state
     * raises it.
     */
    private int comboCount;
    /**
     * When true and the source is not LARGE, start animations are not auto-started and the badge
     * pop animator is built but not started.
     */
    private boolean deferred;
    private GiftTarget parentTarget;
    private GiftMessage message;
    private GiftFrom from;
    GiftRule rule;
    private GiftAnimation moveAnimation;
    /**
     * Played in array order, one after another; tryStartAnimation sets the field to null once the
     * chain is over.
     */
    private GiftAnimation[] startAnimations;
    private ObjectAnimator slideAnimator;
    /**
     * Non-null while the badge pop runs; applyBadgeScale leaves the badge scale alone during that
     * time so it does not fight the pop.
     */
    private GiftValueAnimator scaleAnimator;
    private GiftValueAnimator alphaAnimator;
    /**
     * Built in startRule from the rule's end_animation and played by dismissRunnable before
     * dismiss.
     */
    private GiftAnimation endAnimation;
    /**
     * Created lazily as a ComboGiftView in onViewAttached; the transform setters use it without a
     * null check, so they need attach to have completed.
     */
    private GiftView badgeView;
    private ViewGroup container;
    private View userInfoView;
    private TextView nameView, giftNameView;
    private ImageView avatarView, verifiedView;
    private TargetLayoutListener moveListener;
    private OnTargetDismissListener removeListener;
    /**
     * Created on the first attach with the no-argument constructor, so it posts to the Looper of
     * the thread that attached; before that, postDismissDelayed does nothing.
     */
    private Handler handler;
    private long timestamp;
    private long memorySize;
    private OnGiftClickListener clickListener;
    /**
     * Reports the current message to clickListener. After dismiss the message is null, so a late
     * click passes null.
     */
    private View.OnClickListener userInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onGiftAvatarClick(message);
            }
        }
    };
    /**
     * Gets two kinds of value. A path animation yields an [x, y] array that places the strip, and
     * any other value is treated as a vertical move of the gift view, whose new translationY is
     * copied to the strip, posY and the badge.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            Object o = animator.getAnimatedValue();
            // Example: path point (100, 400) with offsets (-20, -30) puts the strip at (80, 370).
            if (o instanceof float[]) {
                if (userInfoView != null) {
                    float[] v = (float[]) o;
                    userInfoView.setTranslationX(v[0] + offsetX);
                    userInfoView.setTranslationY(v[1] + offsetY);
                }
            } else {
                // The gift view has already been moved by the animation, so its translationY is
                // the new top edge.
                if (getView() == null) return;
                float y = ((AnimatedView) getView()).getTranslationY();
                if (userInfoView != null) {
                    userInfoView.setTranslationY(offsetY + y);
                }
                posY = y;
                // Lays the badge out again to the right of the new posY.
                applyBadgeScale(badgeScale);
            }
        }
    };
    /**
     * Chains the start animations. Each end starts the next one with the same listener, and after
     * the last one the target moves into display state.
     */
    private AnimatorListenerAdapter startAnimationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Stops the chain if the target left state 0 (restart, end or dismiss) or the array
            // was released.
            if (state != 0 || startAnimations == null) return;
            animIndex++;
            if (animIndex < startAnimations.length) {
                GiftAnimation ga = startAnimations[animIndex];
                if (ga != null) {
                    ga.setAutoStart(shouldAutoStart());
                    ga.start((AnimatedView) getView(), startAnimationListener);
                    bindUpdateListener(ga);
                }
            } else {
                // All start animations are done; this sets state 1, starts the countdown and shows
                // pending combos.
                tryStartAnimation();
            }
        }
    };
    /**
     * Runs displayTime after the last postDismissDelayed. State 3 makes addCombo refuse, then the
     * end animation plays on this object so every view fades or moves together.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            state = 3;
            if (endAnimation != null) {
                endAnimation.start(GiftTarget.this, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // dismiss may already have run while the end animation played (for example
                        // through finishIfNotFinished), and this check skips a second call.
                        if (state != 4) {
                            dismiss();
                        }
                        endAnimation = null;
                    }
                });
            } else {
                dismiss();
            }
        }
    };
    /**
     * When a badge pop ends, the target goes back to display state. If more combos came in during
     * the pop, the next one is started, so counts advance one pop at a time: comboCount 3,
     * comboFrom 2, comboTo 6 pops 4, 5 and then 6.
     */
    private AnimatorListenerAdapter comboEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Once the end phase has begun, no further combo steps are shown.
            if (state >= 3) return;
            scaleAnimator = null;
            state = 1;
            if (message != null && comboCount < message.getComboTo()) {
                addCombo(message, false);
            }
        }
    };

    /**
     * Source kind. It picks the strip layout, size and placement, when the strip is shown, and
     * whether attach starts the rule; LIVE_EGG gets no strip.
     */
    public enum GiftFrom {
        LIVE, VIDEO, LARGE, LIVE_EGG
    }

    public interface OnTargetDismissListener {
        void onTargetDismiss(GiftTarget target);
    }

    public interface OnGiftClickListener {
        void onGiftAvatarClick(GiftMessage message);
    }


    /**
     * deferred holds start animations and badge pops back from starting on their own (see
     * shouldAutoStart and scaleBadgeIn).
     */
    public GiftTarget(boolean deferred) {
        this.deferred = deferred;
    }

    private GiftTarget getParentTarget() {
        return parentTarget;
    }

    public void setParentTarget(GiftTarget t) {
        parentTarget = t;
    }

    public void setLayoutListener(TargetLayoutListener listener) {
        moveListener = listener;
    }

    /**
     * Stores the container and defaults, then hands off to the subclass attach and continues in
     * onViewAttached. Indices stack views in order: idx 2 puts the gift view at 2, the strip at 3
     * and the badge at 4; a negative idx appends all of them.
     */
    public void attach(final Context context, final ViewGroup container, float p_x, float p_y, int idx, final int screenWidth, final GiftFrom from, boolean check_double) {
        if (context == null) return;
        if (handler == null) {
            handler = new Handler();
        }
        this.container = container;
        if (rule != null) {
            type = rule.getType();
        }
        // A cached strip from another source uses a different layout, so dropping it forces a new
        // inflate.
        if (userInfoView != null && this.from != from) {
            userInfoView = null;
        }
        this.from = from;
        this.baseScale = 1;
        this.badgeScale = 0.7f;
        if (!positionFixed) {
            posX = p_x;
            posY = p_y;
        }
        int userInfoIdx;
        if (idx >= 0) {
            userInfoIdx = idx + 1;
        } else {
            userInfoIdx = idx;
            idx = -1;
        }
        final int i = userInfoIdx;
        // The strip and badge are added only after the subclass reports its view attached, so
        // their indices sit after it.
        attach(context, container, posX, posY, idx, () -> onViewAttached(context, container, i, screenWidth, from, check_double));
    }

    /**
     * idx here is the strip's index. The badge goes one after it, or at that same index for
     * LIVE_EGG, which has no strip.
     */
    private void onViewAttached(Context context, ViewGroup container, int idx, int screenWidth, GiftFrom from, boolean check_double) {
        if (from != GiftFrom.LIVE_EGG) {
            int userInfoIdx;
            if (idx >= 0) {
                userInfoIdx = idx;
                idx++;
            } else {
                userInfoIdx = -1;
            }
            attachUserInfo(context, container, from, screenWidth, userInfoIdx, check_double);
        }
        if (badgeView == null) {
            badgeView = new ComboGiftView();
        }
        // Only gift type 0 gets a combo badge view in the container.
        if (getMessage().getGiftType() == 0) {
            badgeView.attach(context, container, idx < 0 ? -1 : idx);
        }
        // State -1 keeps clampPosition usable until the rule starts.
        state = -1;
        // LIVE targets wait for a later startRule or refreshRule from outside.
        if (from != GiftFrom.LIVE) {
            startRule(rule);
        }
    }

    public void attach(final Context context, final ViewGroup container, float p_x, float p_y, int idx, final int screenWidth, final GiftFrom from) {
        attach(context, container, p_x, p_y, idx, screenWidth, from, false);
    }

    /**
     * Fills and shows the strip, then slides it in from its full width to the left over 330 ms.
     * With no strip, no animator is made and the listener is never called.
     */
    public void slideUserInfo(final AnimatorListenerAdapter listener) {
        setUserName(message);
        showUserInfo();
        if (userInfoView != null) {
            float maxWidth = GiftContext.getApplication().getResources().getDimension(R.dimen.gift_live_user_info_max_width);
            slideAnimator = ObjectAnimator.ofFloat(userInfoView, "translationX", -maxWidth, 0);
            slideAnimator.setDuration(330);
            slideAnimator.addListener(listener);
            slideAnimator.start();
        }
    }

    /**
     * Restarts from state 0 with the current rule, with comboCount back to 0.
     */
    public void refreshRule() {
        if (rule != null) {
            startRule(rule);
        }
    }

    /**
     * Inflates or reuses the strip, keeps it GONE until showUserInfo, sizes and places it for the
     * source, records its offset from the target and adds it to the container.
     */
    private void attachUserInfo(Context context, final ViewGroup container, GiftFrom from, int width, int idx, boolean check_double) {
        // Defaults: zero width, wrap height, placed below (direction 3) and centred.
        int w = 0, h = ViewGroup.LayoutParams.WRAP_CONTENT, align = 0, direction = 3;
        if (userInfoView == null) {
            int layout = from == GiftFrom.LIVE ? R.layout.gift_live_user_name_view : R.layout.gift_live_large_gift_user_name_view;
            userInfoView = LayoutInflater.from(context).inflate(layout, null);
            nameView = (TextView) userInfoView.findViewById(R.id.tv_user_name);
            giftNameView = (TextView) userInfoView.findViewById(R.id.tv_gift_name);
            avatarView = (ImageView) userInfoView.findViewById(R.id.ivw_avatar);
            verifiedView = (ImageView) userInfoView.findViewById(R.id.ivw_v);
        } else {
            //复用view，重置view的状态
            LogHelper.debug("setUserInfo  --- --- INVISIBLE -----");
            // A reused strip still shows the last sender, so the name is hidden until setUserName
            // makes it visible.
            nameView.setVisibility(View.INVISIBLE);
            if (avatarView != null) {
                avatarView.setImageDrawable(DrawableUtils.getDrawable(avatarView.getContext(), R.drawable.gift_live_icon_avatar_middle));//复用view先设置默认头像
            }
        }
        if (giftNameView != null) {
            giftNameView.setVisibility(View.GONE);
        }
        userInfoView.setVisibility(View.GONE);
        userInfoView.setOnClickListener(userInfoClickListener);
        if (avatarView != null && from == GiftFrom.LIVE) {
            avatarView.setOnClickListener(userInfoClickListener);
        }
        // VIDEO: full width minus the margin on both sides, 6 dp below the target.
        if (from == GiftFrom.VIDEO) {
            align = GiftDensity.dp2px(6);
            w = width - (int) GiftContext.getApplication().getResources().getDimension(R.dimen.gift_live_user_info_margin) * 2;
        } else if (from == GiftFrom.LIVE) {
            //限制用户昵称和礼物名称的最大宽度
            int maxWidth = GiftDensity.dp2px(114);
            nameView.setMaxWidth(maxWidth);
            if (giftNameView != null) {
                giftNameView.setMaxWidth(maxWidth);
            }
            // LIVE: fixed width and group height, placed to the left of the target and centred
            // vertically.
            w = (int) GiftContext.getApplication().getResources().getDimension(R.dimen.gift_live_user_info_max_width);
            groupHeight = (int) GiftContext.getApplication().getResources().getDimension(R.dimen.gift_live_user_info_group_height);
            h = groupHeight;
            align = 0;
            direction = 0;
        } else if (from == GiftFrom.LARGE) {
            if (message != null) {
                message.getMessageUser().getNickName();
            }
            // 220 dp when a multi-room gift goes to a guest (giftFor 1), since the text names two
            // users; otherwise 170 dp.
            w = GiftDensity.dp2px((message instanceof MultiRoomGiftMessage && ((MultiRoomGiftMessage) message).getGiftFor() == 1) ? 220 : 170);
            align = GiftDensity.dp2px(7);
            if (groupHeight <= 0) {
                groupHeight = (int) GiftContext.getApplication().getResources().getDimension(R.dimen.gift_live_large_gift_user_info_group_height);
            }
            h = groupHeight;
            // The 0.56 factor matches the square-area width ratio used in computeUserInfoPosition.
            float scale = check_double ? 0.56f : 1.0f;
            userInfoView.setScaleX(scale);
            userInfoView.setScaleY(scale);
            // Above the target; for direction 2 computeOffsets subtracts align, so 7 dp lifts the
            // strip higher.
            direction = 2;
        }
        final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);

        float nameX = 0, nameY = 0;
        if (message != null) {
            nameX = message.getScreenNameX();
            nameY = message.getScreenNameY();
        }

        //使用视频方的坐标设置, 如果获取不到就按照自己的比例设置
        if (nameX > 0 && nameY > 0) {
            // Both fractions must be positive to be used; otherwise the strip is placed relative
            // to the target.
            float[] pos = computeUserInfoPosition(w, nameX, nameY, check_double);
            userInfoView.setTranslationX(pos[0]);
            userInfoView.setTranslationY(pos[1]);
        } else {
            layoutView(userInfoView, lp.width, lp.height, direction, true, 0, align, 1);
        }


        // Taken after positioning, so later path updates can put the strip back at this same
        // relative spot.
        offsetX = userInfoView.getTranslationX() - this.posX;
        offsetY = userInfoView.getTranslationY() - this.posY;
        // Keeps the index within the child count so addView gets a valid position; a negative
        // index still becomes -1 (append).
        idx = Math.min(container.getChildCount(), idx);
        container.addView(userInfoView, idx < 0 ? -1 : idx, lp);
    }

    /**
     * Turns fractional coordinates into a strip translation, centring the strip on the point with
     * an assumed 17 dp height. For a full screen of 1080 wide, 0.5 and a 400 px strip give x = 540
     * - 200 = 340. For a square area, the width is 0.56 × screenHeight, centred on the gift view,
     * and its left edge is posX - (squareWidth - viewWidth) / 2.
     */
    private float[] computeUserInfoPosition(int userInfoW, float widthPer, float heightPer, boolean isSquare) {
        if (isSquare) {
            int height = screenHeight;
            int userInfoH = GiftDensity.dp2px(17);
            float squareWidth = 0.56f * height;
            return new float[]{squareWidth * widthPer - (userInfoW >> 1) + (this.posX - (squareWidth - getViewWidth()) / 2.0f),
                    heightPer * height - (userInfoH >> 1)};
        }
        return new float[]{widthPer * screenWidth - (userInfoW >> 1),
                heightPer * screenHeight - (GiftDensity.dp2px(17) >> 1)};
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public boolean isPositionFixed() {
        return positionFixed;
    }

    /**
     * Marks the position fixed, so the next attach keeps it. setLayout clears the flag again, and
     * buildAnimations then fixes it to the path end.
     */
    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
        positionFixed = true;
    }

    /**
     * Requires a rule, since buildAnimations reads it at once. Order matters: buildAnimations may
     * raise scale, and only then are viewWidth/viewHeight taken from it.
     */
    public void setLayout(float parentWidth, float parentHeight, int width, int height, float scale) {
        state = -1;
        this.scale = scale;
        positionFixed = false;
        screenWidth = (int) parentWidth;
        screenHeight = (int) parentHeight;
        buildAnimations(rule, parentWidth, parentHeight, width, height);
        viewWidth = (int) (width * this.scale);
        viewHeight = (int) (height * this.scale);
    }

    /**
     * Rule type 3 goes through getImagePath, which can give a frame pattern; other types always
     * join the local path with the single image name.
     */
    String getRuleImagePath() {
        if (this.message == null || rule == null) {
            return null;
        }
        if (rule.getType() == 3) {
            return getImagePath(rule, this.message.getGiftLocalPath());
        } else {
            return this.message.getGiftLocalPath() + "/" + rule.getImage();
        }
    }

    /**
     * With a single image name it returns dir/name. Otherwise it builds a format pattern with %d
     * for the frame number, e.g. prefix f_ and extension .png give dir/f_%d.png.
     */
    public static String getImagePath(GiftRule rule, String filePath) {
        if (rule == null || filePath == null) {
            return null;
        }
        if (rule.getImage() != null) {
            return filePath + "/" + rule.getImage();
        } else {
            return filePath + "/" + rule.getImage_prefix() + "%d" + rule.getImage_extension();
        }
    }

    /**
     * After computeOffsets, it shifts by half the size lost when scaling about the centre:
     * viewWidth 100 at scale 0.8 moves x back by 10.
     */
    protected void layoutView(AnimatedView view, int viewWidth, int viewHeight, int direction, boolean centerX, float offsetX, float offsetY, float scale) {
        float[] pos = computeOffsets(viewWidth, viewHeight, direction, centerX, offsetX, offsetY, scale);
        if (viewWidth > 0 && scale != 1) {
            pos[0] -= viewWidth * ((1 - scale) / 2);
        }
        if (viewHeight > 0 && scale != 1) {
            pos[1] -= viewHeight * ((1 - scale) / 2);
        }
        view.setTranslationX(pos[0]);
        view.setTranslationY(pos[1]);
    }

    /**
     * Same placement math as the AnimatedView overload, for plain Views such as the strip.
     */
    private void layoutView(View view, int viewWidth, int viewHeight, int direction, boolean centerX, float offsetX, float offsetY, float scale) {
        float[] pos = computeOffsets(viewWidth, viewHeight, direction, centerX, offsetX, offsetY, scale);
        if (viewWidth > 0 && scale != 1) {
            pos[0] -= viewWidth * ((1 - scale) / 2);
        }
        if (viewHeight > 0 && scale != 1) {
            pos[1] -= viewHeight * ((1 - scale) / 2);
        }
        view.setTranslationX(pos[0]);
        view.setTranslationY(pos[1]);
    }

    /**
     * direction is a side: 0 left, 1 right, 2 above, 3 below the target. centerX centres on the
     * other axis. x0/y0 are the target's corner after scaling about its centre. E.g. viewWidth 200
     * at scale 0.5 gives x0 = posX + 50 and w = 100.
     */
    private float[] computeOffsets(int viewWidth, int viewHeight, int direction, boolean centerX, float offsetX, float offsetY, float scale) {
        float x = 0, y = 0;
        float x0 = posX + this.viewWidth * ((1 - scale) / 2);
        float y0 = posY + this.viewHeight * ((1 - scale) / 2);
        float w = this.viewWidth * scale;
        float h = this.viewHeight * scale;
        if (direction == 0) {//左
            // Left side: the view's right edge meets the target's scaled left edge.
            x = x0 - viewWidth + offsetX;
            y = y0 + offsetY;
            if (centerX) {
                y += (h - viewHeight) / 2;
            }
        } else if (direction == 1) {//右
            x = x0 + w + offsetX;
            y = y0 + offsetY;
            if (centerX) {
                y += (h - viewHeight) / 2;
            }
        } else if (direction == 2) {//上
            x = x0 + offsetX;
            // Above: offsetY is subtracted, so a positive value moves the view further up.
            y = y0 - viewHeight - offsetY;
            if (centerX) {
                x += (w - viewWidth) / 2;
            }
        } else if (direction == 3) {//下
            x = x0 + offsetX;
            y = y0 + h + offsetY;
            if (centerX) {
                x += (w - viewWidth) / 2;
            }
        }
        return new float[]{x, y};
    }

    //开始播放礼物动画.
    public void startRule(GiftRule rule) {
        // Display time comes from the rule passed in, while the end animation is built from the
        // stored rule field.
        displayTime = rule.getDisplay_time();
        state = 0;
        // State 0 with comboCount 0 lets addCombo only record combos until the start chain
        // finishes.
        comboCount = 0;
        if (this.rule != null && this.rule.getEnd_animation() != null) {
            endAnimation = new GiftAnimation(this.rule.getEnd_animation());
        }
        setUserName(message);
        startAnimation();
    }

    /**
     * With no start animations it goes straight to display state; otherwise it plays the first one
     * and the listener chains the rest.
     */
    private void startAnimation() {
        if (startAnimations == null) {
            tryStartAnimation();
        } else {
            if (from == GiftFrom.LARGE) {
                // LARGE shows its strip at the start of the entrance; other sources wait for
                // tryStartAnimation.
                showUserInfo();
            }
            animIndex = 0;
            GiftAnimation ga = startAnimations[0];
            if (ga != null) {
                ga.setAutoStart(shouldAutoStart());
                ga.start((AnimatedView) getView(), startAnimationListener);
                bindUpdateListener(ga);
            }
        }
    }

    /**
     * Only LARGE path animations push [x, y] values, so the strip follows the moving gift.
     */
    private void bindUpdateListener(GiftAnimation ga) {
        if (from == GiftFrom.LARGE && ga.hasPath()) {
            ga.setExternalListener(updateListener);
        }
    }

    /**
     * Whether start animations start at once: always, unless the target is deferred and not LARGE.
     */
    private boolean shouldAutoStart() {
        // LARGE always auto-starts, whatever the deferred flag says.
        return !deferred || from == GiftFrom.LARGE;
    }

    /**
     * Walks the list from the end because the last animation's scaleTo becomes part of scale and
     * every animation's range is divided by it. With a last scaleTo of 2, scale doubles and a
     * 0.5→2 step becomes 0.25→1, so the end frame is drawn at scale 1 on a view already sized for
     * 2.
     */
    private void buildAnimations(GiftRule rule, float parentWidth, float parentHeight, int width, int height) {
        if (rule.getStart_animation() == null || rule.getStart_animation().size() == 0) {
            return;
        }

        // Allocated once and reused by later setLayout calls, so its length comes from the first
        // build.
        if (this.startAnimations == null) {
            this.startAnimations = new GiftAnimation[rule.getStart_animation().size()];
        }

        if (rule.getStart_animation() != null && rule.getStart_animation().size() > 0) {
            float imageScale = 0;
            for (int i = rule.getStart_animation().size() - 1; i >= 0; i--) {
                GiftAnimationParams ap = rule.getStart_animation().get(i);
                GiftAnimation ga = new GiftAnimation(ap);
                startAnimations[i] = ga;

                if (i == rule.getStart_animation().size() - 1) {//只取最后一个的image的scale作为整体scale
                    imageScale = ga.getScaleTo();
                    if (imageScale > 0) {
                        scale *= imageScale;
                    }
                }
                // Stays 0 when the last scaleTo is not positive, and then no range is divided.
                if (imageScale != 1 && imageScale > 0) {
                    ga.setScaleFrom(ga.getScaleFrom() / imageScale);
                    ga.setScaleTo(ga.getScaleTo() / imageScale);
                }
                if (ap.positions != null) {
                    PointF[] pos = toPoints(ap.positions, parentWidth, parentHeight, width, height, scale);
                    PointF[] ctrl = ap.control_point == null ? null : toPoints(ap.control_point, parentWidth, parentHeight, width, height, scale);

                    // Going backwards, the first path found belongs to the highest-index animation
                    // with positions, and its last point becomes the resting position.
                    if (pos != null && !positionFixed) {
                        positionFixed = true;
                        posX = pos[pos.length - 1].x;
                        posY = pos[pos.length - 1].y;
                    }
                    if (pos != null) {
                        ga.buildPath(pos, ctrl);
                    }
                }

            }
        }
    }

    /**
     * Each GiftPosition maps to pixels using the parent size and the scaled target size.
     */
    private PointF[] toPoints(ArrayList<GiftPosition> source, float parentWidth, float parentHeight, int width, int height, float scale) {
        PointF[] result = new PointF[source.size()];
        for (int i = 0; i < source.size(); i++) {
            result[i] = source.get(i).getPosition(parentWidth, parentHeight, (int) (width * scale), (int) (height * scale), scale);
        }
        return result;
    }

    /**
     * Most callers cast the result to AnimatedView without a check; only applyTranslationY tests
     * the type.
     */
    protected abstract Object getView();

    /**
     * Adds the subclass view at idx and calls callback when it is attached; attach above relies on
     * that callback to add the strip and badge.
     */
    protected abstract void attach(Context context, ViewGroup container, float x, float y, int idx, GiftCallback callback);

    /**
     * LIVE shows the sender and a separate guest line. Other sources build one formatted line with
     * the sender cut to six characters plus "...", and colour the three characters right after the
     * sender name, so the span lines up only if the formatted text starts with fromName.
     */
    private void setMultiRoomUserName(final GiftMessage gift) {
        MultiRoomGiftMessage mrMsg = (MultiRoomGiftMessage) gift;
        String fromName = mrMsg.getUserEntity().getNickName();
        String toName = mrMsg.getGuestUser().getNickName();

        if (from == GiftFrom.LIVE) {
            nameView.setText(gift.getMessageUser().getNickName());
            setGuestGiftText(mrMsg.getGiftName(), toName, mrMsg.getPopularity());
        } else {
            if (!TextUtils.isEmpty(fromName) && fromName.length() > 6) {
                fromName = fromName.substring(0, 6) + "...";

            }
            SpannableStringBuilder format = new SpannableStringBuilder(String.format(GiftContext.getApplication().getResources()
                    .getString(R.string.live_gift_large_send_for_des), fromName, toName));
            ForegroundColorSpan fontSpan = new ForegroundColorSpan(Color.parseColor("#FFFFE400"));
            format.setSpan(fontSpan, fromName.length(), fromName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            nameView.setText(format);
        }

    }

    /**
     * Does nothing until a strip is inflated. Guest-targeted multi-room messages take their own
     * path, VIDEO shows the anchor name, and the rest show the sender, with LIVE adding the gift
     * line.
     */
    public void setUserName(final GiftMessage gift) {
        if (nameView == null) {
            return;
        }
        LogHelper.debug("setUserInfo  --- --- VISIBLE");
        nameView.setVisibility(View.VISIBLE);


        if (gift instanceof MultiRoomGiftMessage) {
            MultiRoomGiftMessage mrMsg = (MultiRoomGiftMessage) gift;
            if (mrMsg.getGiftFor() == 1
                    && mrMsg.getGuestUser() != null
                    && !TextUtils.isEmpty(mrMsg.getGuestUser().getNickName())) {
                setMultiRoomUserName(gift);
                return;
            }
        }

        if (from == GiftFrom.VIDEO) {
            String userName = gift.getAnchorName();
            nameView.setText(userName);
        } else {
            nameView.setText(gift.getMessageUser().getNickName());
            if (from == GiftFrom.LIVE) {
                setPopularityText(gift, gift.getPopularityOfGift());
            }
        }
    }

    public void setClickListener(OnGiftClickListener l) {
        clickListener = l;
    }

    /**
     * Hides the gift line when the view or either name is missing. The LIVE white span covers
     * toName from offset 3, so it depends on the recipient name sitting there in the format
     * string; popularity is added only when above 0.
     */
    private void setGuestGiftText(String giftName, String toName, long popularity) {
        if (giftNameView == null || TextUtils.isEmpty(giftName) || TextUtils.isEmpty(toName)) {
            if (giftNameView != null) giftNameView.setVisibility(View.GONE);
        } else {
            if (from == GiftFrom.LIVE) {
                String des = String.format(GiftContext.getApplication().getResources().getString(R.string.live_gift_send_for_des), toName, giftName);
                SpannableStringBuilder format = new SpannableStringBuilder(des);
                format.setSpan(new ForegroundColorSpan(Color.WHITE), 3, 3 + toName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (popularity > 0) {
                    format.append(String.format(GiftContext.getApplication().getResources().getString(R.string.live_gift_popularity_gift_count), popularity));
                }
                giftNameView.setText(format);
            } else {
                giftNameView.setText(giftName);
            }
            giftNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guest-targeted multi-room gifts on LIVE get the guest line; everything else gets the plain
     * gift-name line.
     */
    private void setPopularityText(GiftMessage gift, long popularity) {
        if (gift == null) {
            return;
        }
        if (gift instanceof MultiRoomGiftMessage) {
            MultiRoomGiftMessage mrMsg = (MultiRoomGiftMessage) gift;
            if (mrMsg.getGiftFor() == 1
                    && mrMsg.getGuestUser() != null
                    && !TextUtils.isEmpty(mrMsg.getGuestUser().getNickName())) {
                if (from == GiftFrom.LIVE) {
                    String name = mrMsg.getGuestUser().getNickName();
                    nameView.setText(gift.getMessageUser().getNickName());
                    setGuestGiftText(gift.getGiftName(), name, gift.getPopularity());
                    return;
                }
            }
        }
        setGiftNameText(gift.getGiftName(), popularity);
    }

    /**
     * Hides the line for an empty name; LIVE adds the send wording and a popularity count above 0.
     */
    private void setGiftNameText(String giftName, long popularity) {
        if (giftNameView == null || TextUtils.isEmpty(giftName)) {
            if (giftNameView != null) giftNameView.setVisibility(View.GONE);
        } else {
            if (from == GiftFrom.LIVE) {
                String src = String.format(GiftContext.getApplication().getResources().getString(R.string.live_gift_send_text_des), giftName);
                if (popularity > 0) {
                    src += String.format(GiftContext.getApplication().getResources().getString(R.string.live_gift_popularity_gift_count), popularity);
                }
                giftNameView.setText(src);
            } else {
                giftNameView.setText(giftName);
            }
            giftNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false only once the end phase has begun. Before start (-1), during the start chain
     * (0) or during a pop (2), it merges comboTo into the current message for later catch-up. In
     * display state (1) it shows the next count: comboCount 4 with comboFrom 3 becomes 5.
     */
    public boolean addCombo(final GiftMessage gift, boolean action) {

        if (state >= 3) return false;
        int now = gift.getComboFrom();
        int to = gift.getComboTo();
        if (state == 2 || state <= 0) {
            this.message.setComboTo(Math.max(to, this.message.getComboTo()));
            // action is false for internal catch-up calls, and state -1 has no running countdown
            // to extend.
            if (!action || state == -1) return true;
            postDismissDelayed();
        } else {
            if (badgeView != null) {
                state = 2;
                // Merged into this.message, which the catch-up in comboEndListener and
                // tryStartAnimation reads.
                this.message.setComboTo(Math.max(to, this.message.getComboTo()));
                comboCount = Math.max(now, comboCount + 1);
                badgeView.setPoint(comboCount);
                applyBadgeScale(badgeScale);
                badgeView.setVisible(true);

                scaleBadgeIn();//添加连击后的连击动画变化

                // A combo from outside renews the display time; catch-up steps do not.
                if (action) postDismissDelayed();
                // Posted through the handler so the text update runs on the handler's thread after
                // this call returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setPopularityText(gift, gift.getPopularityOfGift());
                    }
                });
            }
        }
        return true;
    }

    public void resetDragY() {
        lastDragY = 0;
    }

    public void setRule(GiftRule gr) {
        rule = gr;
    }

    public GiftRule getRule() {
        return rule;
    }

    /**
     * Limits the combo run to 10 steps by moving comboFrom up: comboFrom 1 with comboTo 25 becomes
     * 15.
     */
    public void setMessage(final GiftMessage gift) {
        this.message = gift;
        if (gift == null) return;
        if (gift.getComboFrom() + 10 < gift.getComboTo()) {
            gift.setComboFrom(gift.getComboTo() - 10);
        }
    }

    public GiftMessage getMessage() {
        return message;
    }

    /**
     * The scale and translationY getters return 0 and do not read the views.
     */
    @Override
    public float getScaleX() {
        return 0;
    }

    @Override
    public float getScaleY() {
        return 0;
    }

    /**
     * Every view gets the same absolute value, not its own offset; badgeView must already exist.
     */
    @Override
    public void setTranslationX(float translationX) {
        ((AnimatedView) getView()).setTranslationX(translationX);
        badgeView.setTranslationX(translationX);
        if (userInfoView != null) {
            userInfoView.setTranslationX(translationX);
        }
    }

    @Override
    public float getTranslationY() {
        return 0;
    }

    /**
     * Moves only the gift view, and only when getView returns an AnimatedView.
     */
    public void applyTranslationY(float tsy) {
        Object viewObj = getView();
        if (viewObj instanceof AnimatedView) {
            ((AnimatedView) viewObj).setTranslationY(tsy);
        }
    }

    /**
     * Like setTranslationX, the same absolute y is written to the gift view, badge and strip.
     */
    @Override
    public void setTranslationY(float translationY) {
        applyTranslationY(translationY);
        badgeView.setTranslationY(translationY);
        if (userInfoView != null) {
            userInfoView.setTranslationY(translationY);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        ((AnimatedView) getView()).setAlpha(alpha);
        badgeView.setAlpha(alpha);
        if (userInfoView != null) {
            userInfoView.setAlpha(alpha);
        }
    }

    @Override
    public void setScaleX(float scaleX) {
        ((AnimatedView) getView()).setScaleX(scaleX);
        badgeView.setScaleX(scaleX);
        if (userInfoView != null) {
            userInfoView.setScaleX(scaleX);
        }
    }

    @Override
    public void setScaleY(float scaleY) {
        ((AnimatedView) getView()).setScaleY(scaleY);
        badgeView.setScaleY(scaleY);
        if (userInfoView != null) {
            userInfoView.setScaleY(scaleY);
        }
    }

    @Override
    public void setRotation(float rotation) {
        ((AnimatedView) getView()).setRotation(rotation);
        badgeView.setRotation(rotation);
        if (userInfoView != null) {
            userInfoView.setRotation(rotation);
        }
    }

    public boolean isFinished() {
        return state == 4;
    }

    public boolean isEnded() {
        return state >= 3;
    }

    /**
     * Safe to call more than once, since dismiss returns early when the state is already finished.
     */
    public void finishIfNotFinished() {
        if (state != 4) {
            dismiss();
        }
    }

    /**
     * Moves from start to display state once; any other state returns false. It starts the
     * countdown, shows the strip where due, replays pending combos and starts a queued drag move.
     */
    protected boolean tryStartAnimation() {
        if (state != 0) return false;
        state = 1;
        postDismissDelayed();

        final int to = message.getComboTo();
        // LARGE targets with start animations already showed the strip in startAnimation; LIVE
        // shows it through slideUserInfo.
        if (from == GiftFrom.VIDEO || (from != GiftFrom.LIVE && this.startAnimations == null)) {
            showUserInfo();
        }
        // After this, startAnimationListener ignores late callbacks and clampPosition no longer
        // shifts paths.
        startAnimations = null;

        if (to > 0) {
            addCombo(message, false);
        }
        notifyMoveAnimation();
        return true;
    }

    /**
     * Views must be touched on the main thread. Off it, the work is posted and skipped if the
     * target finished in the meantime. The avatar loads through Glide as a circle crop with the
     * default avatar as placeholder.
     */
    private void showUserInfo() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (userInfoView != null) {
                userInfoView.setVisibility(View.VISIBLE);
            }
            if (from != GiftFrom.LIVE) {
                fadeInUserInfo();
            }
            if (giftNameView != null) {
                setPopularityText(message, message.getPopularityOfGift());
            }
            if (avatarView != null) {
                Glide.with(avatarView.getContext().getApplicationContext())
                        .load(message.getMessageUser().getUrl())
                        .apply(RequestOptions.circleCropTransform()
                                .placeholder(DrawableUtils.getDrawable(avatarView.getContext(), R.drawable.gift_live_icon_avatar_middle))).into(avatarView);
            }

            if (verifiedView != null) {
                // The badge is visible exactly when isVerified() is true; the null branch makes
                // isEmpty true and the badge GONE.
                verifiedView.setVisibility(TextUtils.isEmpty(message.isVerified() ? "true" : null) ? View.GONE : View.VISIBLE);
            }
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state != 4) {
                        if (userInfoView != null) {
                            userInfoView.setVisibility(View.VISIBLE);
                        }
                        if (from != GiftFrom.LIVE) {
                            fadeInUserInfo();
                        }
                        if (giftNameView != null) {
                            setPopularityText(message, message.getPopularityOfGift());
                        }
                        if (avatarView != null) {
                            Glide.with(avatarView.getContext().getApplicationContext())
                                    .load(message.getMessageUser().getUrl())
                                    .apply(RequestOptions.circleCropTransform()
                                            .placeholder(DrawableUtils.getDrawable(avatarView.getContext(), R.drawable.gift_live_icon_avatar_middle))).into(avatarView);
                        }
                        if (verifiedView != null) {
                            verifiedView.setVisibility(TextUtils.isEmpty(message.isVerified() ? "true" : null) ? View.GONE : View.VISIBLE);
                        }
                    }
                }
            });

        }


    }

    /**
     * Cancels an earlier fade, then ramps strip alpha from 0 to 1 over 300 ms using the animated
     * fraction.
     */
    private void fadeInUserInfo() {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        alphaAnimator = GiftValueAnimator.ofFloats(new float[]{0f, 1f});
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (userInfoView != null) {
                    userInfoView.setAlpha(animation.getAnimatedFraction());
                }
            }
        });
        alphaAnimator.setDuration(300);
        alphaAnimator.start();
    }

    /**
     * The badge is set to scale 0 so it is hidden for the 10 ms delay, then pops 0.8→1.5→1 times
     * badgeScale over 166 ms: with 0.7 that is 0.56, 1.05, 0.7. comboEndListener runs when it
     * ends.
     */
    private void scaleBadgeIn() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        badgeView.setScaleX(0);
        badgeView.setScaleY(0);

        scaleAnimator = GiftValueAnimator.ofFloats(new float[]{0.8f, 1.5f, 1f});
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                badgeView.setScaleX(badgeScale * scale);
                badgeView.setScaleY(badgeScale * scale);
            }
        });
        scaleAnimator.addListener(comboEndListener);
        scaleAnimator.setStartDelay(10);
        scaleAnimator.setDuration(166);
        if (!deferred) {
            scaleAnimator.start();
        }
    }

    /**
     * Removing first keeps a single pending dismiss, so each call restarts the full displayTime.
     */
    private void postDismissDelayed() {
        if (handler != null) {
            handler.removeCallbacks(dismissRunnable);
            handler.postDelayed(dismissRunnable, displayTime);
        }
    }

    /**
     * Sets state 4 first so the end-animation listener, posted runnables and the move checks see
     * it. It then stops animations, returns shared transforms to 1, detaches the strip and badge,
     * cancels the countdown and notifies the remove listener before clearing references.
     */
    protected void dismiss() {
        if (state == 4)
            return;
        state = 4;
        if (container != null) {
            if (endAnimation != null) {
                endAnimation.stop();
            }
            if (moveAnimation != null) {
                moveAnimation.stop();
            }
            // These setters also reach the gift view, so it goes back to full alpha and scale 1.
            setAlpha(1);
            setScaleX(1);
            setScaleY(1);
            endAnimation = null;
            moveAnimation = null;
            if (userInfoView != null) {
                container.removeView(userInfoView);
            }
            if (badgeView != null) {
                badgeView.detach(container);
            }

            container = null;
        }
        scaleAnimator = null;
        releaseAnimations();
        if (message != null) {
            message.setEggMessage(null);
        }
        if (handler != null) {
            handler.removeCallbacks(dismissRunnable);
        }
        // Called while message and rule are still set, so the listener can still read them.
        if (removeListener != null) {
            removeListener.onTargetDismiss(this);
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }

        //释放内存.
        setParentTarget(null);
        message = null;
        rule = null;
        slideAnimator = null;
    }

    /**
     * Stops every built start animation and drops the array, so a later setLayout allocates a new
     * one.
     */
    private void releaseAnimations() {
        if (startAnimations != null) {
            for (int i = 0; i < startAnimations.length; i++) {
                GiftAnimation ga = startAnimations[i];
                if (ga != null) {
                    ga.stop();
                }
            }
        }
        startAnimations = null;
    }

    public int getType() {
        return type;
    }

    /**
     * Shifts the gift view, badge and strip by the same delta, only in display or combo state, and
     * passes the delta on to the layout listener when a parent target is set.
     */
    public void translateY(float translation) {
        if (state == 1 || state == 2) {
            posY += translation;
            AnimatedView view = (AnimatedView) getView();
            view.setTranslationY(view.getTranslationY() + translation);
            badgeView.setTranslationY(badgeView.getTranslationY() + translation);
            if (userInfoView != null) {
                userInfoView.setTranslationY(userInfoView.getTranslationY() + translation);
            }
            if (moveListener != null && getParentTarget() != null) {
                moveListener.onLayout(this, getParentTarget(), -1f, translation);
            }
        }
    }

    public void setRemoveListener(OnTargetDismissListener l) {
        removeListener = l;
    }

    /**
     * Only before start (state -1) it pulls the target back inside the width, and splits the
     * overflow evenly when the target is wider than the area. For posX 50, viewWidth 300 and width
     * 200, dx becomes -100, placing it from -50 to 250.
     */
    public void clampPosition(float dx, float dy, float width, float height) {
        if (state == -1) {
            if (posX + viewWidth + dx > width) {
                dx = width - posX - viewWidth;
                if (posX + dx < 0) {
                    dx = (posX + dx) / 2f - posX;
                }
            } else if (posX + dx < 0) {
                dx = -posX;
                if (posX + viewWidth + dx > width) {
                    dx = dx - ((posX + viewWidth + dx) - width) / 2f;
                }
            }
            if (groupHeight <= 0) {
                groupHeight = (int) GiftContext.getApplication().getResources().getDimension(R.dimen.gift_live_large_gift_user_info_group_height);
            }
            // Only the bottom edge is clamped; a position above the top is kept.
            if (posY + viewHeight + dy > height) {
                dy = height - posY - viewHeight;
            }
            posX += dx;
            posY += dy;
            // Start paths get the same shift, so the entrance still ends at the clamped position.
            if (startAnimations != null) {
                for (GiftAnimation ga : startAnimations) {
                    if (ga == null) continue;
                    ga.offsetPath(dx, dy);
                }
            }
        }
    }

    public void setTimestamp(long ts) {
        timestamp = ts;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Bytes the target's frames take; decoders add it to the dispatcher's memory budget.
     */
    public void setMemorySize(long size) {
        memorySize = size;
    }

    public long getMemorySize() {
        return memorySize;
    }

    /**
     * Takes y as the last drag, so animateDragTo skips a move to where the target already is.
     */
    public void setDragOffset(float y) {
        lastDragY = y;
    }

    /**
     * The offset from the target's centre to its corner, e.g. (-w/2, -h/2); clampPosition then
     * adds the centre point it is moved to.
     */
    public void setCenterOffset(int x, int y) {
        // Stores x and y directly as the position and marks it fixed, so attach and
        // buildAnimations keep them until setLayout.
        setPosition(x, y);
    }

    /**
     * Repeated identical toY values are skipped until resetDragY. Each new one replaces the running
     * move with a 300 ms one.
     */
    public void animateDragTo(float fromY, float toY) {
        // Finished targets ignore moves.
        if (toY != lastDragY && state != 4) {
            lastDragY = toY;
            if (moveListener != null && getParentTarget() != null) {
                moveListener.onLayout(this, getParentTarget(), -1f, toY);
            }
            // Uses updateListener, so the strip, posY and badge follow the gift view. It starts
            // now in states 1 to 3; otherwise tryStartAnimation starts it later.
            GiftAnimation ga = new GiftAnimation();
            ga.setTranslationYFrom(fromY);
            ga.setTranslationYTo(toY);
            ga.setDuration(300);
            ga.setExternalListener(updateListener);
            ga.setAutoStart(true);
            setMoveAnimation(ga);
            notifyMoveAnimation();
        }
    }

    /**
     * Only one move runs at a time; the old one is stopped before it is replaced.
     */
    private void setMoveAnimation(GiftAnimation mAnim) {
        if (moveAnimation != null) {
            moveAnimation.stop();
        }
        moveAnimation = mAnim;
    }

    /**
     * Runs only between start and finish. The posted path checks moveAnimation again because
     * dismiss may clear it before the post runs.
     */
    private void notifyMoveAnimation() {
        if (moveAnimation != null && state > 0 && state < 4) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (moveAnimation != null) {
                            moveAnimation.start((AnimatedView) getView());
                        }
                    }
                });
            } else {
                moveAnimation.start((AnimatedView) getView());
            }
        }
    }

    /**
     * Lays the badge to the right of the target, centred vertically, with an x offset of (scale -
     * 1) / 2 × width that closes the gap left by scaling about its centre: width 100 at 0.7 shifts
     * it 15 px left. It sets the scale only when no pop is running.
     */
    private void applyBadgeScale(float scale) {
        int w = badgeView.getWidth();
        int h = badgeView.getHeight();
        badgeScale = scale;
        layoutView(badgeView, w, h, 1, true, (int) ((scale - 1) / 2 * w), 0, 1);
        if (scaleAnimator == null) {
            badgeView.setScaleX(scale);
            badgeView.setScaleY(scale);
        }
    }

}
