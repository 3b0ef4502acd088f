package com.renvozo.voicelive.common.view.indicator;

/**
 * Where one title sits in the title strip: its cell and its content, in the strip's coordinates.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }

    public int getCenterX() {
        return left + width() / 2;
    }
}
