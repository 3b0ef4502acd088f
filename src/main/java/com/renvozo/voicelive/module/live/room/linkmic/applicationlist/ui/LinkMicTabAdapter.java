/*
 * Supplies the pager indicator with two tabs, the apply title and the invite title. Each tab is a
 * color-changing text that moves the ViewPager to its own index when tapped. The indicator is a
 * short rounded line.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.renvozo.live.common.utils.ResourceUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.view.indicator.ColorTransitionPagerTitleView;
import com.renvozo.voicelive.common.view.indicator.IPagerTitleView;
import com.renvozo.voicelive.common.view.indicator.LinePagerIndicator;
import com.renvozo.voicelive.common.view.indicator.NavigatorAdapter;
import com.renvozo.voicelive.common.view.indicator.PagerIndicator;

/**
 * 功能描述：连麦Tab标题
 */
public class LinkMicTabAdapter extends NavigatorAdapter {

    /**
     * Resolved once when the adapter is built; getCount reports this array's length, so each title
     * added here adds a tab.
     */
    private String[] titles = new String[]{
            ResourceUtils.getString(R.string.voice_live_candidate_apply_title),
            ResourceUtils.getString(R.string.voice_live_candidate_invite_title)
    };

    private ViewPager viewPager;

    LinkMicTabAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * index must be 0 or 1 to fall within titles; it is final and captured, so each tab's click
     * selects its own page.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(ResourceUtils.getResources().getColor(R.color.voice_color_8E9095));
        colorTransitionPagerTitleView.setSelectedColor(ResourceUtils.getResources().getColor(R.color.voice_color_1D212C));
        colorTransitionPagerTitleView.setText(titles[index]);
        colorTransitionPagerTitleView.setTextSize(16f);
        // 25 dp of side padding on each title sets the spacing between the two tabs.
        int paddingLeftRight = ScreenUtils.dipToPx(25f);
        colorTransitionPagerTitleView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return colorTransitionPagerTitleView;
    }

    @Override
    public PagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // The line is 15 dp by 3 dp with an 8 dp corner radius and an 8 dp y offset. Its color is
        // transparent, so what shows is the custom background drawable.
        int width = ScreenUtils.dipToPx(15f);
        int height = ScreenUtils.dipToPx(3f);
        indicator.setLineWidth(width);
        indicator.setLineHeight(height);
        indicator.setColors(context.getResources().getColor(R.color.voice_transparent));
        indicator.setRoundRadius(ScreenUtils.dipToPx(8f));

        indicator.setCustomBackgroundResource(R.drawable.voice_audience_apply_link_mic_button_background);
        indicator.setYOffset(ScreenUtils.dipToPx(8f));
        return indicator;
    }
}
