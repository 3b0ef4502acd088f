/*
 * Shows one image-based gift in a parent and drives its playback by rule type. attach reuses one
 * GiftImageView, adds it hidden, then loads a still image, a self-animating image, or a frame
 * sequence through FileFrameAnimator or WebPAnimator. It calls the GiftCallback when the gift may
 * proceed. startRule shows the view, tryStartAnimation starts playback if attach did not, and
 * dismiss stops and removes it. loadGeneration ties these together, so a load that finishes after
 * a later attach or a dismiss is ignored.
 */
package com.renvozo.live.gift.animation.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.queue.GiftCallback;
import com.renvozo.live.gift.animation.utils.FileFrameAnimator;
import com.renvozo.live.gift.animation.utils.GiftBitmapCache;
import com.renvozo.live.gift.animation.utils.GiftFrameSource;
import com.renvozo.live.gift.animation.utils.WebPAnimator;
import com.renvozo.live.gift.animation.view.GiftImageView;

public class ImageGiftView extends GiftTarget {

    private GiftImageView imageView;
    private GiftFrameSource animator;

    private ViewGroup.LayoutParams layoutParams;

    /**
     * Bumped by each attach that has a rule and by dismiss. Each load callback compares it with
     * the value it captured and drops its result when they differ.
     */
    private int loadGeneration;

    public ImageGiftView() {
        super(false);
    }

    /**
     * 添加礼物视图并加载图片
     *
     * @param context      上下文
     * @param parent       容器
     * @param x            视图横向位移
     * @param y            视图纵向位移
     * @param index        位置
     * @param giftCallback 准备完成的回调
     */
    @Override
    protected void attach(final Context context, ViewGroup parent, float x, float y, int index, final GiftCallback giftCallback) {
        String image = getRuleImagePath();
        // The first attach creates the view and its layout params. Later attaches reuse both, so
        // the previous gift's transforms are reset and the old parent link is removed before
        // addView.
        if (imageView == null) {
            imageView = new GiftImageView(context);
            layoutParams = new ViewGroup.LayoutParams(getViewWidth(), getViewHeight());
        } else {
            imageView.setRotation(0);
            imageView.setAlpha(1f);
            imageView.setScaleX(1);
            imageView.setScaleY(1);
            layoutParams.width = getViewWidth();
            layoutParams.height = getViewHeight();
            if (imageView.getParent() != null) {
                imageView.release();
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
        }
        imageView.setVisibility(View.GONE);
        imageView.setTranslationX(x);
        imageView.setTranslationY(y);
        parent.addView(imageView, index, layoutParams);
        if (rule != null) {
            // Copied into a final local so the load callbacks keep this rule even if the field
            // changes before they run.
            final GiftRule tempRule = rule;
            final int generation = ++loadGeneration;
            // With a null rule, or a type other than 0, 2, 3 or 4, giftCallback is never called
            // here.
            if (tempRule.getType() == 0) {
                GiftBitmapCache.getInstance().loadDrawable(image, new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // The drawable must be a BitmapDrawable; any other Drawable throws
                        // ClassCastException at this cast.
                        imageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                        giftCallback.onFinish();
                    }
                });
            } else if (tempRule.getType() == 2) {
                // Gift type 1 waits for the image before reporting ready. Other gift types report
                // ready at once and set the image and start its animation when the load completes.
                if (getMessage().getGiftType() == 1) {
                    GiftBitmapCache.getInstance().loadDrawable(image, new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            imageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                            imageView.startAnimation(tempRule, scale);
                            giftCallback.onFinish();
                        }
                    });
                } else {
                    giftCallback.onFinish();
                    GiftBitmapCache.getInstance().loadDrawable(image, new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            if (generation != loadGeneration) {
                                return;
                            }
                            imageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
                            imageView.startAnimation(tempRule, scale);
                        }
                    });
                }
            } else if (tempRule.getType() == 3) {
                // The animator pushes frames through callback into the view; readiness is reported
                // right after prepare, without waiting for any frame.
                animator = new FileFrameAnimator(callback);
                animator.prepare(image, tempRule);
                giftCallback.onFinish();
            } else if (tempRule.getType() == 4) {
                animator = new WebPAnimator(callback);
                animator.prepare(image, tempRule);
                giftCallback.onFinish();
            }
            if (tempRule.isPlay_at_start()) {
                startPlayback();
            }
        }

    }

    @Override
    protected Object getView() {
        return imageView;
    }

    @Override
    public void startRule(GiftRule rule) {
        super.startRule(rule);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Draws each frame from the active frame animator; frames are ignored while no view exists.
     */
    private GiftFrameSource.FrameCallback callback = new GiftFrameSource.FrameCallback() {

        @Override
        public void onFrame(Bitmap bmp) {
            if (imageView != null) {
                imageView.setImageBitmap(bmp);
            }
        }
    };

    @Override
    protected boolean tryStartAnimation() {
        if (super.tryStartAnimation()) {
            // Type 0 is a still image and never plays. Play-at-start rules already began during
            // attach, so they are not started again.
            if (rule.getType() != 0 && !rule.isPlay_at_start()) {
                startPlayback();
            }
            return true;
        }
        return false;
    }


    /**
     * Type 2 is played by the image view itself, and types 3 and 4 by the animator created in
     * attach, so attach must have run for the same type first.
     */
    private void startPlayback() {
        if (rule.getType() == 2) {
            imageView.start();
        } else if (rule.getType() == 3 || rule.getType() == 4) {
            animator.start();
        }
    }

    @Override
    protected void dismiss() {
        // When state is 4, nothing is torn down and super.dismiss is not called.
        if (state == 4) {
            return;
        }
        // Invalidates any image load still pending, so its callback cannot put a bitmap or
        // animation back on the removed view.
        loadGeneration++;
        if (imageView != null) {
            int type = rule.getType();
            imageView.setImageBitmap(null);
            if (type == 2) {
                imageView.release();
            } else if (type == 3 || type == 4) {
                animator.stop();
            }
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            imageView.setVisibility(View.GONE);
        }
        super.dismiss();
    }
}
