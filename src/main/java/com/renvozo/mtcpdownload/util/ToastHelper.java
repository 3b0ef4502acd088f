/*
 * Keeps one shared Toast that init creates on the main thread and show then reuses. init must run
 * first: it makes a main-looper Handler and posts the creation of the toast, and until that
 * Runnable runs, show returns without showing anything. The handler's handleMessage reads the
 * duration from msg.what and the text from msg.obj, so any message sent to it must carry a
 * non-null obj.
 */
package com.renvozo.mtcpdownload.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastHelper {

    private static Handler handler;
    private static Toast toast;

    public static void init(final Context context) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The toast is created lazily here as well, in case a message arrives before the
                // posted Runnable has run.
                if (toast == null) {
                    toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                }
                toast.setDuration(msg.what);
                toast.setText(msg.obj.toString());
                toast.show();
            }
        };
        // Creation is posted rather than done inline so the Toast is always built on the main
        // thread, even when init is called from another thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Null or empty text is ignored, and the duration is always short here, unlike handleMessage,
     * which takes the duration from the message.
     */
    public static void show(CharSequence s) {
        if(!TextUtils.isEmpty(s)) {
            if (toast == null) {
                return;
            }
            toast.setText(s);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

}
