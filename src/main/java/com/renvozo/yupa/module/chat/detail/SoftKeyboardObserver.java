/*
 * Detects the soft keyboard showing and hiding in an activity by watching the decor view's visible
 * display frame on every global layout. The constructor registers the layout listener at once,
 * keeping the last visible height as a baseline. A height change of more than 200 pixels is
 * reported to the OnKeyboardChangeListener set by the caller. removeLayoutListener must be called
 * with the same activity to unregister.
 */
package com.renvozo.yupa.module.chat.detail;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出显示
 */
public class SoftKeyboardObserver {

    /**
     * Kept in a field so the same listener instance can be removed later.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private OnKeyboardChangeListener keyboardListener;
    /**
     * 0 means no baseline has been recorded yet.
     */
    private int lastVisibleHeight;


    public SoftKeyboardObserver(Activity activity) {
        final View activityRootView = activity.getWindow().getDecorView();
        // Suppose the baseline is 1800 and a layout yields 1000: the drop of 800 is over 200, so
        // onKeyboardShown(800) fires and the baseline becomes 1000. A later return to 1800 fires
        // onKeyboardHidden(800). A change of 200 or less, such as 1800 to 1700, is ignored and the
        // baseline is kept.
        layoutListener = () -> {
            Rect r = new Rect();
            activityRootView.getWindowVisibleDisplayFrame(r);
            // The keyboard is inferred from how the visible window height changes.
            int visibleHeight = r.height();

            // 第一次初始化，相当于赋默认值
            if (lastVisibleHeight == 0) {
                // The first layout only records the baseline and fires no callback.
                lastVisibleHeight = visibleHeight;
                return;
            }

            // 之前的高度和当前高度一致
            if (lastVisibleHeight == visibleHeight) {
                return;
            }

            if ((lastVisibleHeight - visibleHeight) > 200) {
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                }
                // The baseline moves even when no listener is set, so a listener added later gets
                // deltas from the current state.
                lastVisibleHeight = visibleHeight;
                return;
            }

            if ((visibleHeight - lastVisibleHeight) > 200) {
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                }
                lastVisibleHeight = visibleHeight;
                return;
            }

        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 移除监听
     */
    @SuppressWarnings("deprecation")
    public void removeLayoutListener(Activity activity) {
        // Does nothing without an activity or a listener.
        if (activity == null || layoutListener == null) {
            return;
        }
        // removeOnGlobalLayoutListener exists from Jelly Bean on; older versions only have the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    /**
     * May be set to null, in which case layout changes still update the baseline but no callback
     * fires.
     */
    public void setKeyboardListener(OnKeyboardChangeListener listener) {
        this.keyboardListener = listener;
    }

    public interface OnKeyboardChangeListener {
        /**
         * 软键盘显示
         * @param height 键盘高度
         */
        void onKeyboardShown(int height);
        /**
         * 软键盘隐藏
         * @param height 键盘高度
         */
        void onKeyboardHidden(int height);
    }
}
