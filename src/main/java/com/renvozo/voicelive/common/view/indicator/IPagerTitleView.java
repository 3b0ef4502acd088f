package com.renvozo.voicelive.common.view.indicator;

/**
 * A tab title: selected or not, and how far it is entering (becoming selected) or leaving while the
 * pager scrolls, 0 to 1.
 */
public interface IPagerTitleView {

    void onSelect(int index, int totalCount);

    void onDeselect(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
