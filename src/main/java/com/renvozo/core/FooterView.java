/*
 * Builds and drives the footer row under a list, which has a loading row with a spinning progress
 * drawable, a click-to-refresh text and a no-more-data area that a custom view can replace.
 * inflate builds the views from the layout once and applies the optional config. setLoading,
 * setRefreshVisibility and setNoMoreVisible then switch those areas on and off, and they do
 * nothing before inflate. An optional Space of the configured height follows whichever area was
 * switched last. The owner adds getRootView to the list itself, and getParentView and
 * isLoadingVisible read the attached state back.
 */
package com.renvozo.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.loadmore.R;

/**
 * 底部自定义View
 *
 */
class FooterView {
    /**
     * The views are built lazily on the first inflate call. A config set after that call does not
     * change the built footer.
     */
    private final Context context;
    /**
     * It is called only while the refresh text is visible, so a tap during loading or in the
     * no-more state does nothing.
     */
    private final View.OnClickListener clickListener;
    /**
     * It stays null until the first inflate, and every setter checks it so that calls made before
     * then do nothing.
     */
    private ViewGroup rootView;
    private TextView refreshText;
    private ViewGroup noMoreDataParent;
    private View loadingContainer;
    /**
     * It exists only when the config's spaceHeight is above zero.
     */
    @Nullable
    private Space spaceView;
    /**
     * It stays null when the config hides the icon, so starting and stopping the spinner does
     * nothing then.
     */
    private CircularProgressDrawable progressDrawable;
    @Nullable
    private LoadMoreHelper.FooterConfig config;

