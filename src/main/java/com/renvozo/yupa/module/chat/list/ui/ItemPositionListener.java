/*
 * Callback that receives a row position, used for taps and deletes.
 */
package com.renvozo.yupa.module.chat.list.ui;

public interface ItemPositionListener {
	void onItemClick(int position);
}
