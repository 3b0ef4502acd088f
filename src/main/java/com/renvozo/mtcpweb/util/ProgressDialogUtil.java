/*
 * Keeps at most one ProgressDialog in a static field: show replaces any open dialog, and dismiss
 * closes it and clears the field.
 */
package com.renvozo.mtcpweb.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog at a time, for the page's "loading" requests.
 */
@SuppressWarnings("deprecation")
public class ProgressDialogUtil {
    /**
     * Holds a reference to the dialog, and so to its activity, until dismiss sets it to null.
     */
    private static ProgressDialog sDialog;

    public static void show(Activity activity, String text) {
        // The previous dialog is closed first, so two dialogs never stack.
        dismiss();
        if (ActivityStateChecker.isActivityValid(activity)) {
            // Indeterminate and cancelable: the back key can close it, and sDialog stays set until
            // the next dismiss or show.
            sDialog = ProgressDialog.show(activity, null, text, true, true);
        }
    }

    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the dialog is no longer showing, for example after the user cancelled
        // it.
        sDialog = null;
    }
}
