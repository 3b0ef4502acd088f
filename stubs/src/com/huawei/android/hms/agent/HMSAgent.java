/*
 * Stand-in for the Huawei HMS agent (init, connect, destroy and the push calls under the short
 * names the app calls). With no Huawei mobile services here, connect answers that they are
 * missing (HMS_MISSING) once init has run, and the push calls answer that there is no connection.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.a.b;

public final class HMSAgent {
    /** The result code for Huawei mobile services missing on this device. */
    public static final int HMS_MISSING = 1;
    /** The result code for a call made without a connection. */
    public static final int NO_CONNECTION = -1005;
    /** The result code for a call made before init. */
    public static final int NOT_INITIALIZED = -1000;

    private static Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static void connect(Activity activity, b handler) {
        if (handler != null) {
            handler.onConnect(application == null ? NOT_INITIALIZED : HMS_MISSING);
        }
    }

    public static void destroy() {
        application = null;
    }

    /** The push calls. */
    public static final class a_2 {
        private a_2() {
        }

        /** Gets the token. */
        public static void a(com.huawei.android.hms.agent.a.a.c handler) {
            handler.onResult(application == null ? NOT_INITIALIZED : NO_CONNECTION);
        }

        /** Enables normal messages. */
        public static void a(boolean enable, com.huawei.android.hms.agent.a.a.a_2 handler) {
            handler.onResult(application == null ? NOT_INITIALIZED : NO_CONNECTION);
        }

        /** Enables notification messages. */
        public static void a(boolean enable, com.huawei.android.hms.agent.a.a.b handler) {
            handler.onResult(application == null ? NOT_INITIALIZED : NO_CONNECTION);
        }
    }
}
