/*
 * Watches finger drags on a RecyclerView and tells one listener when a drag step pulls the content
 * toward its end. The constructor installs an inner gesture listener as the view's touch listener,
 * and that listener feeds every touch event into a GestureDetector. onScroll calls the listener
 * when one step's vertical distance reaches the system touch slop and no nested-scrolling parent
 * takes a one-pixel pre-scroll. canScrollDown and canScrollUp tell whether the list can still move
 * toward its end or its start.
 */
package com.renvozo.core;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 封装RecyclerView向下滑动的检测
 *
 */
public final class BottomScrollDetector {
    private final RecyclerView recyclerView;
    private GestureDetector gestureDetector;
    private float touchSlop;
    private OnBottomListener listener;

    /**
     * 作为onBottom监听器的回调
     */
    public interface OnBottomListener {
        void onBottom();
    }

    public BottomScrollDetector(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // The touch slop comes from the application context and is scaled for screen density, so
        // the trigger distance is a fixed physical length on any device.
        touchSlop = ViewConfiguration.get(recyclerView.getContext().getApplicationContext()).getScaledTouchSlop();

        GestureListener gestureListener = new GestureListener();
        gestureDetector = new GestureDetector(recyclerView.getContext().getApplicationContext(), gestureListener);
        // This replaces any touch listener set on the view before. onTouch returns false, so the
        // RecyclerView still gets every event for its own scrolling.
        recyclerView.setOnTouchListener(gestureListener);
    }

    public void setListener(OnBottomListener listener) {
        this.listener = listener;
    }

    /**
     * 判断RecyclerView是否能够向下滚动<br/>
     */
    public boolean canScrollDown() {
        return recyclerView.canScrollVertically(1);
    }

    /**
     * 判断RecyclerView是否能够向上滚动<br/>
     */
    public boolean canScrollUp() {
        return recyclerView.canScrollVertically(-1);
    }

    /**
     * RecyclerView的手势检测<br/>
     *
     */
    private class GestureListener implements GestureDetector.OnGestureListener, View.OnTouchListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // The result is true only when no nested-scrolling parent accepts vertical scrolling
            // and the list is already at its top.
            return !recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL) && !canScrollUp();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (listener == null) {
                return false;
            }

            // This offers one pixel of downward scroll to the nested-scrolling parents first. It
            // is true when a parent consumed part or all of it.
            final boolean parentConsumedScroll = recyclerView.dispatchNestedPreScroll(0, 1, null, null);
            // distanceY is the old Y minus the new Y for one step, so it is positive while the
            // finger moves up. For example, with a slop of 16 px, a step from y=500 to y=480 gives
            // 20 and fires, and a step to y=490 gives 10 and does not.
            if (!parentConsumedScroll && distanceY > 0 && touchSlop > 0 && distanceY >= touchSlop) {
                listener.onBottom();
            }

            return !parentConsumedScroll;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector needs the full event stream, including the down event, to turn moves
            // into onScroll calls.
            gestureDetector.onTouchEvent(event);

            return false;
        }
    }
}
