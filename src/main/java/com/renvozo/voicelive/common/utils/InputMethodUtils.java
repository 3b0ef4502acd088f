/*
 * Clears the input method manager's field named "mLastSrvView" by reflection so that it no longer
 * holds a view. The Field found on the first successful lookup is kept in a static and reused on
 * later calls.
 */
package com.renvozo.voicelive.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodUtils {
    /**
     * Cached across calls, so once a lookup by name succeeds it is not repeated.
     */
    private static Field lastServedViewField;
    private static boolean reflectionEnabled = true;

    /**
     * 解决输入法内存泄露的问题
     * <p>
     * 通过反射把IMM中的mLastSrvView字段置空。
     *
     * @param context 上下文
     */
    public static void clearInputMethodLeak(Context context) {
        // While this flag is false, every call returns at once.
        if (!reflectionEnabled) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        String[] refStrs = {"mLastSrvView"};

        for (String refStr : refStrs) {
            try {
                if (lastServedViewField == null) {
                    lastServedViewField = imm.getClass().getDeclaredField(refStr);
                }

                if (lastServedViewField == null) {
                    reflectionEnabled = false;
                }

                if (lastServedViewField != null) {
                    // setAccessible(true) lifts Java access checks so the field can be written
                    // whatever its visibility, and writing null drops the manager's reference to
                    // the view.
                    lastServedViewField.setAccessible(true);
                    lastServedViewField.set(imm, null);
                }
            } catch (Throwable t) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(t);
            }
        }
    }
}
