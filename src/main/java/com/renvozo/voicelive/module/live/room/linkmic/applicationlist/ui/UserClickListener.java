package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

/**
 * Receives the zero-based content position of the row whose user was tapped.
 */
public interface UserClickListener {
    void onUserClick(int position);
}
