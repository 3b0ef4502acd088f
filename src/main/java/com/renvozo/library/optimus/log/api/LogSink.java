package com.renvozo.library.optimus.log.api;

/**
 * Where log lines go: one method a level, each taking the tag and the message.
 */
public interface LogSink {

    void verbose(String tag, String msg);

    void info(String tag, String msg);

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);
}
