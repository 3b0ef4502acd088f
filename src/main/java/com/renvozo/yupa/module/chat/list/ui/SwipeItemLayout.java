/*
 * Row container that slides its content sideways to reveal the area beyond it. Touches feed a
 * GestureDetector whose scroll callback drags the offset between 0 and maxScrollX, and releasing
 * the touch snaps the row open or shut. A static list of weak references to attached instances
 * lets one row close the others, so opening or tapping a row shuts the rest.
 */
package com.renvozo.yupa.module.chat.list.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SwipeItemLayout extends FlingFrameLayout {
	private View contentView;
	private int maxScrollX;
	public boolean isOpen;
	private int lastX;
	private int lastY;
	private GestureDetector gestureDetector;
	private float swipeThreshold = 0.3f;
	/**
	 * Shared by every instance; entries are added on attach and removed on detach, and the
	 * references are weak so the list itself does not keep views reachable.
	 */
	static List<WeakReference<SwipeItemLayout>> allInstances = new ArrayList<>();
	private OnClickListener clickListener;

	public void unregisterInstance() {
		for (int i = 0; i < allInstances.size(); i++) {
			WeakReference<SwipeItemLayout> weakReference = allInstances.get(i);
			if (weakReference != null && weakReference.get() == this) {
				allInstances.remove(i);
				break;
			}
		}
	}

	public void registerInstance() {
		allInstances.add(new WeakReference<>(this));
	}

	/**
	 * Stops each other row's motion and either animates it shut or jumps it to 0; with includeSelf
	 * set, this row is closed too.
	 */
	public void closeOthers(boolean includeSelf, boolean animate) {
		for (int i = 0; i < allInstances.size(); i++) {
			WeakReference<SwipeItemLayout> weakReference = allInstances.get(i);
			SwipeItemLayout swipeItemLayout = weakReference.get();
			if (swipeItemLayout != null) {
				if (includeSelf || swipeItemLayout != this) {
					swipeItemLayout.stopFling();
					if (animate) {
						swipeItemLayout.animateOpen(false);
					} else {
						swipeItemLayout.setScrollX(0);
					}
				}
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerInstance();
	}

	@Override
	protected void onDetachedFromWindow() {
		unregisterInstance();
		super.onDetachedFromWindow();
	}

	public SwipeItemLayout(Context context) {
		super(context);
		initGesture();
	}

	public SwipeItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGesture();
	}

	public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initGesture();
	}

	private void initGesture() {
		gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The content is the second child, so the layout needs at least two children, and that
		// child's width sets how far the row can slide.
		contentView = getChildAt(1);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The limit is the measured width minus one; e.g. content 200 px wide gives a limit of
		// 199.
		maxScrollX = contentView.getMeasuredWidth() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent. ACTION_DOWN:
				// Keeps the parent list from taking the gesture and halts any running fling so the
				// finger takes over.
				requestDisallowInterceptTouchEvent(true);
				stopFling();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				settle();
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaX = x - lastX;
				int deltaY = y - lastY;
				// A mostly vertical move hands the gesture back so the parent can scroll.
				if (Math.abs(deltaX) < Math.abs(deltaY)) {
					requestDisallowInterceptTouchEvent(false);
				}
				break;
		}
		lastX = x;
		lastY = y;
		// Consuming every event keeps the whole gesture stream, including up and cancel, coming
		// here.
		return true;
	}

	public void animateOpen(boolean openOrClose) {
		isOpen = openOrClose;
		int startScrollX = getScrollX();
		if (openOrClose && startScrollX != maxScrollX) {
			scrollToWithDuration(getScrollX(), maxScrollX, 500);
		} else if (!openOrClose && startScrollX != 0) {
			smoothScrollToOrigin(getScrollX(), 500);
		}
	}

	private void settle() {
		boolean toOpen = false;
		closeOthers(false, true);
		float scrollX = getScrollX();
		// With maxScrollX 199 and threshold 0.3, an offset past 139.3 opens, one under 59.7
		// closes, and one in between toggles the previous state.
		if (scrollX > maxScrollX * (1 - swipeThreshold)) {
			toOpen = true;
		} else if (scrollX < maxScrollX * swipeThreshold) {
			toOpen = false;
		} else {
			toOpen = !isOpen;
		}
		animateOpen(toOpen);
	}

	private int computeScrollDelta(float deltaX) {
		if (deltaX == 0) {
			return 0;
		}
		float scrollX = getScrollX();
		float destination = scrollX + deltaX;
		// Clamps the move so the offset stays between 0 and maxScrollX; e.g. at 150 of 199, a
		// delta of 80 returns 49 and a delta of -200 returns -150.
		if (destination <= 0) {
			return -(int) scrollX;
		}
		if (destination <= maxScrollX) {
			return (int) deltaX;
		} else {
			return maxScrollX - (int) scrollX;
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		this.clickListener = l;
	}

	class SwipeGestureListener implements GestureDetector.OnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (clickListener != null) {
				clickListener.onClick(SwipeItemLayout.this);
			}
			closeOthers(true, false);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
			// Multi-touch moves are consumed without scrolling.
			if (downEvent.getPointerCount() > 1 || currentEvent.getPointerCount() > 1) {
				return true;
			}
			int deltaX = computeScrollDelta(distanceX);
			scrollBy(deltaX, 0);
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
				return true;
			}
			int finalX = maxScrollX;
			// Velocities are negated because a leftward finger fling must raise the scroll offset;
			// x is bounded to the open range and y is pinned at 0.
			fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY, 0, finalX, 0, 0);
			return true;
		}
	}
}
