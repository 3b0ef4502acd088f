package com.renvozo.voicelive.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that sizes its width to its current text each time the text changes (a tip whose
 * count grows), rather than keeping the width of its first text.
 */
public class DynamicWidthTextView extends AppCompatTextView {

    public DynamicWidthTextView(Context context) {
        super(context);
    }

    public DynamicWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }
}
