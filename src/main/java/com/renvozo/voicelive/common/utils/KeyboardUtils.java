/*
 * Shows the soft keyboard for an EditText, or hides it for the window holding any given view. Both
 * go through the InputMethodManager taken from the view's context.
 */
package com.renvozo.voicelive.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘的工具类
 */
public class KeyboardUtils {

    /**
     * 显示键盘
     * @param mEditText
     */
    public static void showKeyboard(EditText mEditText) {
        if (mEditText.getContext() == null) {
            return;
        }
        // showSoftInput is meant for the focused view, so focus is requested first.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, 0);
        }
    }

    /**
     * 隐藏键盘
     * @param viewGroup
     */
    public static void hideKeyboard(View viewGroup) {
        if (viewGroup.getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) viewGroup.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only the view's window token is used, so any view attached to the target window can
            // be passed.
            imm.hideSoftInputFromWindow(viewGroup.getWindowToken(), 0);
        }
    }
}
