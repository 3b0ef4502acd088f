/*
 * Holds process-wide IM settings in static fields. They are set once by init and read later by
 * IMController, ApmReporter and ReportBuffer. init also chooses the route server's base URL, so it
 * must run before any of these classes are used. Every getter returns null until init has run.
 */
package com.renvozo.live.im;

import android.annotation.SuppressLint;
import android.app.Application;

import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.live.im.message.MessageParser;
import com.renvozo.live.im.route.ImHostResolver;

public class IMEnvironment {

    @SuppressLint("StaticFieldLeak")
    private static Application application;
    /**
     * Kept as a raw Class so that getParserClass can hand it back as any MessageParser subtype.
     */
    private static Class parserClass;
    private static LiveHostType hostType;
    private static IMBusinessType businessType;

    public static <T extends MessageParser> void init(Application app, IMBusinessType irBusinessType, LiveHostType hostType, Class<T> cls) {
        application = app;
        businessType = irBusinessType;
        parserClass = cls;
        IMEnvironment.hostType = hostType;
        ImHostResolver.selectServer(hostType, irBusinessType);
    }

    public static Application getApplication() {
        return application;
    }

    public static IMBusinessType getBusinessType() {
        return businessType;
    }

    public static LiveHostType getHostType() {
        return hostType;
    }

    @SuppressWarnings("unchecked")
    static <T extends MessageParser> Class<T> getParserClass() {
        return parserClass;
    }
}
