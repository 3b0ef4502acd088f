/*
 * Called by MultiItemAdapter when a whole data row is clicked.
 */
package com.renvozo.voicelive.common.view.listener;

import com.renvozo.voicelive.common.view.recycler.ItemHolder;

public interface ItemClickListener<T> {
    void onItemClick(ItemHolder heder, T data, int position);
}
