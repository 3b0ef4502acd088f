/*
 * Java front end for a native file log appender. The constructor loads the native libraries and
 * obtains an opaque handle; every instance method passes that handle to its native counterpart,
 * and finalize destroys it. open must run before logging: it creates the directory, prunes old
 * files by age or by age and total size, stores the level and opens the native appender. The
 * per-level methods filter by mLogLevel before writing, while log(LogRecord) writes regardless of
 * it.
 */
package com.renvozo.library.optimus.log.core;

import android.content.Context;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.library.optimus.log.api.LogRecord;
import com.renvozo.library.optimus.log.file.FileUtils;

import java.io.File;

public class LogAppender {

    private int mLogLevel;

    /**
     * Opaque handle from nativeSetup; it is the first argument of every native instance call and
     * is released only in finalize.
     */
    private long mNativeLogAppender;

    /**
     * Ten days in milliseconds: 24 * 3600 * 1000 * 10 = 864,000,000, which still fits int
     * arithmetic before widening to long.
     */
    private static final long MAX_KEEP_TIME_MS = 24 * 3600 * 1000 * 10;

    private long mMaxKeepTime = MAX_KEEP_TIME_MS;

    /**
     * A negative value, the default, means no size cap, so open prunes by age only.
     */
    private long mMaxDiskSize = -1;

    /**
     * 是否已经加载库了，静态加载，全局确保库的加载只执行一次
     */
    private static volatile boolean mIsLibLoaded;

    /**
     * 构造函数，加载动态库并创建 native appender
     */
    public LogAppender() {
        // A null context means System.loadLibrary is used. To load through ReLinker instead, call
        // loadLibrariesOnce with a context before the first instance is built, since the loaded
        // flag blocks any second load.
        loadLibrariesOnce(null);
        mNativeLogAppender = nativeSetup();
    }

    /**
     * 销毁 native appender
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        nativeDestroy(mNativeLogAppender);
    }

    /**
     * Open and init log appender. Call before any log apis
     *
     * @param mode appender mode
     * @param logLevel log level
     * @param dir    log dir
     * @param prefix log name prefix
     */
    public void open(LogMode mode, int logLevel, String dir, String prefix) {
        // An empty dir or prefix returns without setting the level or opening the native appender.
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(prefix)) {
            return;
        }

        File logDir = new File(dir);
        logDir.mkdirs();

        // Pruning happens only here, so setMaxKeepTime and setMaxDiskSize must be called before
        // open to affect it.
        if (mMaxDiskSize < 0) {
            FileUtils.deleteExpiredFiles(logDir,mMaxKeepTime);
        } else {
            FileUtils.trimDirectory(logDir,mMaxKeepTime,mMaxDiskSize);
        }

        mLogLevel = logLevel;
        // The mode is sent as its ordinal, so reordering the LogMode constants changes the value
        // the native side receives.
        appenderOpen(mNativeLogAppender, mode.ordinal(), dir, prefix);
    }

    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    public void setMaxKeepTime(long maxKeepTime) {
        // Takes seconds and stores milliseconds; for example, 86400 becomes 86,400,000, one day.
        mMaxKeepTime = maxKeepTime * 1000;
    }

    public void setMaxDiskSize(long maxDiskSize) {
        mMaxDiskSize = maxDiskSize;
    }

    /**
     * Each level method writes only when mLogLevel is at or below its own number (V 0, D 1, I 2, W
     * 3, E 4, F 5). mLogLevel starts at 0, so everything passes until a higher level is set.
     */
    public void logV(String tag, String content) {
        if (mLogLevel <= 0) {
            logwrite(0, tag, content);
        }
    }

    public void logI(String tag, String content) {
        if (mLogLevel <= 2) {
            logwrite(2, tag, content);
        }
    }

    public void logD(String tag, String content) {
        if (mLogLevel <= 1) {
            logwrite(1, tag, content);
        }
    }

    public void logW(String tag, String content) {
        if (mLogLevel <= 3) {
            logwrite(3, tag, content);
        }
    }

    public void logE(String tag, String content) {
        if (mLogLevel <= 4) {
            logwrite(4, tag, content);
        }
    }

    public void logF(String tag, String content) {
        if (mLogLevel <= 5) {
            logwrite(5, tag, content);
        }
    }

    /**
     * Skips the mLogLevel check and writes at record.level as given.
     */
    public void log(LogRecord record) {
        logwrite(record.level, record.tag, record.message);
    }

    private void logwrite(int level, String tag, String msg) {
        // A null message is dropped and a null tag becomes empty, so the native write never
        // receives null strings.
        if (msg == null) {
            return ;
        }
        if (tag == null) {
            tag = "";
        }
        logwrite(mNativeLogAppender, level, tag, msg);
    }

    /**
     * 关闭日志 appender
     */
    public void appenderClose() {
        appenderClose(mNativeLogAppender);
    }

    public void flush(boolean isSync) {
        appenderFlush(mNativeLogAppender, isSync);
    }

    /**
     * 开启控台日志
     */
    public void setConsoleLogOpen(boolean isOpen) {
        setConsoleLogOpen(mNativeLogAppender, isOpen);
    }

    /**
     * Sets the appender mode.
     */
    public void setAppenderMode(int _mode) {
        setAppenderMode(mNativeLogAppender, _mode);
    }

    public void setSecurityLevel(int level) {
        setSecurityLevel(mNativeLogAppender, level);
    }

    public int getLogLevel() {
        return mLogLevel;
    }

    public static void setDebugLogLevel(int stdoutLogLevel) {
        // The libraries must be loaded before this static native method can be bound.
        loadLibrariesOnce(null);
        _setDebugLogLevel(stdoutLogLevel);
    }

    /**
     * Loads the native library.
     *
     * @param context optional context used to load the native library with {@link ReLinker}.
     *                If {@code null} is passed, {@link System#loadLibrary(String)} is used instead.
     */
    public static void loadLibrariesOnce(Context context) {
        synchronized (LogAppender.class) {
            // The check runs under the class lock, so concurrent first calls load only once. If a
            // load throws, the flag stays false and a later call tries again.
            if (!mIsLibLoaded) {
                if (context != null) {
                    ReLinker.loadLibrary(context, "opticomn");
                    ReLinker.loadLibrary(context, "mlog");
                } else {
                    System.loadLibrary("opticomn");
                    System.loadLibrary("mlog");
                }
                mIsLibLoaded = true;
            }
        }
    }

    // Native methods
    private native long nativeSetup();
    private native void appenderOpen(long appenderId, int _mode, String _logfileDir, String _logfilePrefix);
    private native void logwrite(long appenderId, int logLevel, String tag, String content);
    private native void appenderClose(long appenderId);
    private native void appenderFlush(long appenderId, boolean _isSync);
    private native void setConsoleLogOpen(long appenderId, boolean _isOpen);
    public static native void _setDebugLogLevel(int stdoutLogLevel);
    private native void setAppenderMode(long appenderId, int _mode);
    private native void setSecurityLevel(long appenderId, int level);
    private native void nativeDestroy(long appenderId);
}
