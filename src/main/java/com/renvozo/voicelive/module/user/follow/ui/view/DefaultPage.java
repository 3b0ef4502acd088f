/*
 * Shows an empty-state page with one image and one line of text, inflated into this FrameLayout
 * when it is built. Callers choose the content with setPageType, which also stretches the page to
 * at least the screen size. The three views are public fields, so callers can adjust them
 * directly.
 */
package com.renvozo.voicelive.module.user.follow.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;

/**
 * @Desc 描述: 粉丝或者关注列表的空缺视图
 */
public class DefaultPage extends FrameLayout {

    public View rootView;
    public ImageView imageView;
    public TextView textView;

    public DefaultPage(@NonNull Context context) {
        this(context, null);
    }

    public DefaultPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * defStyleAttr is ignored; every constructor ends in the two-argument one, so the layout is
     * inflated once per instance.
     */
    public DefaultPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * The fields are looked up only after inflate has attached the layout to this view, and
     * setPageType uses them without null checks.
     */
    private void initView(Context context) {
        inflate(context, R.layout.voice_no_net_default_page, this);
        rootView = findViewById(R.id.frame_root_no_net);
        imageView = findViewById(R.id.imageview_list_no_network);
        textView = findViewById(R.id.text_view_default_no_data);
    }

    /**
     * 设置页面类型
     *
     * @param type -1 无网络，0 无关注，1 无粉丝，2 无在线用户
     */
    public void setPageType(int type) {
        // The minimum size comes from the screen, so the page fills the list area even when its
        // parent would measure it smaller. Types outside -1 to 2 change only this size and leave
        // the image and text as they were.
        rootView.setMinimumWidth(ScreenUtils.getScreenWidth());
        rootView.setMinimumHeight(ScreenUtils.getDisplayHeight(getContext()));
        if (type == -1) {
            imageView.setImageResource(R.drawable.voice_list_no_network);
            textView.setText(R.string.voice_fans_list_no_network);
        } else if (type == 0) {
            imageView.setImageResource(R.drawable.voice_default_no_data_image);
            textView.setText(R.string.voice_follow_nobody_focus_you);
        } else if (type == 1) {
            imageView.setImageResource(R.drawable.voice_default_no_data_image);
            textView.setText(R.string.voice_no_fans_list);
        } else if (type == 2) {
            imageView.setImageResource(R.drawable.voice_default_no_data_image);
            textView.setText(R.string.voice_none_user_online);
        }
    }
}
