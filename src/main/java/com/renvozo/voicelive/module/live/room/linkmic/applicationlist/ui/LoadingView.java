/*
 * Footer view for the list with two independent parts: a container holding a spinning
 * CircularProgressDrawable with its text, and a separate no-more-data text. showLoading and
 * hideLoading toggle the container and start or stop the spinner together. RefreshLoadingView
 * reads isLoadingVisible to tell whether a load is under way.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;

/**
 * 申请连麦列表的加载视图，包括上拉加载更多的loading视图，和没有更多信息的视图
 */

public class LoadingView extends FrameLayout {

    private LinearLayout container;
    private ImageView loadingImage;
    private TextView loadingText;
    private TextView noMoreDataText;
    private CircularProgressDrawable progressDrawable;

    public LoadingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With this as root and attaching on, inflate returns this view itself, so the 40 dp
        // centered layout params below apply to the LoadingView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.voice_loading_view, this);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(40f));
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);

        container = view.findViewById(R.id.loading_container);
        loadingImage = view.findViewById(R.id.image_loading);
        loadingText = view.findViewById(R.id.text_loading);
        noMoreDataText = view.findViewById(R.id.text_no_more_data);

        // A stroke of 5 and no arrow give a plain spinning ring inside loadingImage.
        progressDrawable = new CircularProgressDrawable(getContext());
        progressDrawable.setStrokeWidth(5f);
        progressDrawable.setArrowEnabled(false);
        loadingImage.setImageDrawable(progressDrawable);
    }

    /**
     * @return 当前是否显示加载视图
     */
    public boolean isLoadingVisible() {
        // Only the container's visibility counts, so the no-more-data text can be visible while
        // this returns false.
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示加载中状态
     */
    public void showLoading() {
        container.setVisibility(View.VISIBLE);
        setProgressRunning(true);
    }

    /**
     * 隐藏加载中状态
     */
    public void hideLoading() {
        container.setVisibility(View.GONE);
        setProgressRunning(false);
    }

    /**
     * 设置没有更多数据的提示是否可见
     */
    public void setNoMoreDataViewVisible(boolean showNoMoreData) {
        // This is independent of showLoading and hideLoading, so callers control the two parts
        // separately.
        noMoreDataText.setVisibility(showNoMoreData ? VISIBLE : GONE);
    }

    /**
     * 设置没有更多数据的提示
     */
    public void setNoMoreData(String noMoreData) {
        // Only the text changes; visibility is set through setNoMoreDataViewVisible.
        noMoreDataText.setText(noMoreData);
    }

    private void setProgressRunning(boolean running) {
        if (running) {
            if (progressDrawable != null) {
                // Alpha is raised to full before starting so the ring is drawn opaque.
                progressDrawable.setAlpha(255);
                progressDrawable.start();
            }
        } else {
            if (progressDrawable != null) {
                progressDrawable.stop();
            }
        }
    }

}
