/*
 * Sets or clears the dim behind a popup by editing its window's layout params and handing them
 * back to the window manager; setBackgroundAlpha forwards to the same code.
 */
package com.renvozo.library.account.util;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Dims what lies behind a popup while it shows.
 */
public class WindowDimUtils {

    /**
     * amount 0 removes the dim.
     */
    public static void setDimAmount(PopupWindow popupWindow, float amount) {
        if (popupWindow == null || popupWindow.getContentView() == null) {
            return;
        }
        View container = popupWindow.getContentView().getRootView();
        // Without WindowManager params on the root view there is no window to change, so the call
        // does nothing.
        if (!(container.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) container.getLayoutParams();
        // A negative amount clears the flag just as 0 does.
        if (amount > 0) {
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        lp.dimAmount = amount;
        WindowManager wm = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // Changed params take effect only once they are passed back to the window manager.
            wm.updateViewLayout(container, lp);
        }
    }

    public static void setBackgroundAlpha(PopupWindow popupWindow, float amount) {
        setDimAmount(popupWindow, amount);
    }
}
