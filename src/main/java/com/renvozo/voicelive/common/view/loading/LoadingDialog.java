/*
 * Builds a progress dialog entirely in code: a vertical, rounded, semi-transparent black box
 * holding a spinner, an image and a message. The box is the content of a window whose own
 * background is made transparent. Only the spinner shows at first, and setImageOrLoading swaps the
 * spinner and the image. The message appears only after both setMessageRes and
 * setMessageVisible(true) are called.
 */
package com.renvozo.voicelive.common.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box in the middle of the screen with a spinner (or an image) and an optional
 * message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Sizes given in dp are turned into pixels by the screen density; at density 2 the 18dp
        // padding is 36px and the 8dp corner radius is 16px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (18 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: black with alpha 0xCC, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        imageView.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, (int) (10 * density), 0, 0);
        messageView.setVisibility(View.GONE);
        box.addView(progressBar);
        box.addView(imageView);
        box.addView(messageView);

        setContentView(box);
        // Touches outside the box don't dismiss it, but the back key still can, since a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clears the default dialog window frame so that only the rounded box is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessageRes(@StringRes int messageRes) {
        // Sets the text only; the message stays hidden until setMessageVisible(true) is called.
        messageView.setText(messageRes);
    }

    public void setMessageVisible(boolean visible) {
        messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** An image in place of the spinner; 0 puts the spinner back. */
    public void setImageOrLoading(@DrawableRes int imageRes) {
        // Either branch leaves exactly one of the spinner and the image visible.
        if (imageRes == 0) {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
