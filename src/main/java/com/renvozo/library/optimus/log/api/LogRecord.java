package com.renvozo.library.optimus.log.api;

/**
 * One log line as LogAppender.log writes it: the level (verbose 0 to fatal 5), tag and message.
 */
public class LogRecord {

    public int level;

    public String tag;

    public String message;

    public LogRecord(int level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }
}
