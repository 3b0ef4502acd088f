/*
 * Tracks the selected index, the pager's scroll state and, for each title, the last reported share
 * of selection. onPageScrolled gives the two titles around the scroll position their shares and
 * zero to the rest. onPageSelected fires deselect and select, and when the pager is idle also sets
 * the shares to 1 and 0. Only a change in a share reaches the listener, as onEnter for a rise or
 * onLeave for a fall. setTotalCount must come before the callbacks, since it sizes the share
 * array.
 */
package com.renvozo.voicelive.common.view.indicator;

import android.support.v4.view.ViewPager;

/**
 * Turns the pager's callbacks into per-title events: which title is selected, and how far each
 * title is selected (0 to 1) while the pager scrolls between two pages, reported as entering
 * (rising) or leaving (falling).
 */
public class NavigatorHelper {

    public interface PagerChangeListener {
        void onSelect(int index, int totalCount);

        void onDeselect(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    private PagerChangeListener listener;
    private int totalCount;
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastScroll;
    private boolean skimOver;
    /** how far each title is selected, as last reported */
    private float[] shares = new float[0];

    public void setPagerChangeListener(PagerChangeListener listener) {
        this.listener = listener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // A new array resets every share to 0, so the next report above 0 arrives as onEnter.
        shares = new float[totalCount];
        if (currentIndex >= totalCount) {
            // Keeps the index inside the new count; with zero titles it becomes 0.
            currentIndex = Math.max(0, totalCount - 1);
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }

    /** Whether titles between the current page and a far target take part while the pager settles there. */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float scroll = position + positionOffset;
        // Direction comes from whether the scroll position grew since the last call, not from the
        // target page.
        boolean leftToRight = scroll >= lastScroll;
        lastScroll = scroll;
        // Without skimOver, a settle towards a page more than one away from the selected one
        // reports nothing, so the titles in between don't flash.
        if (!skimOver && scrollState == ViewPager.SCROLL_STATE_SETTLING && Math.abs(position - currentIndex) > 1) {
            return;
        }
        for (int i = 0; i < totalCount; i++) {
            // At position 2 with offset 0.25, title 2 gets 0.75, title 3 gets 0.25 and all others
            // get 0.
            float share = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            report(i, share, leftToRight);
        }
    }

    public void onPageSelected(int position) {
        int previous = currentIndex;
        // Updated before the checks, so it tracks the pager even with no listener or an
        // out-of-range page.
        currentIndex = position;
        if (listener == null || position < 0 || position >= totalCount) {
            return;
        }
        if (previous != position && previous >= 0 && previous < totalCount) {
            listener.onDeselect(previous, totalCount);
        }
        listener.onSelect(position, totalCount);
        // The shares are set here only when the pager is idle; during a scroll, onPageScrolled
        // sets them.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            for (int i = 0; i < totalCount; i++) {
                report(i, i == position ? 1f : 0f, position >= previous);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    private void report(int index, float share, boolean leftToRight) {
        float last = shares[index];
        // Equal shares are skipped, so repeated scroll callbacks fire events only on change.
        if (listener == null || share == last) {
            return;
        }
        shares[index] = share;
        if (share > last) {
            listener.onEnter(index, totalCount, share, leftToRight);
        } else {
            // onLeave gets how far the title has left: a share falling from 1 to 0.75 reports
            // 0.25.
            listener.onLeave(index, totalCount, 1f - share, leftToRight);
        }
    }
}
