package com.renvozo.voicelive.common.view.indicator;

import android.content.Context;

/**
 * Pager tab title whose text color is blended through ColorEvaluator during page scrolls. onEnter
 * passes the enter fraction with normal then selected color, and onLeave passes the leave fraction
 * with the two swapped. Select and deselect change nothing.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelect(int index, int totalCount) {

    }

    @Override
    public void onDeselect(int index, int totalCount) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorEvaluator.evaluate(enterPercent, normalColor, selectedColor));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorEvaluator.evaluate(leavePercent, selectedColor, normalColor));
    }
}
