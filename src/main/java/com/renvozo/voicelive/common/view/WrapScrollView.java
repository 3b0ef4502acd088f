/*
 * A ScrollView that sizes itself to its content but caps its measured height at a maximum read
 * from the layout_maxHeight attribute; when the attribute is absent, zero or negative, no cap
 * applies.
 */
package com.renvozo.voicelive.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.renvozo.voicelive.R;

/**
 * 内容自适应的ScrollView，
 * 最大高度由属性[layout_maxHeight]指定，默认无最大限制
 */
public class WrapScrollView extends ScrollView {

    /**
     * Maximum height in pixels, as getDimension converts it; 0 means no limit.
     */
    private float maxHeight = 0.0f;//ScrollView设置的最大高度

    /**
     * This constructor skips applyAttributes, so maxHeight stays 0 and the view is never capped.
     */
    public WrapScrollView(Context context) {
        super(context);
    }

    public WrapScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public WrapScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (getContext() == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.voice_wrap_scrollView);
        maxHeight = typedArray.getDimension(R.styleable.voice_wrap_scrollView_layout_maxHeight, 0.0f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Capping after super.onMeasure keeps the child measured at full height, so content past
        // the cap still scrolls; e.g. content of 900px with maxHeight 600 measures the view as
        // 600.
        if (maxHeight > 0 && getMeasuredHeight() > maxHeight) {
            // The cast drops any fraction, e.g. 600.7 becomes 600.
            setMeasuredDimension(getMeasuredWidth(), (int) maxHeight);
        }
    }

}
