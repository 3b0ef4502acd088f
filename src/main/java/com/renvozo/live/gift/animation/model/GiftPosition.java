/*
 * A point in a gift animation, given as a fraction of the parent's size plus an optional offset
 * that grows with the view scale.
 */
package com.renvozo.live.gift.animation.model;

import android.graphics.PointF;

import com.renvozo.live.common.base.copy.BaseModel;

public class GiftPosition extends BaseModel {

    private float[] location;
    private float[] offset;


    public float[] getLocation() {
        return location;
    }

    public void setLocation(float[] location) {
        this.location = location;
    }

    public float[] getOffset() {
        return offset;
    }

    public void setOffset(float[] offset) {
        this.offset = offset;
    }

    /**
     * Returns a top-left translation. For parent 1000x2000, location [0.5,0.25], offset [10,-20],
     * scale 2 and view 200x100, x is 500+20-100=420 and y is 500-40-50=410. location must hold two
     * values; offset may be null.
     */
    public PointF getPosition(float parentWidth, float parentHeight, float width, float height, float scale) {
        PointF point = new PointF();
        point.x = parentWidth * location[0];
        point.y = parentHeight * location[1];
        if (offset != null) {
            point.x += offset[0] * scale;
            point.y += offset[1] * scale;
        }

        point.x -= width / 2;
        point.y -= height / 2;
        return point;
    }
}
