/*
 * Called by MultiItemAdapter for clicks on registered views inside an item's extra view.
 */
package com.renvozo.voicelive.common.view.listener;

import com.renvozo.voicelive.common.view.recycler.ItemHolder;

public interface HeaderClickListener<T> {
    void onHeaderClick(ItemHolder holder, T data, int position);
}
