package com.renvozo.library.util.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.WeakReference;

/**
 * a util for showing toasts through one shared toast instance.
 */
public class ToastUtils {
    public static int duration = Toast.LENGTH_SHORT;
    public static int gravity = 1;
    private static WeakReference<Context> contextRef;
    private static Toast toast;

    /**
     * need init first
     *
     * @param context application context or component-level context
     */
    public static void initToast(Context context) {
        // Rebuilds the shared toast on the first call, when a different context is passed, or
        // after the old context has been collected (get() then returns null).
        if (contextRef == null || contextRef.get() != context || toast == null) {
            contextRef = new WeakReference<Context>(context);
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
    }

    /**
     * show with the shared toast, replacing its text.
     *
     * @param msg the message to show
     */
    public static void show(String msg) {
        // Before initToast has run, toast is null and this throws NullPointerException, which is
        // caught below.
        try {
        toast.setText(msg);
        toast.show();
        } catch (NullPointerException npe) {
            ThrowableExtension.printStackTrace(npe);
        }
    }

    /**
     * show with the shared toast, replacing its text and duration.
     *
     * @param durationType    specify the toast show duration
     * @param msg the message to show
     */
    public static void showWithDuration(String msg, int durationType) {
        // Only the range LENGTH_SHORT to LENGTH_LONG is accepted. Anything else falls back to
        // short.
        if (durationType < Toast.LENGTH_SHORT || durationType > Toast.LENGTH_LONG) {
            durationType = Toast.LENGTH_SHORT;
        }
        // Before initToast this does nothing.
        if (toast != null) {
            toast.setDuration(durationType);
            toast.setText(msg);
            toast.show();
        }
    }


    /**
     * show in center of screen
     */
    public static void showCenter(Context context, String msg){
        try {
            // Uses its own toast, so the shared one keeps its text and position.
            Toast t1 = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            t1.setGravity(Gravity.CENTER, 0, 0);
            t1.show();
        } catch (NullPointerException npe) {
           ThrowableExtension.printStackTrace(npe);
        }
    }

}
