package com.renvozo.puff.meitu;

import android.util.Log;

import com.renvozo.library.optimus.log.a_2;
import com.renvozo.library.optimus.log.b_2;
import com.renvozo.puff.log.PuffLog;

public class MPLogger implements PuffLog {

    public static final b_2 DOGGY = new b_2();

    public MPLogger(){
        a_2.a(DOGGY);
    }

    @Override
    public void println(int priority, String tag, String msg) {
        // Priorities outside VERBOSE to ERROR, such as Log.ASSERT, match no case and are dropped
        // without output.
        switch (priority) {
            case Log.VERBOSE:
                DOGGY.a(tag, msg);
                break;
            case Log.DEBUG:
                DOGGY.c(tag, msg);
                break;
            case Log.INFO:
                DOGGY.b(tag, msg);
                break;
            case Log.WARN:
                DOGGY.d(tag, msg);
                break;
            case Log.ERROR:
                DOGGY.e(tag, msg);
                break;
        }
    }
}
