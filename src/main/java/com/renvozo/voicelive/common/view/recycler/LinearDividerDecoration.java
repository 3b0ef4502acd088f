/*
 * getItemOffsets reserves one pixel below each row but the last, and onDraw paints a line into
 * that gap. The line spans the list's width inside its horizontal padding. Both methods test the
 * row's adapter position against the item count in the same way, so a row gets space exactly when
 * it gets a line.
 */
package com.renvozo.voicelive.common.view.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel line of one colour under every row of a vertical list but the last.
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    private LinearDividerDecoration(@ColorInt int color) {
        paint.setColor(color);
    }

    public static LinearDividerDecoration create(@ColorInt int color) {
        return new LinearDividerDecoration(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a 1px bottom gap and position 4 gets none.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? 1 : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // Drawn one pixel high in the reserved gap just below the child, under the rows'
                // own content.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + 1, paint);
            }
        }
    }
}
