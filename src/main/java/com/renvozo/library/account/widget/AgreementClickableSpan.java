/*
 * Draws the span in a fixed colour with no underline and passes each tap, together with the span
 * itself, to an optional listener, so one listener can tell several spans apart.
 */
package com.renvozo.library.account.widget;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * An agreement link in a sentence: drawn in its colour without underline, reports taps to its
 * listener.
 */
public class AgreementClickableSpan extends ClickableSpan {
    private final int color;
    private final OnSpanClickListener<AgreementClickableSpan> listener;

    public AgreementClickableSpan(int color, OnSpanClickListener<AgreementClickableSpan> listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null listener leaves the link inert.
        if (listener != null) {
            listener.onSpanClick(widget, this);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        // Turns off the underline ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }

    /**
     * Generic in the span type, so the listener receives the concrete span.
     */
    public interface OnSpanClickListener<T> {
        void onSpanClick(View widget, T span);
    }
}
