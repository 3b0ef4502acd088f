/*
 * Stand-in for the vivo push SDK's client, under the short names the app calls: a(context) the
 * instance, a() initialize, b() the registration id, c() the version, a(listener) turn on,
 * b(listener) turn off. Turning on makes a registration id of this app, kept in preferences;
 * turning off drops it. The listener hears 0 (success) or 1 (not initialized).
 */
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class c_2 {
    private static c_2 instance;

    private final SharedPreferences prefs;
    private boolean initialized;

    private c_2(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("standin.vivo_push", Context.MODE_PRIVATE);
    }

    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2(context);
        }
        return instance;
    }

    public void a() {
        initialized = true;
    }

    public String b() {
        return prefs.getString("reg_id", null);
    }

    public String c() {
        return "stand-in";
    }

    public void a(a_2 listener) {
        if (initialized && b() == null) {
            prefs.edit().putString("reg_id", UUID.randomUUID().toString()).apply();
        }
        listener.onStateChanged(initialized ? 0 : 1);
    }

    public void b(a_2 listener) {
        if (initialized) {
            prefs.edit().remove("reg_id").apply();
        }
        listener.onStateChanged(initialized ? 0 : 1);
    }
}
