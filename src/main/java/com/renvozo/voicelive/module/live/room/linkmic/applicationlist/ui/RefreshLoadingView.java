/*
 * SwipeRefreshLayout that owns its RecyclerListView and adds load-more on top of pull-to-refresh.
 * A pull-down calls refreshListener. Reaching the last item calls loadListener and shows a
 * LoadingView footer. Neither starts while the other is showing, and callers end either kind with
 * finishRefresh.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.renvozo.support.widget.RecyclerListView;

/**
 * 申请连麦列表的刷新以及上拉加载
 */

public class RefreshLoadingView extends SwipeRefreshLayout {

    /**
     * Public so the fragment can set its layout manager, decoration and adapter; it is created in
     * init rather than taken from a layout.
     */
    public RecyclerListView listView;

    private RefreshListener refreshListener;
    private LoadListener loadListener;

    private LoadingView loadingView;

    public RefreshLoadingView(Context context) {
        super(context);
        init(context);
    }

    public RefreshLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        listView = new RecyclerListView(context);
        addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            // If a load-more footer is showing, the pull is cancelled at once by clearing the
            // spinner, so refresh and load-more do not overlap.
            if (!isLoadingFooterShown() && refreshListener != null) {
                refreshListener.onRefresh(listView);
            } else {
                setRefreshing(false);
            }
        });

        listView.setOnLastItemVisibleChangeListener(lastItemVisible -> {
            // The listener runs before the footer appears, and from then on isLoadingFooterShown
            // blocks further calls until finishRefresh hides it.
            if (lastItemVisible && !isLoadingFooterShown() && !isRefreshing() && loadListener != null) {
                loadListener.onLoadMore(listView);
                showLoadingFooter();
            }
        });
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 完成刷新或加载更多
     */
    public void finishRefresh() {
        if (isRefreshing()) {
            // 在刷新SwipeRefreshLayout正在显示的情况下直接关闭
            setRefreshing(false);
        } else {
            // 否则隐藏footerView并移除
            hideLoadingFooter();
            removeLoadingFooter();
        }
    }

    /**
     * 设置是否可以刷新
     */
    private void setCanRefresh(boolean canRefresh) {
        setEnabled(canRefresh);
    }

    private void addLoadingFooter() {
        // Any footer already present stops a second add, and a single LoadingView is created
        // lazily and reused for every later add.
        if (listView.getFooterViewsCount() > 0) return;

        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }

        listView.addFooterView(loadingView);
    }

    public void showLoadingFooter() {
        addLoadingFooter();
        loadingView.showLoading();
    }

    public boolean isLoadingFooterShown() {
        if (loadingView == null) {
            return false;
        }

        return loadingView.isLoadingVisible();
    }

    private void hideLoadingFooter() {
        if (loadingView == null) return;
        loadingView.hideLoading();
    }

    private void removeLoadingFooter() {
        if (loadingView == null) return;
        // Both guards make removal a no-op when nothing was ever added or the footer is already
        // gone.
        if (listView.getFooterViewsCount() <= 0) return;

        listView.removeFooterView(loadingView);
    }

    public void setNoMoreDataViewVisible(boolean showNoMoreData) {
        addLoadingFooter();
        loadingView.setNoMoreDataViewVisible(showNoMoreData);
    }

    public void setNoMoreData(String noMoreData) {
        // loadingView exists only after showLoadingFooter or setNoMoreDataViewVisible has run, so
        // one of them must come first.
        loadingView.setNoMoreData(noMoreData);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 重新挂载时重置刷新状态
        if (isRefreshing()) {
            // setRefreshing(true) alone does nothing while the flag is already set, so it is
            // cleared and set again to make the indicator show once more.
            setRefreshing(false);
            setRefreshing(true);
        }
    }

    public interface RefreshListener {
        void onRefresh(RecyclerListView listView);
    }

    public interface LoadListener {
        void onLoadMore(RecyclerListView listView);
    }

}
