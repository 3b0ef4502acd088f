/*
 * Abstract contract for a gift overlay view. It is attached at an index in a parent, shown or
 * hidden, sized, given a point count, and transformed through the AnimatedView methods.
 */
package com.renvozo.live.gift.animation.target;

import android.content.Context;
import android.view.ViewGroup;

import com.renvozo.live.gift.animation.AnimatedView;

public abstract class GiftView implements AnimatedView {

	public abstract void attach(Context context, ViewGroup parent, int index);

	public abstract void detach(ViewGroup parent);

	public abstract void setVisible(boolean visible);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void setPoint(int point);
}
