/*
 * Extends RecyclerView with ordered header and footer views, plus a callback that reports on
 * downward scrolls whether the end of the content has come into view. Extra views are kept as
 * ExtraViewInfo entries that a HeaderFooterAdapter reads to count extra positions, pick view types
 * and find views. Adding or removing a footer here also sends the matching insert or remove notice
 * to that adapter. Visible-position helpers cover linear and staggered grid layout managers and
 * feed the scroll check, which keeps the last position it saw in shared state between scroll
 * events.
 */
package com.renvozo.support.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public class RecyclerListView extends RecyclerView {
    public static boolean debugLog;

    public RecyclerListView(Context context) {
        this(context, null);
    }

    public RecyclerListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Tells RecyclerView that adapter content changes do not change this view's own size.
        setHasFixedSize(true);
    }

    /**
     * List order is adapter order: normal footers (type -20001) come first, then fixed footers
     * (type -30001), and addFooterView keeps this by inserting ahead of the fixed block.
     */
    private final LinkedList<ExtraViewInfo> footerViews = new LinkedList<>();
    private final LinkedList<ExtraViewInfo> headerViews = new LinkedList<>();

    /**
     * Receives footer insert and remove notices; it is set only when setAdapter is given a
     * HeaderFooterAdapter.
     */
    private HeaderFooterAdapter adapter;
    /**
     * Distance back from the last footer-free position that counts as reaching the end; 1 means
     * the last content item.
     */
    private int positionOffset = 1;
    /**
     * A true report needs this to grow, so repeated scrolls that end at the same spot do not
     * report again.
     */
    private int currentPosition;
    private int defaultPosition = -1000;
    private OnLastItemVisibleChangeListener lastItemVisibleListener;

    private RecyclerView.OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Upward and zero-distance scrolls never report.
            if (dy <= 0) {
                if (debugLog) Log.w("RecyclerView", String.format("onScrolled dx=%d,dy=%d", dx, dy));
                return;
            }

            RecyclerView.Adapter adapter = getAdapter();
            if (adapter == null) return;
            // Headers and footers are subtracted, so an empty content list never reports.
            int dataCount = Math.max(0, adapter.getItemCount() - getFooterViewsCount() - getHeaderViewsCount());
            if (debugLog) Log.d("RecyclerView", String.format("dataCount=%d", dataCount));
            if (dataCount == 0) {
                if (debugLog) Log.w("RecyclerView", "dataCount is 0 ");
                return;
            }

            RecyclerView.LayoutManager layoutManager = RecyclerListView.this.getLayoutManager();
            if (layoutManager == null) {
                if (debugLog) Log.w("RecyclerView", "layoutManager is null ");
                return;
            }

            int lastVisiblePosition = getLastVisiblePosition();
            int visibleItemCount = layoutManager.getChildCount();
            if (debugLog) Log.d("RecyclerView", String.format("visibleItemCount=%d,lastVisiblePosition=%d", visibleItemCount, lastVisiblePosition));

            // Returns while the child count exceeds the last visible position, for example 10
            // children with last visible position 9, as in a linear list still showing item 0.
            if (visibleItemCount > lastVisiblePosition) {
                if (debugLog)
                    Log.w("RecyclerView", String.format("visibleItemCount[%d] > lastVisiblePosition[%d]", visibleItemCount, lastVisiblePosition));
                return;
            }

            // With the default offset 1 this is the last content item: 2 headers, 20 items and 1
            // footer give 23 - 1 - 1 = 21; an offset of 3 gives 19, so the report comes earlier.
            int lastItemPosition = adapter.getItemCount() - getFooterViewsCount() - positionOffset;
            if (debugLog) Log.d("RecyclerView", String.format("visibleItemCount=%d,lastVisiblePosition=%d,mPositionOffset=%d", visibleItemCount, lastVisiblePosition, positionOffset));

            // At or past the end, true fires only when the last visible position has grown since
            // it was stored. Before the end, false fires on each downward scroll and the position
            // is recorded.
            if (lastVisiblePosition >= lastItemPosition) {
                if (currentPosition < lastVisiblePosition) {
                    currentPosition = lastVisiblePosition;
                    if (lastItemVisibleListener != null)
                        lastItemVisibleListener.onLastItemVisibleChanged(true);
                } else {
                    if (debugLog)
                        Log.w("RecyclerView", String.format("mCurrentPosition[%d]>=lastVisiblePosition[%d]", currentPosition, lastVisiblePosition));
                }
            } else {
                currentPosition = lastVisiblePosition;
                if (lastItemVisibleListener != null)
                    lastItemVisibleListener.onLastItemVisibleChanged(false);
            }

        }
    };

    /**
     * Removing first keeps the scroll listener registered at most once, and a null listener just
     * detaches it. Each non-null set resets the offset to 1, so setPositionOffset must be called
     * afterwards.
     */
    public final void setOnLastItemVisibleChangeListener(OnLastItemVisibleChangeListener listener) {
        this.lastItemVisibleListener = listener;
        removeOnScrollListener(scrollListener);
        if (null != lastItemVisibleListener) {
            positionOffset = 1;
            addOnScrollListener(scrollListener);
        }
    }

    public OnLastItemVisibleChangeListener getLastItemVisibleChangeListener() {
        return lastItemVisibleListener;
    }

    public void setPositionOffset(int offset) {
        // The offset can only grow: from 1, setting 0 leaves 1 and setting 3 gives 3. Only setting
        // a listener brings it back to 1.
        positionOffset = Math.max(offset, positionOffset);
    }


    public final void setSection(int section) {
        // Negative positions are ignored, and without a layout manager nothing happens.
        if (section < 0) return;
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm != null) lm.scrollToPosition(section);
    }


    @Override
    public void setAdapter(@NonNull Adapter adapter) {
        if (adapter instanceof HeaderFooterAdapter)
            this.adapter = (HeaderFooterAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    public final void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /**
     * Buffer shared by both visible-position helpers and recreated when the span count changes.
     */
    private int[] spanPositions;

    public final int getFirstVisiblePosition() {
        // Returns 0 for other layout managers, for a zero span count, or when the lookup throws.
        // For staggered grids the smallest first-visible position across spans is used.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            try {
                return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            try {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) getLayoutManager();
                int spanCount = manager.getSpanCount();
                if (spanCount == 0) return 0;
                if (spanPositions == null || spanPositions.length != spanCount) {
                    spanPositions = new int[spanCount];
                }
                spanPositions = manager.findFirstVisibleItemPositions(spanPositions);
                // Sorting ascending puts the minimum in slot 0.
                Arrays.sort(spanPositions);
                return spanPositions[0];
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }

        return 0;
    }

    public final int getLastVisiblePosition() {
        // Stays 0 when the layout manager is neither type or the lookup throws.
        int lastVisiblePosition = 0;
        try {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                if (debugLog)
                    Log.d("RecyclerView", String.format("LinearLayoutManager getLastVisiblePosition=%d", lastVisiblePosition));
            } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) getLayoutManager();
                int spanCount = manager.getSpanCount();
                if (spanCount == 0) return 0;
                if (spanPositions == null || spanPositions.length != spanCount) {
                    spanPositions = new int[spanCount];
                }
                spanPositions = manager.findLastVisibleItemPositions(spanPositions);
                Arrays.sort(spanPositions);
                // After sorting, the last slot holds the largest last-visible position of any
                // span.
                lastVisiblePosition = spanPositions[spanPositions.length - 1];
                if (debugLog)
                    Log.d("RecyclerView", String.format("StaggeredGridLayoutManager getLastVisiblePosition=%d", lastVisiblePosition));
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return lastVisiblePosition;
    }

    public interface OnLastItemVisibleChangeListener {
        void onLastItemVisibleChanged(boolean visible);
    }

    /**
     * Pairs an extra view with its view type: -10000 to -1 route to header lookup in the adapter,
     * -20001 marks a normal footer and -30001 a fixed one.
     */
    static class ExtraViewInfo {
        ExtraViewInfo(int viewType, View view) {
            this.viewType = viewType;
            this.view = view;
        }

        final int viewType;
        final View view;
    }

    /**
     * Returns the first header whose type matches, in list order, or null.
     */
    final View findHeaderView(int viewType) {
        if (!headerViews.isEmpty()) {
            for (ExtraViewInfo info : headerViews) {
                if (info.viewType == viewType) {
                    return info.view;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first footer whose type matches, in list order, or null.
     */
    final View findFooterView(int viewType) {
        if (!footerViews.isEmpty()) {
            for (ExtraViewInfo info : footerViews) {
                if (info.viewType == viewType) {
                    return info.view;
                }
            }
        }
        return null;
    }

    /**
     * Index must be non-negative; an index past the end gives null, which the adapter turns into
     * view type 0.
     */
    final ExtraViewInfo getHeaderInfo(int index) {
        if (index < headerViews.size()) return headerViews.get(index);
        return null;
    }

    final ExtraViewInfo getFooterInfo(int index) {
        if (index < footerViews.size()) return footerViews.get(index);
        return null;
    }

    public final void addFixedFooterView(View footerView, boolean append) {
        if (null == footerView) return;
        // Fixed footers always go to the end, and repeated views are not checked for.
        footerViews.addLast(new ExtraViewInfo(-30001, footerView));
        // The adapter is notified only when append is true, and the new item takes its last
        // position.
        if (append) {
            if (adapter != null) adapter.notifyItemInserted(adapter.getItemCount() - 1);
        }

    }


    public final void addFooterView(View footerView) {
        if (null == footerView) return;

        // Footers are compared by identity; a view already present is not added again.
        boolean hasAdd = false;
        if (!footerViews.isEmpty()) {
            for (ExtraViewInfo info : footerViews) {
                if (info.view == footerView) {
                    hasAdd = true;
                    break;
                }
            }
        }
        if (debugLog) Log.d("RecyclerView", "addFooterView [" + footerView + "], hasAdd ?" + hasAdd);

        int insertAdapterPosition;
        if (!hasAdd) {
            if (!footerViews.isEmpty()) {
                int insertPosition = -1;
                // If the list ends with fixed footers, the new footer goes just before them:
                // [normal, fixed, fixed] gets it at index 1. Counting every fixed entry relies on
                // fixed footers forming the trailing block, which both add methods keep.
                if (footerViews.getLast().viewType <= -30000) {
                    int sumOfFixedFooterViews = 0;
                    for (ExtraViewInfo info : footerViews) {
                        if (info.viewType <= -30000) sumOfFixedFooterViews++;
                    }
                    if (debugLog)
                        Log.v("RecyclerView", "addFooterView->sumOfFixedFooterViews=" + sumOfFixedFooterViews);

                    insertPosition = footerViews.size() - sumOfFixedFooterViews;
                } else {
                    insertPosition = footerViews.size();
                }

                insertAdapterPosition = -1;
                if (null != adapter) {
                    // Header and content counts exclude footers, so with 2 headers, 5 content
                    // items and insert index 1 this gives position 8.
                    insertAdapterPosition = adapter.getHeaderCount() + adapter.getContentCount() + insertPosition;
                }

                footerViews.add(insertPosition, new ExtraViewInfo(-20001, footerView));
                if (null != adapter && insertAdapterPosition >= 0) {
                    if (debugLog)
                        Log.v("RecyclerView", String.format("addFooterView->headers=%d,basics=%d,insertAdapterPosition=%d", adapter.getHeaderCount(), adapter.getContentCount(), insertAdapterPosition));
                    adapter.notifyItemInserted(insertAdapterPosition);
                }

            } else {

                insertAdapterPosition = -1;
                if (null != adapter) {
                    // Read before the add, so the current item count is the new footer's adapter
                    // position.
                    insertAdapterPosition = adapter.getItemCount();
                }

                footerViews.add(new ExtraViewInfo(-20001, footerView));
                if (null != adapter && insertAdapterPosition >= 0) {
                    if (debugLog)
                        Log.v("RecyclerView", String.format("addFooterView->headers=%d,basics=%d,insertPosition=%d", adapter.getHeaderCount(), adapter.getContentCount(), insertAdapterPosition));
                    adapter.notifyItemInserted(insertAdapterPosition);
                }

            }
        }
    }


    public final boolean removeFooterView(View footerView) {
        if (footerViews.isEmpty()) return false;
        int removeIndex;
        if (null != adapter) {
            // adapter position of the first footer
            removeIndex = adapter.getItemCount() - footerViews.size();
        } else {
            // Without an adapter the index is only counted, never used.
            removeIndex = 0;
        }
        // The index advances with each footer, so it tracks that footer's adapter position.
        // Matching is by identity, and only the first match is removed.
        for (Iterator<ExtraViewInfo> iter = footerViews.iterator(); iter.hasNext(); removeIndex++) {
            final ExtraViewInfo info = iter.next();
            if (info.view == footerView) {
                iter.remove();
                if (null != adapter) {
                    adapter.notifyItemRemoved(removeIndex);
                }
                return true;
            }
        }

        return false;
    }

    public final int getHeaderViewsCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    public final int getFooterViewsCount() {
        return footerViews != null ? footerViews.size() : 0;
    }

}
