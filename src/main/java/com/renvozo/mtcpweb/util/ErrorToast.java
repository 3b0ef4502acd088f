/*
 * Shows short toasts through the application context, so it needs no activity; empty or null text
 * shows nothing.
 */
package com.renvozo.mtcpweb.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.renvozo.library.app.AppContextHolder;

public class ErrorToast {
    public static void show(int resId) {
        // Resolves the string resource first, then goes through the text overload and its
        // emptiness check.
        show(AppContextHolder.getContext().getString(resId));
    }

    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