    FooterView(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    void setConfig(LoadMoreHelper.FooterConfig config) {
        this.config = config;
    }

    void inflate(final ViewGroup containerView) {
        if (rootView == null) {
            // The container supplies only layout params, because attachToRoot is false. The caller
            // must add the root to the list.
            rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.feedline_footer_loading, containerView, false);
            loadingContainer = rootView.findViewById(R.id.loading_container);
            TextView tvLoading = (TextView) rootView.findViewById(R.id.tv_loading);
            ImageView ivLoading = (ImageView) rootView.findViewById(R.id.iv_loading);
            refreshText = (TextView) rootView.findViewById(R.id.tv_click_to_refresh);
            noMoreDataParent = (ViewGroup) rootView.findViewById(R.id.no_more_data_parent);
            // A custom view removes every child of the no-more area, so none of the text, color or
            // size settings reach tv_no_more_data. The params -1, -1 make it fill the area in both
            // directions.
            if (config != null && config.customView != null) {
                noMoreDataParent.removeAllViews();
                noMoreDataParent.addView(config.customView, new ViewGroup.LayoutParams(-1, -1));
            } else {
                TextView tvNoMoreData = (TextView) rootView.findViewById(R.id.tv_no_more_data);
                if (config != null) {
                    if (config.textColor != null) {
                        tvNoMoreData.setTextColor(config.textColor);
                    }

                    if (!TextUtils.isEmpty(config.emptyText)) {
                        tvNoMoreData.setText(config.emptyText);
                    }

                    if (config.textBackground != null) {
                        tvNoMoreData.setBackgroundColor(config.textBackground);
                    }

                    if (config.fakeBold) {
                        tvNoMoreData.getPaint().setFakeBoldText(true);
                    }

                    // The size is read as dip. A value of zero or less keeps the size from the
                    // layout.
                    if (config.textSize > 0) {
                        tvNoMoreData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.textSize);
                    }
                }
            }

            // 设定加载动画
            if (config != null && config.hideIcon) {
                ivLoading.setVisibility(View.GONE);
            } else {
                // The spinner gets a 5 px stroke and no arrow, and it only turns once
                // setLoading(true) calls start.
                progressDrawable = new CircularProgressDrawable(context);
                if (config != null && config.colors != null) {
                    progressDrawable.setColorSchemeColors(config.colors);
                }
                progressDrawable.setStrokeWidth(5.0f);
                progressDrawable.setArrowEnabled(false);
                ivLoading.setImageDrawable(progressDrawable);
            }

            if (config != null) {
                // One configured height sets all three areas, so the footer keeps the same height
                // whichever area is showing.
                if (config.height > 0) {
                    if (loadingContainer != null) {
                        ViewGroup.LayoutParams params = loadingContainer.getLayoutParams();
                        params.height = config.height;
                        loadingContainer.setLayoutParams(params);
                    }

                    if (refreshText != null) {
                        ViewGroup.LayoutParams params = refreshText.getLayoutParams();
                        params.height = config.height;
                        refreshText.setLayoutParams(params);
                    }

                    if (noMoreDataParent != null) {
                        ViewGroup.LayoutParams params = noMoreDataParent.getLayoutParams();
                        params.height = config.height;
                        noMoreDataParent.setLayoutParams(params);
                    }
                }

                // Index -1 adds the space after every other child. It starts GONE and shows only
                // when a later call switches refresh, loading or no-more on.
                if (config.spaceHeight > 0) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, config.spaceHeight);
                    spaceView = new Space(context);
                    spaceView.setVisibility(View.GONE);
                    rootView.addView(spaceView, -1, params);
                }
            }

            if (config != null) {
                if (config.background != null) {
                    rootView.setBackgroundColor(config.background);
                }
                if (config.textColor != null) {
                    tvLoading.setTextColor(config.textColor);
                    refreshText.setTextColor(config.textColor);
                }

                if (config.textSize > 0) {
                    tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.textSize);
                    refreshText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.textSize);
                }

                if (config.fakeBold) {
                    tvLoading.getPaint().setFakeBoldText(true);
                    refreshText.getPaint().setFakeBoldText(true);
                }
            }

            if (config != null && !TextUtils.isEmpty(config.loadingText)) {
                tvLoading.setText(config.loadingText);
            }

            if (config != null && !TextUtils.isEmpty(config.clickText)) {
                refreshText.setText(config.clickText);
            }

            // The whole root takes the tap, not just the text, which makes the full footer row the
            // refresh target.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && refreshText.getVisibility() == View.VISIBLE) {
                        clickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * The space changes only when the refresh visibility really changes. Setting the current value
     * again leaves the space as it was.
     */
    void setRefreshVisibility(int visibility) {
        if (refreshText != null) {
            if (refreshText.getVisibility() != visibility) {
                refreshText.setVisibility(visibility);

                if (spaceView != null) {
                    spaceView.setVisibility(visibility);
                }
            }

        }
    }

    /**
     * Turning loading on hides the no-more area, but turning it off does not bring that area back.
     * Alpha 255 makes the spinner fully opaque before it starts.
     */
    private void applyLoadingState(boolean loading) {
        if (rootView != null) {
            int visibleState = loading ? View.VISIBLE : View.GONE;

            if (loading) {
                noMoreDataParent.setVisibility(View.GONE);
            }

            if (loadingContainer != null) {
                loadingContainer.setVisibility(visibleState);
            }
            if (spaceView != null) {
                spaceView.setVisibility(visibleState);
            }
            //进度条转动
            if (loading) {
                if (progressDrawable != null) {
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

    View getRootView() {
        return rootView;
    }

    @Nullable
    ViewParent getParentView() {
        // Null before the first inflate call and while the footer is not attached to a parent.
        return rootView != null ? rootView.getParent() : null;
    }

    void setLoading(boolean loading) {
        applyLoadingState(loading);
    }

    /**
     * This leaves the loading row as it is, so callers stop loading first when they want only the
     * no-more area to show.
     */
    void setNoMoreVisible(boolean visible) {
        if (rootView != null) {
            noMoreDataParent.setVisibility(visible ? View.VISIBLE : View.GONE);

            if (spaceView != null) {
                spaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * A detached footer reports false even when its loading row is set to VISIBLE.
     */
    boolean isLoadingVisible() {
        return getParentView() != null && loadingContainer != null
                && loadingContainer.getVisibility() == View.VISIBLE;
    }
}
