/*
 * Adapts the PuffLog interface to a shared TaggedLogger. Each construction attaches that static
 * logger to LogManager, and println passes every message to the logger method matching its Android
 * priority.
 */
package com.renvozo.puff.meitu;

import android.util.Log;

import com.renvozo.library.optimus.log.LogManager;
import com.renvozo.library.optimus.log.TaggedLogger;
import com.renvozo.puff.log.PuffLog;

public class MPLogger implements PuffLog {

    public static final TaggedLogger DOGGY = new TaggedLogger();

    public MPLogger(){
        LogManager.attach(DOGGY);
    }

    @Override
    public void println(int priority, String tag, String msg) {
        // Priorities without a case, such as Log.ASSERT, fall out of the switch and are dropped
        // without logging.
        switch (priority) {
            case Log.VERBOSE:
                DOGGY.verbose(tag, msg);
                break;
            case Log.DEBUG:
                DOGGY.debug(tag, msg);
                break;
            case Log.INFO:
                DOGGY.info(tag, msg);
                break;
            case Log.WARN:
                DOGGY.warn(tag, msg);
                break;
            case Log.ERROR:
                DOGGY.error(tag, msg);
                break;
        }
    }
}
