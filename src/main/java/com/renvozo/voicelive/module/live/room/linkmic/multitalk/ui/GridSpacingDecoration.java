/*
 * Spacing for the guest seat grid: each cell gets a fixed right and bottom gap, and the gap is
 * dropped at certain positions by layout position.
 */
package com.renvozo.voicelive.module.live.room.linkmic.multitalk.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = horizontalSpacing;
        outRect.bottom = verticalSpacing;
        // In the 4-column, 8-item grid the fragment builds, positions 0 to 3 keep the vertical gap
        // below them and positions 4 to 7 get none, so space is added only between the two rows.
        if (parent.getChildLayoutPosition(view) > 3) {
            outRect.bottom = 0;
        }
        // Position 0 takes the first branch; position 3 takes the second, so it loses its right
        // gap. Multiples of 4 never reach the modulo-3 test.
        if (parent.getChildLayoutPosition(view) % 4 == 0) {
            outRect.left = 0;
        } else if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.right = 0;
        }
    }
}
