/*
 * Called by MultiItemAdapter when a registered child view inside an item is clicked.
 */
package com.renvozo.voicelive.common.view.listener;

import com.renvozo.voicelive.common.view.recycler.ItemHolder;

public interface ChildClickListener<T> {
    void onChildClick(ItemHolder holder, T data, int position);
}
