/*
 * Wraps a LogSink with a default tag and several overloads per level. The short forms fill in the
 * stored tag. Each full three-argument form replaces a null message, appends a non-null cause's
 * stack trace on a new line and forwards to the delegate. With no delegate set, every call is
 * silently dropped. LogManager sets and clears the delegate through setDelegate.
 */
package com.renvozo.library.optimus.log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.optimus.log.api.LogSink;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logger with tag
 *
 */
public class TaggedLogger {

    /**
     * Default tag for the overloads that take no tag argument; setTag replaces it.
     */
    private String tag = "Meitu";

    /**
     * Stays null until a delegate is given; the full forms check it before each write, so a null
     * delegate makes them no-ops.
     */
    private LogSink delegate = null;

    public TaggedLogger() {

    }

    public TaggedLogger(LogSink delegate) {
        setDelegate(delegate);
    }

    public void setDelegate(LogSink delegate) {
        this.delegate = delegate;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    // Logs at debug level.
    public void verbose(String msg, Throwable cause) {
        debug(tag, msg, cause);
    }

    public void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public void verbose(String tag, String msg, Throwable cause) {
        // A null message becomes a fixed placeholder, so the sink never receives null text; every
        // level's full form does the same.
        if (msg == null) {
            msg = "noMsg";
        }
        if (delegate != null) {
            // With a cause, the message and the stack trace are joined by a newline into one
            // string, so the sink gets a single multi-line entry.
            if (cause == null)
                delegate.verbose(tag, msg);
            else
                delegate.verbose(tag, msg + "\n" + formatStackTrace(cause));
        }
    }

    public void info(String msg) {
        info(tag, msg);
    }

    public void info(String tag, String msg) {
        info(tag, msg, null);
    }

    // Logs at warn level.
    public void info(String msg, Throwable cause) {
        warn(tag, msg, cause);
    }

    public void info(String tag, String msg, Throwable cause) {
        if (msg == null) {
            msg = "noMsg";
        }
        if (delegate != null) {
            if (cause == null)
                delegate.info(tag, msg);
            else
                delegate.info(tag, msg + "\n" + formatStackTrace(cause));
        }
    }

    public void debug(String msg) {
        debug(tag, msg);
    }

    public void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    // Logs at error level.
    public void debug(String msg, Throwable cause) {
        error(tag, msg, cause);
    }

    public void debug(String tag, String msg, Throwable cause) {
        if (msg == null) {
            msg = "noMsg";
        }
        if (delegate != null) {
            if (cause == null)
                delegate.debug(tag, msg);
            else
                delegate.debug(tag, msg + "\n" + formatStackTrace(cause));
        }
    }

    public void warn(String msg) {
        warn(tag, msg);
    }

    // Logs the tag as message at warn level.
    public void warn(Throwable cause) {
        // Overload resolution picks info(String, Throwable) with the tag as msg, which then calls
        // warn(tag, msg, cause), so the same string appears as both tag and message.
        info(tag, cause);
    }

    public void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public void warn(String tag, String msg, Throwable cause) {
        if (msg == null) {
            msg = "noMsg";
        }
        if (delegate != null) {
            if (cause == null)
                delegate.warn(tag, msg);
            else
                delegate.warn(tag, msg + "\n" + formatStackTrace(cause));
        }
    }

    // Logs the tag as message at error level.
    public void error(Throwable cause) {
        // Resolves to debug(String, Throwable) with the tag as msg, which hands off to error(tag,
        // msg, cause).
        debug(tag, cause);
    }

    public void error(String msg) {
        error(tag, msg);
    }

    public void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public void error(String tag, String msg, Throwable cause) {
        if (msg == null) {
            msg = "noMsg";
        }
        if (delegate != null) {
            if (cause == null)
                delegate.error(tag, msg);
            else
                delegate.error(tag, msg + "\n" + formatStackTrace(cause));
        }
    }

    /**
     * Prints the throwable through the desugar runtime helper into an in-memory writer. The 256 is
     * only an initial capacity that grows as needed. flush runs before the buffer is read, so any
     * pending output is included.
     */
    private String formatStackTrace(Throwable cause) {
        StringWriter buffer = new StringWriter(256);
        PrintWriter printer = new PrintWriter(buffer, false);
        ThrowableExtension.printStackTrace(cause, printer);
        printer.flush();
        return buffer.toString();
    }
}
