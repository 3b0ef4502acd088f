package com.renvozo.voicelive.common.view.indicator;

import java.util.List;

/**
 * The mark under (or over) the selected title, moved with the pager's scroll between the titles'
 * positions.
 */
public interface PagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void setPositionDataList(List<PositionData> dataList);
}
