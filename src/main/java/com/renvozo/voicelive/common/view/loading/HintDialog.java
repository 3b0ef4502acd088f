/*
 * A centered two-button hint dialog on the shared hint layout, with an optional title, a message
 * and an optional cancel button. It is created only through Builder. build constructs it, which
 * sets up the window, inflates the layout and looks up the views, then applies the stored title,
 * message, buttons and cancelability. Each button runs its optional listener and then dismisses,
 * and an empty title or cancel text hides the matching views instead of showing them blank.
 */
package com.renvozo.voicelive.common.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;

public class HintDialog extends AppCompatDialog {

    private View contentLayout;
    private TextView titleView;
    private TextView messageView;
    private TextView okButton;
    private TextView cancelButton;
    private View buttonDivider;

    private HintDialog(Context context) {
        super(context);

        // requestFeature inside configureWindow must come before setContentView, so the order here
        // matters.
        configureWindow();

        setContentView(R.layout.voice_dialog_common_hint);

        bindViews();
    }

    @Override
    public void setTitle(CharSequence title) {
        // An empty title hides the title view and restyles the message as the main text (15sp,
        // darker colour, 270dp card); a title gives a 14sp message in a 280dp card.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            messageView.setTextSize(15);
            messageView.setTextColor(getContext().getResources().getColor(R.color.voice_color_1D212C));
            contentLayout.setLayoutParams(new FrameLayout.LayoutParams(com.renvozo.library.util.display.DisplayUtils.dipToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            messageView.setTextSize(14);
            messageView.setTextColor(getContext().getResources().getColor(R.color.voice_color_4A4D56));
            contentLayout.setLayoutParams(new FrameLayout.LayoutParams(com.renvozo.library.util.display.DisplayUtils.dipToPx(280f), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The message view is made visible even for a null message, which shows an empty line.
     */
    private void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Clicking always dismisses; a null listener only skips the callback.
     */
    private void setOkButton(CharSequence text, @Nullable View.OnClickListener listener) {
        okButton.setText(text);
        okButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }

    private void setCancelButton(CharSequence text, @Nullable View.OnClickListener listener) {
        // No cancel text hides both the button and its divider, leaving the OK button alone.
        if (TextUtils.isEmpty(text)) {
            cancelButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        } else {
            cancelButton.setText(text);
            cancelButton.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.VISIBLE);
            // The listener runs before dismiss, so it sees the dialog still showing.
            cancelButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            });
        }
    }

    private void bindViews() {
        contentLayout = findViewById(R.id.layout_content);
        titleView = (TextView) findViewById(R.id.text_title);
        messageView = (TextView) findViewById(R.id.text_message);
        okButton = (TextView) findViewById(R.id.text_ok);
        cancelButton = (TextView) findViewById(R.id.text_cancel);
        buttonDivider = findViewById(R.id.view_button_line);
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        window.requestFeature(Window.FEATURE_NO_TITLE);
        // With no title bar and a transparent window, only the layout's own card is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {

        private final Context context;
        @Nullable
        private CharSequence title;
        @Nullable
        private CharSequence message;
        @Nullable
        private CharSequence okText;
        @Nullable
        private View.OnClickListener okListener;
        @Nullable
        private CharSequence cancelText;
        @Nullable
        private View.OnClickListener cancelListener;
        /**
         * Defaults to cancelable; build applies it to both back-press and outside-touch
         * cancelling.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * getText keeps any styling in the string resource, unlike getString.
         */
        public Builder setTitle(@StringRes int titleId) {
            this.title = context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setOkButton(@StringRes int textId, @Nullable View.OnClickListener listener) {
            this.okText = context.getText(textId);
            this.okListener = listener;
            return this;
        }

        public Builder setCancelButton(@StringRes int textId, @Nullable View.OnClickListener listener) {
            this.cancelText = context.getText(textId);
            this.cancelListener = listener;
            return this;
        }

        /**
         * A null or empty text hides the cancel button when the dialog is built.
         */
        public Builder setCancelButton(CharSequence cancelText, @Nullable View.OnClickListener listener) {
            this.cancelText = cancelText;
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call creates a new dialog, so one Builder can produce several independent dialogs.
         */
        public HintDialog build() {
            HintDialog dialog = new HintDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setOkButton(okText, okListener);
            dialog.setCancelButton(cancelText, cancelListener);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            return dialog;
        }

    }

}
