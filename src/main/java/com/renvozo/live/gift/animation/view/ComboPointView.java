/*
 * Draws a combo count as a row of bitmaps from GiftBitmapCache, preceded by one extra glyph stored
 * as index -1. setComboPoint splits the number into per-slot glyph indices, scales each cached
 * glyph size, sums the widths and takes the tallest height, then writes that size into the layout
 * params. onMeasure and onDraw reuse those arrays and sizes. The view must already have layout
 * params before setComboPoint is called.
 */
package com.renvozo.live.gift.animation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.live.gift.animation.utils.GiftBitmapCache;

public class ComboPointView extends View {
    private int currentPoint;
    private int comboWidth;
    private int comboHeight;

    private int[] digits;
    private int[] digitWidths;
    private int[] digitHeights;

    private static final float[] SMALL_SCALES = new float[]{0.91f, 1f, 1.1f};
    private static final float[] LARGE_SCALES = new float[]{0.68f, 0.75f, 0.83f, 0.91f, 1f};

    private int[] tmp = new int[2];
    private Rect drawRect = new Rect();

    public ComboPointView(Context context) {
        super(context);
    }

    public ComboPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    public int getComboWidth() {
        return comboWidth;
    }

    public int getComboHeight() {
        return comboHeight;
    }

    /**
     * Zero or negative points count no digits, so the method returns with size 0 and the layout
     * params untouched.
     */
    public void setComboPoint(int point) {
        int oldDigits = digitCount(currentPoint);
        int oldWidth = comboWidth;
        currentPoint = point;
        comboWidth = 0;
        comboHeight = 0;

        int digits = digitCount(point);
        if (digits <= 0) {
            return;
        }

        // One slot more than the digit count: slot 0 holds the leading glyph, and slots 1..n hold
        // the digits from most to least significant.
        this.digits = new int[digits + 1];
        digitWidths = new int[digits + 1];
        digitHeights = new int[digits + 1];

        // Below 100 at most two digits follow slot 0, which the three SMALL_SCALES cover; larger
        // numbers use the five LARGE_SCALES.
        if(point<100) {
            layoutDigits(point, SMALL_SCALES);
        } else {
            layoutDigits(point, LARGE_SCALES);
        }

        // With the same digit count as before, the width never shrinks, so the view does not
        // narrow while values keep the same length.
        if (oldDigits>0 && oldDigits == digits) {
            comboWidth = Math.max(comboWidth, oldWidth);
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = comboWidth;
        params.height = comboHeight;
        setLayoutParams(params);

        invalidate();

    }

    private void layoutDigits(int point, float[] scale) {
        int idx = digits.length - 1;
        comboWidth = 0;
        comboHeight = 0;

        digits[0] = -1;
        layoutDigit(0, scale[0]);

        // Fills slots from the last one backwards, peeling off the lowest digit each pass; the
        // scale index is the slot number clamped to the last entry. For 1234, slots 0-4 get 0.68,
        // 0.75, 0.83, 0.91 and 1.0; for 123456, slots 5 and 6 both get 1.0.
        while (point > 0 && idx > 0) {
            int digit = point % 10;
            point /= 10;
            digits[idx] = digit;

            int s = idx>=scale.length ? scale.length-1 : idx;
            layoutDigit(idx, scale[s]);
            idx--;
        }
    }

    private void layoutDigit(int idx, float scale) {
        int[] size = getDigitSize(digits[idx]);
        int w = (int) (size[0] * scale);
        int h = (int) (size[1] * scale);
        digitWidths[idx] = w;
        digitHeights[idx] = h;
        comboWidth += w;
        if (h > comboHeight) {
            comboHeight = h;
        }
    }

    private int digitCount(int point) {
        int count = 0;
        while (point > 0) {
            count += 1;
            point /= 10;
        }
        return count;
    }

    /**
     * Returns the shared tmp array, which the next call overwrites, so callers must read it at
     * once, as layoutDigit does.
     */
    private int[] getDigitSize(int digit) {
        int[] size = GiftBitmapCache.getInstance().getSize(digit);
        tmp[0] = size[0];
        tmp[1] = size[1];
        return tmp;
    }

    private Bitmap getDigitBitmap(int digit) {
        return GiftBitmapCache.getInstance().getBitmapByIndex(digit);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes only from the last setComboPoint, whatever the parent offers.
        setMeasuredDimension(comboWidth, comboHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (digits == null) {
            return;
        }

        float[] scales = digits.length <= 3 ? SMALL_SCALES : LARGE_SCALES;

        int digitIdx = 0;
        int l = 0;
        for (int i = 0; i < digits.length; i++) {
            Bitmap bitmap = getDigitBitmap(digits[i]);
            // Slots are laid left to right and bottom-aligned: each rect's top is comboHeight
            // minus that slot's height, and the whole bitmap is scaled into it.
            drawRect.set(l, comboHeight - digitHeights[i], l + digitWidths[i], comboHeight);
            canvas.drawBitmap(bitmap, null, drawRect, null);
            if(digitIdx+1 < scales.length) {
                digitIdx++;
            }
            l += digitWidths[i];
        }
    }
}
