/*
 * Callback that receives the user id behind a tapped avatar.
 */
package com.renvozo.yupa.module.chat.detail.ui;

public interface AvatarClickListener {
    void onAvatarClick(long userId);
}
