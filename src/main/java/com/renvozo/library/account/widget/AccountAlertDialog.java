/*
 * Builds the dialog step by step. The builder's constructor makes one dialog, each setter writes
 * straight into it, and create returns that same instance. A button tap looks up the listener when
 * it happens, not when the button is added, so setListener may be called before or after the
 * buttons.
 */
package com.renvozo.library.account.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The SDK's confirm dialog: a title, a message and up to three buttons (positive, negative,
 * neutral) reported to one listener.
 */
public class AccountAlertDialog extends AlertDialog {

    /**
     * Protected, so code outside this package makes it through the builder or a subclass.
     */
    protected AccountAlertDialog(Context context) {
        super(context);
    }

    /**
     * Taps on the dialog's buttons; the dialog closes after each.
     */
    public interface DialogClickListener {
        void onConfirm();

        void onCancel();

        void onNeutral();
    }

    public static class AlertDialogBuilder {
        private final AccountAlertDialog dialog;
        private DialogClickListener listener;

        public AlertDialogBuilder(Context context) {
            dialog = new AccountAlertDialog(context);
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public AlertDialogBuilder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public AlertDialogBuilder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public AlertDialogBuilder setPositiveButton(String text) {
            return setButton(BUTTON_POSITIVE, text);
        }

        public AlertDialogBuilder setNegativeButton(String text) {
            return setButton(BUTTON_NEGATIVE, text);
        }

        public AlertDialogBuilder setNeutralButton(String text) {
            return setButton(BUTTON_NEUTRAL, text);
        }

        /**
         * which is captured for each button to pick the callback; the button index the framework
         * passes in is ignored.
         */
        private AlertDialogBuilder setButton(final int which, String text) {
            dialog.setButton(which, text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int button) {
                    // With no listener, a tap only closes the dialog.
                    if (listener == null) {
                        return;
                    }
                    if (which == BUTTON_POSITIVE) {
                        listener.onConfirm();
                    } else if (which == BUTTON_NEGATIVE) {
                        listener.onCancel();
                    } else {
                        // Any other index, which here can only be BUTTON_NEUTRAL, goes to
                        // onNeutral.
                        listener.onNeutral();
                    }
                }
            });
            return this;
        }

        public AlertDialogBuilder setListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Calling create again returns the same dialog, and later builder calls still change it.
         */
        public AccountAlertDialog create() {
            return dialog;
        }
    }
}
