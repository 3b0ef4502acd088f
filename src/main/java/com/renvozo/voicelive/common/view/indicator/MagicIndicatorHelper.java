/*
 * Registers a page-change listener that hands each ViewPager callback, unchanged, to the
 * indicator.
 */
package com.renvozo.voicelive.common.view.indicator;

import android.support.v4.view.ViewPager;

/**
 * Joins an indicator to a ViewPager: the pager's page changes drive the indicator.
 */
public class MagicIndicatorHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // Adds a listener rather than replacing one, so binding the same pair twice delivers every
        // callback twice; nothing here removes it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
