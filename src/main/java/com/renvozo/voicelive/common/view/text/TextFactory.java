/*
 * Turns a TextSpec's Config into a new TextView. Text and sp size are always applied; colour and
 * background are applied only when their resource id is non-zero. The same padding, and the same
 * margin, go on both sides of each axis.
 */
package com.renvozo.voicelive.common.view.text;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes label text views from a TextSpec.
 */
public class TextFactory {

    public static TextView create(Context context, TextSpec spec) {
        TextSpec.Config config = spec.config;
        TextView textView = new TextView(context);
        textView.setText(config.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        if (config.textColorRes != 0) {
            // A colour id of 0 keeps the TextView's default text colour.
            textView.setTextColor(context.getResources().getColor(config.textColorRes));
        }
        if (config.backgroundRes != 0) {
            textView.setBackgroundResource(config.backgroundRes);
        }
        textView.setPadding(config.paddingH, config.paddingV, config.paddingH, config.paddingV);
        // Wrap-content margin params; the margins take effect only in a parent that reads margin
        // params.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(config.marginH, config.marginV, config.marginH, config.marginV);
        textView.setLayoutParams(params);
        return textView;
    }
}
