/*
 * Connects a BottomScrollDetector to a RecyclerListView. An upward drag at the end of a visible
 * list that has content then reports the last item as visible through the list's
 * OnLastItemVisibleChangeListener. attach keeps no reference to the new instance. The detector's
 * touch listener, which is installed on the view, holds the chain that keeps it alive.
 */
package com.renvozo.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvozo.support.widget.HeaderFooterAdapter;
import com.renvozo.support.widget.RecyclerListView;

class LoadMoreAttacher {
    private final RecyclerListView listView;

    private final BottomScrollDetector scrollDetector;

    private LoadMoreAttacher(RecyclerListView listView) {
        this.listView = listView;
        this.scrollDetector = new BottomScrollDetector(listView);
        this.scrollDetector.setListener(new BottomScrollDetector.OnBottomListener() {
            @Override
            public void onBottom() {
                tryLoadMore();
            }
        });
    }

    static void attach(RecyclerListView listView) {
        if (listView != null) {
            new LoadMoreAttacher(listView);
        }
    }

    /**
     * The method returns false when the list is hidden, can still scroll down, has no adapter or
     * has no content. For a HeaderFooterAdapter only content items count, so a list that holds
     * just header or footer rows does not trigger.
     */
    private boolean tryLoadMore() {
        if (listView == null || listView.getVisibility() != View.VISIBLE || scrollDetector.canScrollDown()) {
            return false;
        }

        RecyclerView.Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return false;
        } else if (adapter instanceof HeaderFooterAdapter) {
            if (((HeaderFooterAdapter) adapter).getContentCount() == 0) {
                return false;
            }
        } else {
            if (adapter.getItemCount() == 0) {
                return false;
            }
        }

        // The same callback fires again on every qualifying drag step, so the receiver must handle
        // repeated true values.
        final RecyclerListView.OnLastItemVisibleChangeListener listener = listView.getLastItemVisibleChangeListener();
        if (listener != null) {
            listener.onLastItemVisibleChanged(true);
        }

        return true;
    }
}
