package com.renvozo.library.optimus.log.core;

/**
 * How the native appender writes: its ordinal goes to native code, so the order stays.
 */
public enum LogMode {
    ASYNC,
    SYNC
}
