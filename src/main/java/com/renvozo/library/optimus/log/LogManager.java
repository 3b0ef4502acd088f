/*
 * Routes TaggedLogger output to a LogcatLogger through one shared forwarding sink. attach points a
 * logger at that sink and detach clears its delegate, so the logger then drops its messages. The
 * static debug call goes through an internal TaggedLogger wired the same way.
 */
package com.renvozo.library.optimus.log;

import com.renvozo.library.optimus.log.api.LogSink;

public class LogManager {

    private static LogSink defaultLogger = new LogcatLogger();

    /**
     * Reads defaultLogger on every call instead of keeping its own reference. It must be declared
     * before tagLogger, because static fields initialize in textual order and tagLogger would
     * otherwise receive null.
     */
    private static LogSink forwardingLogger = new LogSink() {
        @Override
        public void verbose(String tag, String msg) {
            defaultLogger.verbose(tag,msg);
        }

        @Override
        public void info(String tag, String msg) {
            defaultLogger.info(tag, msg);
        }

        @Override
        public void debug(String tag, String msg) {
            defaultLogger.debug(tag, msg);
        }

        @Override
        public void warn(String tag, String msg) {
            defaultLogger.warn(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            defaultLogger.error(tag, msg);
        }
    };

    private static TaggedLogger tagLogger = new TaggedLogger(forwardingLogger);

    public static void attach(TaggedLogger logger) {
        if (logger != null) {
            logger.setDelegate(forwardingLogger);
        }
    }

    public static void detach(TaggedLogger logger) {
        if (logger != null) {
            logger.setDelegate(null);
        }
    }

    public static void debug(String tag, String msg) {
        tagLogger.debug(tag, msg);
    }

}
