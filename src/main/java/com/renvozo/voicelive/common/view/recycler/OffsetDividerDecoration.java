/*
 * Gaps and lines both follow hasDivider, so a row gets space exactly when it gets a line. Unlike
 * the one-pixel decoration, this one also gives the last row a line. The thickness is fixed at
 * construction, while the indent can be set later through the chained setLeftMargin.
 */
package com.renvozo.voicelive.common.view.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of height dp under every row from the offset-th on (rows before it, such as a header,
 * get none), indented by the left margin.
 */
public class OffsetDividerDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final int offset;
    private final int height;
    private final Paint paint = new Paint();
    private int leftMargin;

    public OffsetDividerDecoration(Context context, int offset, int heightDp, @ColorInt int color) {
        density = context.getResources().getDisplayMetrics().density;
        this.offset = offset;
        // Rounded to pixels but never under 1: 0.5dp at density 1.5 rounds 0.75 to 1, and 0dp also
        // gives 1.
        this.height = Math.max(1, Math.round(heightDp * density));
        paint.setColor(color);
    }

    /** The indent of the line from the left, in dp. */
    public OffsetDividerDecoration setLeftMargin(int leftMarginDp) {
        // Stays 0 unless set; onDraw reads it on every pass. For example, 16dp at density 3 gives
        // 48px.
        leftMargin = Math.round(leftMarginDp * density);
        return this;
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        // With offset 1 the row at position 0 gets no divider and every later row gets one; with
        // offset 0 every row gets one.
        return parent.getChildAdapterPosition(child) >= offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(parent, view) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, child)) {
                // The left edge is the list's left padding plus the indent; the right edge stops
                // at the right padding.
                canvas.drawRect(parent.getPaddingLeft() + leftMargin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
