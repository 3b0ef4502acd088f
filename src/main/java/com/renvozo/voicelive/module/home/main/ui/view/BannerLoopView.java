/*
 * Banner carousel built on LoopViewPager: setViewData fixes a 3-second auto-scroll interval, hands
 * the banners to the base pager and then refreshes its indicator. The base pager calls
 * createItemView to build each page view and bindItemView to fill it. Each page is a rounded,
 * center-cropped image loaded from the banner's picture URL.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.view.LoopViewPager;
import com.renvozo.voicelive.common.view.RoundCornerImageView;
import com.renvozo.voicelive.module.home.main.model.BannerModel;

import java.util.ArrayList;

public class BannerLoopView extends LoopViewPager<BannerModel> {

    public BannerLoopView(Context context) {
        super(context);
    }

    public BannerLoopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerLoopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewData(ArrayList<BannerModel> models) {
        // Assigned on every call, before the base class receives the list, so each new data set
        // runs at 3000 ms.
        intervalMillis = 3000L;
        super.setViewData(models);

        // Runs after the base holds the new list, so the indicator reflects the current banners.
        updateIndicator();
    }

    @Override
    public View createItemView(ViewGroup container) {
        RoundCornerImageView imageView = new RoundCornerImageView(context, DeviceUtils.dpToPx(11.0F));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindItemView(BannerModel banner, @NonNull View itemView) {
        // The cast relies on itemView having come from createItemView.
        RoundCornerImageView imageView = (RoundCornerImageView) itemView;
        GlideImageLoader.loadImage(context, imageView, banner.getPicture());
    }
}
