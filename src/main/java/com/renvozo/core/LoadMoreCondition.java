package com.renvozo.core;

/**
 * 检测是否可以加载更多
 *
 */
public interface LoadMoreCondition {
    /**
     * 返回true表示具有加载更多的条件，可以进行加载更多的操作<br/>
     */
    boolean canLoadMore();
}
