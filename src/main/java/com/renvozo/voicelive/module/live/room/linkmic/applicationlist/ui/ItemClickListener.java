/*
 * Callback interface that receives the adapter position of a tapped list item.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

public interface ItemClickListener {
    void onItemClick(int position);
}
