/*
 * Asked for the next page of data; HeaderFooterAdapter always passes false for retry.
 */
package com.renvozo.voicelive.common.view.listener;

public interface LoadMoreListener {
    void onLoadMore(boolean retry);
}
