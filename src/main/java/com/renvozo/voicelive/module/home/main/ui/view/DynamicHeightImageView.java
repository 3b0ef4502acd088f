/*
 * Image view whose measured height is its width times heightRatio, with an optional drawing mode
 * that scales the drawable itself instead of using the scale type. onMeasure forces that height,
 * and setHeightRatio triggers a new layout when the ratio changes. onDraw uses the same ratio when
 * the voice_crop_left_top attribute is set.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.renvozo.voicelive.R;

public class DynamicHeightImageView extends AppCompatImageView {

    /**
     * Height as a multiple of width; a value of zero or less leaves the parent's height spec
     * untouched.
     */
    private float heightRatio = 1f;
    private boolean cropLeftTop;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.setCropToPadding(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setClipToOutline(true);
        }

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.voice_DynamicHeightImageView);
            cropLeftTop = a.getBoolean(R.styleable.voice_DynamicHeightImageView_voice_crop_left_top, false);
            a.recycle();
        }
    }

    public DynamicHeightImageView(Context context) {
        this(context, null);
    }

    public void setHeightRatio(float ratio) {
        if (ratio != this.heightRatio) {
            this.heightRatio = ratio;
            requestLayout();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if(!cropLeftTop) {
            super.onDraw(canvas);
            return;
        }
        Drawable d = getDrawable();

        if (d != null) {
            int dIntrinsicW = d.getIntrinsicWidth();
            int dIntrinsicH = d.getIntrinsicHeight();
            float availW = getWidth() - getPaddingLeft() - getPaddingRight();
            float availH = (int) (availW * heightRatio);
            float intrinsicWHRatio= (float) dIntrinsicW/dIntrinsicH;

            float sx, sy;
            // Compares the drawable's width/height with the view's width/height (1/heightRatio).
            // Example: view 300 wide, ratio 1, drawable 600x300: 2 > 1, so the scale is 300/300 =
            // 1 and the drawable shifts by (300-600)/2 = -150, trimming 150 px on each side. A
            // 300x600 drawable takes the else branch, scales by 1 and is drawn from the top.
            if (intrinsicWHRatio > 1/heightRatio) { //太宽的话，就适应视图高度，左右裁剪
                sy = availH / dIntrinsicH;
                sx = sy;
                canvas.translate((availW - dIntrinsicW * sx) / 2, 0);
            } else {// 否则适应视图宽度
                sx = availW / dIntrinsicW;
                sy = sx;
            }
            canvas.save();
            canvas.scale(sx, sy);
            d.draw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightRatio > 0 ?
                MeasureSpec.makeMeasureSpec(
                        Float.valueOf(MeasureSpec.getSize(widthMeasureSpec) * heightRatio).intValue(), MeasureSpec.EXACTLY)
                : heightMeasureSpec);
    }
}
