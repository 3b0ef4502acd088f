/*
 * Draws the image clipped to a rounded rectangle the size of the view, rebuilt on each draw from
 * the current width, height and radius.
 */
package com.renvozo.voicelive.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view whose content is clipped to rounded corners of the given radius (px).
 */
public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Reused across draws, so onDraw allocates nothing.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundCornerImageView(Context context) {
        // The int 0 widens to the float constructor, so this view starts with square corners until
        // setRadius is called.
        this(context, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default radius of 8dp, in pixels.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public RoundCornerImageView(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Restoring to the saved count removes the clip once the image is drawn, so it doesn't
        // apply to later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
