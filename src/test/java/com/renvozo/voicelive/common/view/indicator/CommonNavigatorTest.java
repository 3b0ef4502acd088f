/*
 * Gives a two-tab CommonNavigator a selected page, then a drag a quarter of the way from tab 0 to
 * tab 1, and checks that each tab's text colour sits between black and white in proportion to the
 * scroll offset.
 */
package com.renvozo.voicelive.common.view.indicator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The link-mic panel's tab strip: while the pager scrolls from one tab to the next, the tab being
 * left fades from the selected colour and the next one fades in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonNavigatorTest {

    /**
     * Black and white are the two ends of each channel's range (0 and 255), so the blended values
     * are easy to work out.
     */
    private static final int NORMAL = Color.BLACK;
    private static final int SELECTED = Color.WHITE;

    @Test
    public void scrollingFadesTheLeftTabOutAndTheNextTabIn() {
        Context context = RuntimeEnvironment.getApplication();
        ColorTransitionPagerTitleView[] titles = new ColorTransitionPagerTitleView[2];
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                titles[index] = new ColorTransitionPagerTitleView(context);
                titles[index].setNormalColor(NORMAL);
                titles[index].setSelectedColor(SELECTED);
                titles[index].setText("tab " + index);
                return titles[index];
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        new MagicIndicator(context).setNavigator(navigator);

        navigator.onPageSelected(0);
        assertEquals(SELECTED, titles[0].getCurrentTextColor());
        assertEquals(NORMAL, titles[1].getCurrentTextColor());

        // State 1 is ViewPager's dragging state, so the scroll that follows counts as a user drag.
        navigator.onPageScrollStateChanged(1);
        navigator.onPageScrolled(0, 0.25f, 100);

        // Tab 0 goes from 255 toward 0 by 0.25, giving 191.25, so 191; tab 1 goes from 0 toward
        // 255, giving 63.75, so 64.
        assertEquals(Color.rgb(191, 191, 191), titles[0].getCurrentTextColor());
        assertEquals(Color.rgb(64, 64, 64), titles[1].getCurrentTextColor());
    }
}
