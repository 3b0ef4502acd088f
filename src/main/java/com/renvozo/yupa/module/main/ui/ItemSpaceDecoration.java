/*
 * Adds horizontal gaps between list items: every item gets spacing pixels on its right, and only
 * the item at layout position 0 also gets them on its left, so each gap, including the ones before
 * the first and after the last item, is spacing wide.
 */
package com.renvozo.yupa.module.main.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    ItemSpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if (position == 0) {
            outRect.left = spacing;
        } else {
            outRect.left = 0;
        }

        outRect.right = spacing;
    }
}
