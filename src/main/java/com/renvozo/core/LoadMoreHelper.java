package com.renvozo.core;

import android.view.View;

import com.renvozo.support.widget.RecyclerListView;

/**
 * 活动布局上拉加载更多辅助类
 *
 */
public final class LoadMoreHelper {

    /**
     * 正在加载
     */
    public static final int LOADING = 1;
    /**
     * 没有更多数据
     */
    public static final int NO_MORE = 2;
    /**
     * 上拉加载
     */
    public static final int PULL_TO_LOAD = 3;

    private final RecyclerListView listView;

    private final FooterView footer;

    private boolean loadRequested;

    /**
     * Starts as PULL_TO_LOAD, so an initial setState(PULL_TO_LOAD) returns early and does nothing.
     * loadMore is still allowed, because hasMore only rejects NO_MORE.
     */
    private int state = PULL_TO_LOAD;

    private LoadMoreHelper(RecyclerListView listView,
                           final LoadMoreCondition condition,
                           LoadMoreClickListener clickListener) {
        this.listView = listView;

        // The attacher keeps no reference here. It lives through the touch listener it registers
        // on the list and fires the list's last-item-visible callback when the user drags past the
        // bottom.
        LoadMoreAttacher.attach(listView);

        // With no layout transition or item animator, adding the fixed footer and changing its
        // rows take effect at once, without animation.
        listView.setLayoutTransition(null);
        listView.setItemAnimator(null);

        // 默认点击刷新方式
        if (clickListener == null) {
            // The default tap action reuses the same last-item-visible callback that a bottom drag
            // fires, so a tap retries through the same path. It does nothing while the condition
            // reports that loading is not allowed.
            clickListener = new LoadMoreClickListener() {

                @Override
                public void onClick(View v) {
                    if (condition != null && !condition.canLoadMore()) {
                        return;
                    }
                    final RecyclerListView.OnLastItemVisibleChangeListener listener = LoadMoreHelper.this.listView.getLastItemVisibleChangeListener();
                    if (listener != null) {
                        listener.onLastItemVisibleChanged(true);
                    }
                }
            };
        }

        footer = new FooterView(listView.getContext(), clickListener);
    }


    /**
     * 创建对于底部加载View的相关配置
     *
     * @param config footer配置
     */
    public void setFooterConfig(FooterConfig config) {
        if (config != null && footer != null) {
            footer.setConfig(config);
        }
    }

    /**
     * 创建加载更多辅助类
     *
     * @param listView  需要添加上拉加载更多功能的列表
     * @param condition 是否满足加载更多的条件
     * @return LoadMoreHelper 外部可根据实际情况调用相关函数改变操作
     */
    public static LoadMoreHelper create(RecyclerListView listView, LoadMoreCondition condition) {
        return new LoadMoreHelper(listView, condition, null);
    }

    /**
     * Setting the current value again is ignored. Only NO_MORE and PULL_TO_LOAD change the footer;
     * any other value is just stored.
     */
    public void setState(int state) {
        if (this.state == state) return;
        switch (state) {
            case NO_MORE:
                showLoading();
                break;
            case PULL_TO_LOAD:
                stopLoading();
                hideFooter();
                footer.setNoMoreVisible(false);
                break;
        }

        this.state = state;
    }


    private void showLoading() {
        stopLoading();
        hideFooter();
        footer.inflate(listView);
        footer.setNoMoreVisible(true);
        requestLoadMore();
    }


    private void requestLoadMore() {
        // The footer is added to the list at most once per helper. loadRequested is never reset
        // here, and the parent check stops a second add.
        if (!loadRequested && footer.getParentView() == null) {
            loadRequested = true;
            listView.addFixedFooterView(footer.getRootView(), true);
        }
    }

    public boolean hasMore() {
        return NO_MORE != state;
    }

    public void retry() {
        if (state != NO_MORE) {
            stopLoading();
            footer.inflate(listView);
            footer.setRefreshVisibility(View.VISIBLE);
            requestLoadMore();
        }
    }

    public void hideFooter() {
        footer.setRefreshVisibility(View.GONE);
    }

    public void loadMore() {
        // Returns early in NO_MORE state, or while the loading row is already shown, so repeated
        // bottom callbacks do not restart loading.
        if (!hasMore() || isFooterShowing()) {
            return;
        }

        state = LOADING;

        footer.inflate(listView);
        footer.setLoading(true);

        // The click-to-refresh text stays hidden while loading runs.
        hideFooter();

        requestLoadMore();
    }

    public void stopLoading() {
        if (state == LOADING) {
            // Moves out of LOADING to a value that matches none of the constants, so hasMore
            // stays true and any later setState call acts.
            state = -2;
        }

        footer.setLoading(false);
    }

    public boolean isFooterShowing() {
        return footer.isLoadingVisible();
    }

    /**
     * 底部footer配置
     */
    public static class FooterConfig {
        int height;
        String loadingText;
        String emptyText;
        String clickText;
        Integer textColor = null;
        Integer background = null;
        Integer textBackground = null;
        int spaceHeight;
        float textSize;
        int[] colors;
        View customView;
        boolean fakeBold;
        boolean hideIcon;

        public FooterConfig setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设定加载动画颜色
         */
        public FooterConfig setColors(int... colors) {
            this.colors = colors;
            return this;
        }

        public FooterConfig setEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        /**
         * 用于配置提示文本信息，点击刷新
         */
        public FooterConfig setClickText(String clickText) {
            this.clickText = clickText;
            return this;
        }

        public FooterConfig setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public FooterConfig setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }
}
