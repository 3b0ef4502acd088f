/*
 * Stand-in for the Crashlytics crash reporter: on an uncaught exception it writes the stack trace
 * to files/crash-reports/crash-<time>.txt in the app's storage, logs it, and then hands the
 * exception on to the handler that was there before.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Crashlytics {

    public void start(Context context) {
        final File dir = new File(context.getFilesDir(), "crash-reports");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e("Crashlytics", "crash in " + thread.getName(), throwable);
            dir.mkdirs();
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt")))) {
                out.println(thread.getName());
                throwable.printStackTrace(out);
            } catch (IOException e) {
                Log.e("Crashlytics", "could not write the crash report", e);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
