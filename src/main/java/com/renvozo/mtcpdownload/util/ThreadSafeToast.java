/*
 * Shows a toast from any thread by posting the work to the main looper, and reuses one shared
 * Toast so that a new message replaces the one on screen instead of queueing behind it.
 * showMessage drops empty text and uses the application context from AppContextHolder.
 */
package com.renvozo.mtcpdownload.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvozo.library.app.AppContextHolder;

/**
 * 线程安全的Toast显示
 */
public class ThreadSafeToast {
    /**
     * Created at class load and bound to the main looper, so every Runnable it gets runs on the UI
     * thread, whichever thread called show.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast;
    private static Object lock = new Object();

    public static void show(final Context context, final String message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(final Context context, final String message, final int duration) {
        // Each call starts a new thread whose only job is to post to the main handler, so the
        // toast appears later and asynchronously, even when the caller is already on the main
        // thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            // The old toast is cancelled before its text and duration are
                            // replaced, so at most one message from this class is on screen at
                            // once.
                            if (toast != null) {
                                toast.cancel();
                                toast.setText(message);
                                toast.setDuration(duration);
                            } else {
                                // The Toast keeps the context of the first call; later calls'
                                // contexts are not used.
                                toast = Toast.makeText(context, message, duration);
                            }
                            toast.show();
                        }

                    }
                });
            }
        });
        thread.start();
    }

    public static void showMessage(final String message) {
        // Null or empty messages are dropped before any thread is started.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        show(AppContextHolder.getContext(), message);
    }
}
