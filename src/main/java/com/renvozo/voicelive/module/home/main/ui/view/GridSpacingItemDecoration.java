/*
 * Item decoration that spaces a RecyclerView grid driven by a GridLayoutManager. It picks offsets
 * by the layout's orientation, by whether the item is in the first span group, and by whether it
 * fills every span. In a vertical grid, spacing is split across columns and lineSpacing follows
 * each row; in a horizontal grid the two swap axes.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing; //间隔
    private int lineSpacing;

    public GridSpacingItemDecoration(int spacing, int lineSpacing) {
        this.spacing = spacing;
        this.lineSpacing = lineSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts assume the RecyclerView uses a GridLayoutManager and its children carry
        // GridLayoutManager.LayoutParams.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);                 // item position
        int spanCount = gridLayoutManager.getSpanCount();

        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            //第一行
            if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                outRect.top = 0;
            }
            //竖直方向的间距，每个Item底部都有间隔
            outRect.bottom = lineSpacing;
            //当前占据的列等于总列数
            if ((params.getSpanSize() == spanCount)) {
                outRect.bottom = -lineSpacing / 2;
                outRect.left = 0;
                outRect.right = 0;
            } else {
                //水平方向间隔平均分
                outRect.left = (int) ((float) (spanCount - params.getSpanIndex()) / (float) spanCount * spacing);
                outRect.right = (int) ((float) spacing * (float) (spanCount + 1) / (float) spanCount - outRect.left);
            }
        } else {
            //第一列
            if ((gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0)) {
                outRect.left = spacing;
            }
            outRect.right = spacing;
            if (params.getSpanSize() == spanCount) {
                outRect.top = lineSpacing;
                outRect.bottom = lineSpacing;
            } else {
                //等分Item
                outRect.top = (int) ((float) (spanCount - params.getSpanIndex()) / (float) spanCount * lineSpacing);
                outRect.bottom = (int) ((float) lineSpacing * (float) (spanCount + 1) / (float) spanCount - outRect.top);
            }
        }
    }
}
