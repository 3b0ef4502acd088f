/*
 * A centered confirm dialog on the shared hint layout whose cancel button shows a one-second
 * countdown; when the countdown runs out, the cancel listener fires as if the button were clicked
 * and the dialog closes. Instances come only from Builder, which applies title, message, buttons,
 * cancelability and countdown to a new dialog. show starts the tick on a main-thread Handler, and
 * each tick decrements remainingSeconds and reposts itself. dismiss clears every pending callback
 * on that handler, so the countdown stops however the dialog closes.
 */
package com.renvozo.voicelive.common.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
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

public class CountdownDialog extends AppCompatDialog {

    private View contentLayout;
    private TextView titleView;
    private TextView messageView;
    private TextView okButton;
    private TextView cancelButton;
    private View buttonDivider;

    private View.OnClickListener cancelListener;
    /**
     * Seconds still shown on the cancel button; replaced by setCountdown before show.
     */
    private int remainingSeconds = 30;
    private final int intervalMillis = 1000;
    /**
     * Bound to the main looper so ticks run on the UI thread, where the button text is changed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Timeout comes one tick after 0 is shown; e.g. with 3 the button shows 3, 2, 1, 0 at
            // 0s to 3s and the cancel path runs at 4s.
            remainingSeconds--;
            if (remainingSeconds < 0) {
                // 倒计时结束，按点击取消按钮处理
                if (cancelListener != null) {
                    // Passing cancelButton gives the listener the same view a real click would.
                    cancelListener.onClick(cancelButton);
                }
                // dismiss also removes the pending tick, so nothing runs after timeout.
                dismiss();
            } else {
                updateCountdownText();
                // Reposting only in this branch stops the loop once the timeout path runs.
                handler.postDelayed(this, intervalMillis);
            }
        }
    };

    private CountdownDialog(Context context) {
        super(context);

        // The window is configured before setContentView because Android requires requestFeature
        // to be called before content is added.
        configureWindow();

        setContentView(R.layout.voice_dialog_common_hint);

        bindViews();
    }

    private void setCountdown(int countdownSeconds) {
        // Zero or negative falls back to 30; e.g. a Builder that never calls setCountdown passes 0
        // and gets 30.
        remainingSeconds = countdownSeconds <= 0 ? 30 : countdownSeconds;
    }

    private void updateCountdownText() {
        // The countdown string replaces whatever cancel text the Builder supplied.
        cancelButton.setText(getContext().getString(R.string.voice_refuse_countdown, remainingSeconds));
    }

    @Override
    public void show() {
        super.show();
        // Shows the starting value at once; the first decrement comes one interval later.
        updateCountdownText();
        handler.postDelayed(tickRunnable, intervalMillis);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A null token removes all callbacks and messages on this handler, including tickRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setTitle(CharSequence title) {
        // With no title the message grows to 15sp with a darker colour and the card narrows to
        // 270dp; with a title it is 14sp and 280dp wide.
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

    private void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    private void setOkButton(CharSequence text, @Nullable View.OnClickListener listener) {
        okButton.setText(text);
        // The dialog closes after the listener runs, and also when no listener is given.
        okButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }

    private void setCancelButton(CharSequence text, @Nullable View.OnClickListener listener) {
        // Stored even when the button is hidden, so the timeout still calls this listener.
        cancelListener = listener;
        if (TextUtils.isEmpty(text)) {
            cancelButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        } else {
            cancelButton.setText(text);
            cancelButton.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.VISIBLE);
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

        // Drops the system title bar; the transparent background lets the layout draw the visible
        // card.
        window.requestFeature(Window.FEATURE_NO_TITLE);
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
        private boolean cancelable = true;
        /**
         * Left at 0 unless setCountdown is called; setCountdown on the dialog turns 0 into 30.
         */
        private int countdownSeconds;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(@StringRes int messageId) {
            this.message = context.getText(messageId);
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

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCountdown(int seconds) {
            this.countdownSeconds = seconds;
            return this;
        }

        public CountdownDialog build() {
            CountdownDialog dialog = new CountdownDialog(context);
            // This Builder has no title setter, so title is null here and the title view is
            // hidden.
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setOkButton(okText, okListener);
            dialog.setCancelButton(cancelText, cancelListener);
            dialog.setCancelable(cancelable);
            // Outside touches close the dialog exactly when back-press cancelling is allowed.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCountdown(countdownSeconds);

            return dialog;
        }

    }

}
