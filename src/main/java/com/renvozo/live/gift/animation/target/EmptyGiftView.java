/*
 * Gift target with no view: attach reports completion at once through the callback, and getView
 * returns null.
 */
package com.renvozo.live.gift.animation.target;

import android.content.Context;
import android.view.ViewGroup;

import com.renvozo.live.gift.animation.queue.GiftCallback;

public class EmptyGiftView extends GiftTarget {

    public EmptyGiftView(boolean deferred) {
        super(deferred);
    }

    @Override
    protected void attach(Context context, ViewGroup parent, float x, float y, int index, final GiftCallback giftCallback) {
        giftCallback.onFinish();
    }

    @Override
    protected Object getView() {
        return null;
    }
}
