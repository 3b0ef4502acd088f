package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

/**
 * A tap on the user of a row in a link-mic list, by the row's position.
 */
public interface UserClickListener {
    void onUserClick(int position);
}
