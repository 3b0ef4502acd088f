/*
 * A ViewPager subclass that only forwards to the parent constructors, so it behaves like a plain
 * ViewPager; the two public constructors serve creation from code and from XML layouts.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 聊天界面的ViewPager
 */

public class LiveCommentViewPager extends ViewPager {
    protected LiveCommentViewPager() {
        super(null);
    }

    public LiveCommentViewPager(Context context) {
        super(context);
    }

    public LiveCommentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
