/*
 * Frame layout that inflates voice_view_feed_bg into itself at construction. Every constructor
 * reaches that inflation through the two-argument one, and the view has no other behavior.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renvozo.voicelive.R;

public class FeedBgView extends FrameLayout {
    public FeedBgView(Context context) {
        this(context, null);
    }

    public FeedBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public FeedBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.voice_view_feed_bg, this);
    }
}
