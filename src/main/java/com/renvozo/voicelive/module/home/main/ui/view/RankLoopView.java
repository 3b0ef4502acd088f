/*
 * Rank carousel on LoopViewPager. Each page is a RankPagerItemView, created from the container's
 * context and filled by its bind method. setViewData fixes a 5-second auto-scroll interval before
 * passing the list to the base pager.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.voicelive.common.view.LoopViewPager;
import com.renvozo.voicelive.module.home.main.model.RankItemBean;

import java.util.ArrayList;

public class RankLoopView extends LoopViewPager<RankItemBean> {

    public RankLoopView(Context context) {
        super(context);
    }

    public RankLoopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankLoopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewData(ArrayList<RankItemBean> models) {
        // Assigned before delegating, on each call, overriding any earlier value of the shared
        // interval field.
        intervalMillis = 5000L;
        super.setViewData(models);
    }

    @Override
    public View createItemView(ViewGroup container) {
        return new RankPagerItemView(container.getContext());
    }

    @Override
    public void bindItemView(RankItemBean data, @NonNull View itemView) {
        // The cast relies on itemView having come from createItemView.
        RankPagerItemView itemView1 = (RankPagerItemView) itemView;
        itemView1.bind(data);
    }
}
