/*
 * Shows an LED-style banner gift: a background image plus rendered text and an icon inside a
 * padded content area. setupText renders the anchor name and icon into a TextIconRenderer. For a
 * positive rule speed, it also recomputes the rule's display time from the content width plus the
 * rendered width. attach reuses one LedTextView, applies scaled paddings and speed, adds it hidden
 * and reports ready once the background loads. startRule shows it, tryStartAnimation passes it the
 * renderer, and dismiss resets and removes it.
 */
package com.renvozo.live.gift.animation.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.queue.GiftCallback;
import com.renvozo.live.gift.animation.utils.GiftBitmapCache;
import com.renvozo.live.gift.animation.utils.TextIconRenderer;
import com.renvozo.live.gift.animation.view.LedTextView;
import com.renvozo.live.gift.data.message.GiftMessage;

public class LedGiftView extends GiftTarget {

    private LedTextView textView;

    private ViewGroup.LayoutParams layoutParams;

    private TextIconRenderer renderer;

    public LedGiftView() {
        super(false);
    }


    /**
     * @param icon 头像
     */
    public void setupText(int width, int height, float scale, GiftMessage message, GiftRule rule, Bitmap icon) {
        renderer = new TextIconRenderer(GiftContext.getApplication().getApplicationContext());
        renderer.setBaseHeight(32);
        renderer.setText(message.getAnchorName());
        renderer.setColor(Color.WHITE, 0);
        // Padding is subtracted in unscaled units; only the render size is multiplied by scale.
        int contentWidth = width - rule.getPadding_left() - rule.getPadding_right();
        int contentHeight = height - rule.getPadding_top() - rule.getPadding_bottom();
        renderer.renderTextWithIcon((int) (contentWidth * scale), (int) (contentHeight * scale), icon);
        if (rule.getSpeed() > 0) {
            // Width 400 with paddings 20 and 20 gives content 360. Speed 3000 then gives 0.12, and
            // a rendered width of 240 gives a display time of (360+240)/0.12 = 5000, truncated to
            // int.
            float speed = (contentWidth / rule.getSpeed());
            rule.setDisplay_time((int) ((contentWidth + renderer.getWidth()) / speed));
        }
    }

    @Override
    protected void attach(Context context, ViewGroup parent, float x, float y, int index, final GiftCallback giftCallback) {
        String image = getRuleImagePath();
        if (textView == null) {
            textView = new LedTextView(context);
            layoutParams = new ViewGroup.LayoutParams(getViewWidth(), getViewHeight());
        } else {
            textView.setRotation(0);
            textView.setAlpha(1);
            textView.setScaleX(1);
            textView.setScaleY(1);
            layoutParams.width = getViewWidth();
            layoutParams.height = getViewHeight();
        }
        // Rule paddings are scaled to the view and truncated to whole pixels; rule must be
        // non-null here.
        int paddingLeft = (int) (rule.getPadding_left() * scale);
        int paddingRight = (int) (rule.getPadding_right() * scale);
        int paddingTop = (int) (rule.getPadding_top() * scale);
        int paddingBot = (int) (rule.getPadding_bottom() * scale);
        textView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBot);
        textView.setSpeed(rule.getSpeed());
        textView.setVisibility(View.GONE);
        textView.setTranslationX(x);
        textView.setTranslationY(y);
        parent.addView(textView, index, layoutParams);
        // giftCallback fires only after the background drawable arrives.
        GiftBitmapCache.getInstance().loadDrawable(image, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                textView.setImageDrawable(drawable);
                giftCallback.onFinish();
            }
        });
    }


    @Override
    protected Object getView() {
        return textView;
    }

    @Override
    public void startRule(GiftRule rule) {
        super.startRule(rule);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean tryStartAnimation() {
        if (super.tryStartAnimation()) {
            textView.setBitmapSource(renderer);
            return true;
        }
        return false;
    }

    @Override
    protected void dismiss() {
        // When state is 4, teardown and super.dismiss are skipped.
        if (state == 4) {
            return;
        }
        if (textView != null) {
            textView.reset();
            if (textView.getParent() != null) {
                ((ViewGroup) textView.getParent()).removeView(textView);
            }
            textView.setVisibility(View.GONE);
        }
        super.dismiss();
    }
}
