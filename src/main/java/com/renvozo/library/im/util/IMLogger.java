/*
 * Lazily builds one shared TaggedLogger, tagged MainIM or SocketIM by process; IMEngine's context
 * must exist at first call.
 */
package com.renvozo.library.im.util;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.optimus.log.TaggedLogger;

public class IMLogger {

    private volatile static TaggedLogger logger = null;

    public static TaggedLogger getLogger() {
        if (logger == null) {
            synchronized (IMLogger.class) {
                if (logger == null) {
                    // Configured before being published to the volatile field, so no thread sees
                    // it untagged.
                    TaggedLogger newLogger = new TaggedLogger();
                    String tag = DeviceInfo.isMainProcess(IMEngine.getInstance().getContext()) ? "MainIM" : "SocketIM";
                    newLogger.setTag(tag);
                    logger = newLogger;
                }
            }
        }
        return logger;
    }
}
