package com.renvozo.voicelive.common.view.indicator;

/**
 * What a MagicIndicator shows and drives: it follows the pager's scroll, and builds its views when
 * set on the indicator (onDataSetChanged) and lets go of them when replaced (onDetach).
 */
public interface PagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onDataSetChanged();

    void onDetach();
}
