/*
 * Fades the top edge of a RecyclerView by drawing its rows into an offscreen layer and then
 * masking the top strip with a gradient. onDraw opens the layer before the rows are drawn, the
 * rows draw into it, and onDrawOver masks the strip and restores the layer. The two callbacks
 * therefore have to run as a pair on every frame.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FadingEdgeDecoration extends RecyclerView.ItemDecoration {

    /**
     * Layer handle saved by onDraw and consumed by onDrawOver in the same frame.
     */
    private int layerId;
    private int fadeHeight;
    private int width;
    private Paint paint;
    private Xfermode xfermode;
    private LinearGradient gradient;

    public FadingEdgeDecoration(int fadeHeight, int width) {
        this.fadeHeight = fadeHeight;
        this.width = width;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // Alpha ramps from 0 at the top, to 0x7f at 30% of fadeHeight, to 0xff at fadeHeight; with
        // fadeHeight 100, rows are invisible at y=0, about half visible at y=30 and fully visible
        // from y=100.
        gradient = new LinearGradient(
                0,
                0,
                0,
                fadeHeight,
                new int[]{0x00ffffff, 0x7fffffff, 0xffffffff},
                new float[]{0, 0.3f, 1.0f},
                Shader.TileMode.CLAMP);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        layerId = c.saveLayer(
                0, 0, parent.getWidth(), parent.getHeight(), paint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // fade out the top edge of the list with the gradient mask
        paint.setXfermode(xfermode);
        paint.setShader(gradient);
        // With DST_IN, the rows already in the layer keep their colour, but their alpha is
        // multiplied by the gradient's alpha; the strip width comes from the constructor, not from
        // the parent.
        c.drawRect(0, 0, width, fadeHeight, paint);
        paint.setXfermode(null);

        // Compositing happens here, using the id from onDraw; everything drawn since saveLayer is
        // blended onto the real canvas.
        c.restoreToCount(layerId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }
}
