/*
 * Stand-in for the Tencent X5 SDK class com.tencent.smtt.utils.TbsLogClient: the SDK's log sink,
 * which writes to logcat unless a subclass takes the messages.
 */
package com.tencent.smtt.utils;

import android.content.Context;
import android.util.Log;

public class TbsLogClient {

    public TbsLogClient(Context context) {
    }

    public void writeLog(String s) {
    }

    public void writeLogToDisk() {
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
