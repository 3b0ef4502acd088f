package com.renvozo.voicelive.module.live.room.comment.list.ui;

import android.support.v4.view.ViewPager;

/**
 * 聊天界面的ViewPager
 */

public class LiveCommentViewPager extends ViewPager {
    /**
     * Protected, so only subclasses and this package can create it.
     */
    protected LiveCommentViewPager() {
        super(null);
    }
}
