/*
 * Wraps one inflated ComboPointView as a GiftView that can be attached and detached, shown or
 * hidden, given a combo count and transformed. The view is created on the first attach and kept
 * for later ones. Until then every setter does nothing and every getter returns 0.
 */
package com.renvozo.live.gift.animation.target;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.live.gift.R;
import com.renvozo.live.gift.animation.view.ComboPointView;

public class ComboGiftView extends GiftView {

    private ComboPointView comboView;

    @Override
    public void attach(Context context, ViewGroup parent, int index) {
        if (comboView == null) {
            // Inflated without a root, so layout params on the layout's root are dropped and
            // addView supplies defaults.
            comboView = (ComboPointView) LayoutInflater.from(context).inflate(R.layout.gift_live_comb_view_live, null);
        }
        // The view must already be removed from any earlier parent, because addView rejects a
        // child that still has one.
        parent.addView(comboView, index);
        // Attached hidden (GONE) until a caller shows it.
        setVisible(false);
    }

    @Override
    public void detach(ViewGroup parent) {
        // Only removes the view; the instance is kept for the next attach.
        parent.removeView(comboView);
    }

    @Override
    public void setVisible(boolean visible) {
        if (comboView != null) {
            comboView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void setPoint(int point) {
        if (comboView != null) {
            comboView.setComboPoint(point);
        }
    }

    @Override
    public int getWidth() {
        // Size comes from the combo view's own combo dimensions, not from its laid-out size.
        return comboView != null ? comboView.getComboWidth() : 0;
    }

    @Override
    public int getHeight() {
        return comboView != null ? comboView.getComboHeight() : 0;
    }

    @Override
    public void setTranslationX(float value) {
        if (comboView != null) {
            comboView.setTranslationX(value);
        }
    }

    @Override
    public void setTranslationY(float value) {
        if (comboView != null) {
            comboView.setTranslationY(value);
        }
    }

    @Override
    public float getTranslationY() {
        return comboView != null ? comboView.getTranslationY() : 0;
    }

    @Override
    public void setAlpha(float value) {
        if (comboView != null) {
            comboView.setAlpha(value);
        }
    }

    @Override
    public void setScaleX(float value) {
        if (comboView != null) {
            comboView.setScaleX(value);
        }
    }

    @Override
    public void setScaleY(float value) {
        if (comboView != null) {
            comboView.setScaleY(value);
        }
    }

    @Override
    public float getScaleX() {
        return comboView != null ? comboView.getScaleX() : 0;
    }

    @Override
    public float getScaleY() {
        return comboView != null ? comboView.getScaleY() : 0;
    }

    @Override
    public void setRotation(float value) {
        if (comboView != null) {
            comboView.setRotation(value);
        }
    }
}
