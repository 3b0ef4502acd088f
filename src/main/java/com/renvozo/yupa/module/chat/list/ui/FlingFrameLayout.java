/*
 * Frame layout whose content scroll is driven by a Scroller. The public methods start a fling or a
 * timed scroll and invalidate, and computeScroll then applies each new offset frame by frame until
 * the Scroller finishes.
 */
package com.renvozo.yupa.module.chat.list.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class FlingFrameLayout extends FrameLayout {
	private Scroller scroller;

	public FlingFrameLayout(@NonNull Context context) {
		super(context);
		initScroller();
	}

	public FlingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	public FlingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScroller();
	}

	private void initScroller() {
		scroller = new Scroller(getContext());
	}

	@Override
	public void computeScroll() {
		// True while an animation is running; invalidating again schedules another draw, so this
		// runs again on the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
	}

	public void fling(int startX, int startY, int velocityX, int velocityY,
							 int minX, int maxX, int minY, int maxY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		invalidate();
	}

	public void stopFling() {
		scroller.abortAnimation();
	}

	public void scrollToWithDuration(int startX, int endX, int duration) {
		scroller.startScroll(startX, 0, endX - startX, 0, duration);
		invalidate();
	}

	public void smoothScrollToOrigin(int startX, int duration) {
		// The distance is the negated start, so the scroll ends at x 0; e.g. from 120 it moves by
		// -120.
		scroller.startScroll(startX, 0, -startX, 0, duration);
		invalidate();
	}
}
