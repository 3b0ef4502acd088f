/*
 * A 67 dp floating avatar for a live broadcast: while live it spins continuously, and its close
 * button plays a shrink-and-fade before hiding the view. bind loads the avatar and a background
 * image, resets any earlier dismiss animation and starts or stops spinning to match the live flag.
 * Avatar taps report the view and its LiveInfoModel to the LiveInfoListener, close taps report a
 * dismiss. The shrink-and-fade exists only after setScaleTargetSize has run with a positive size;
 * until then closing stops the spin and reports the dismiss without animating.
 */
package com.renvozo.yupa.module.main.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.yupa.R;

public class LivingView extends FrameLayout implements Animator.AnimatorListener {
    /**
     * Both sizes are converted to pixels once, when the class is loaded.
     */
    private static final int SIZE = ScreenUtils.dipToPx(67f);
    private static final int PADDING = ScreenUtils.dipToPx(3.5f);

    private ImageView avatarView;
    private ImageView backgroundView;
    private ImageView closeView;
    private ObjectAnimator rotateAnimator;
    private LiveInfoListener clickListener;
    private AnimatorSet scaleAlphaAnimator;
    private LiveInfoModel liveInfo;
    /**
     * True between attach and detach; onAnimationEnd hides the view only while this is set.
     */
    private boolean attached;

    public LivingView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LivingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutParams(new LayoutParams(SIZE, SIZE));

        View rootView = inflate(context, R.layout.cr, this);

        avatarView = (ImageView) rootView.findViewById(R.id.i6);
        avatarView.setPadding(PADDING, PADDING, PADDING, PADDING);

        backgroundView = (ImageView) rootView.findViewById(R.id.ia);
        closeView = (ImageView) rootView.findViewById(R.id.i_);

        // One full turn every 5 seconds at constant speed, repeating until ended.
        rotateAnimator = ObjectAnimator.ofFloat(avatarView, "rotation", 0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setDuration(5000);

        bindClickListeners();
    }

    // 点击事件
    private void bindClickListeners() {
        avatarView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(LivingView.this, liveInfo);
            }
        });

        closeView.setOnClickListener(view -> {
            // Disabling the button stops repeat taps from restarting the dismiss while it plays;
            // bind re-enables it for a live view.
            closeView.setClickable(false);
            setRotateAnimate(false);
            setScaleAlphaAnimate(true);

            if (clickListener != null) {
                clickListener.onDismiss();
            }
        });
    }

    protected void setScaleTargetSize(int size) {
        if (size <= 0) return;
        // Scaling happens about the view's centre, so sliding down by half the lost height keeps
        // the bottom edge in place. For example, with SIZE at 201 px and size 100, scale is about
        // 0.4975 and translationY is (201 - 100) / 2 = 50.5 px.
        float scale = size * 1f / SIZE;
        float translationY = (SIZE - size) * 1f / 2;

        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(
                this, PropertyValuesHolder.ofFloat("scaleX", 1f, scale),
                PropertyValuesHolder.ofFloat("scaleY", 1f, scale),
                PropertyValuesHolder.ofFloat("translationY", 0f, translationY)
        );
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.setDuration(500);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        animator2.setDuration(500);

        scaleAlphaAnimator = new AnimatorSet();
        // The fade waits for both the 200 ms delay and the 500 ms scale to finish, so it starts
        // when the scale ends; the end of the whole set then hides the view through
        // onAnimationEnd.
        scaleAlphaAnimator.play(animator2).after(200).after(animator1);
        scaleAlphaAnimator.addListener(this);
    }

    public void setClickListener(LiveInfoListener liveInfoListener) {
        this.clickListener = liveInfoListener;
    }

    public void bind(boolean living, LiveInfoModel liveInfo) {
        if (getContext() == null) return;

        this.liveInfo = liveInfo;

        if(liveInfo != null && liveInfo.getLiveUser() != null) {
            String avatar = liveInfo.getLiveUser().getAvatar();
            // An empty avatar string falls back to the local placeholder resource, boxed so both
            // branches share one argument type.
            GlideImageLoader.loadCircleImage(getContext(), avatarView,
                    TextUtils.isEmpty(avatar) ? Integer.valueOf(R.mipmap.am) : avatar, R.mipmap.am);
        }

        GlideImageLoader.loadLocalImage(getContext(), backgroundView, R.mipmap.f_);

        // The reset runs before visibility is set: ending a running dismiss animation fires
        // onAnimationEnd, which hides an attached view, and the setVisibility below then overrides
        // that.
        resetAnimation();
        setRotateAnimate(living);
        closeView.setClickable(living);
        setVisibility(living ? VISIBLE : GONE);
    }

    private void resetAnimation() {
        setScaleAlphaAnimate(false);

        // Single-value holders with zero duration snap scale, translation and alpha back to their
        // resting values, undoing a finished shrink-and-fade.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f),
                PropertyValuesHolder.ofFloat("translationY", 0f),
                PropertyValuesHolder.ofFloat("alpha", 1f)
        );
        animator.setDuration(0);
        animator.start();
    }

    private void setRotateAnimate(boolean start) {
        if (start) {
            if(rotateAnimator.isStarted() == false) {
                rotateAnimator.start();
            }
        } else {
            if(rotateAnimator.isStarted() == true) {
                rotateAnimator.end();
            }
        }
    }

    private void setScaleAlphaAnimate(boolean start) {
        if (scaleAlphaAnimator == null) return;

        if (start) {
            if(scaleAlphaAnimator.isStarted() == false) {
                scaleAlphaAnimator.start();
            }
        } else {
            if(scaleAlphaAnimator.isStarted() == true) {
                scaleAlphaAnimator.end();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the animations are ended so the resulting onAnimationEnd does not hide
        // the view during detach.
        attached = false;
        setRotateAnimate(false);
        setScaleAlphaAnimate(false);
        super.onDetachedFromWindow();
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (attached) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
