/*
 * Lets the host app know when a web activity is created and destroyed.
 */
package com.renvozo.mtcpweb.manager.callback;

import android.content.Context;
import android.os.Bundle;

public interface WebActivityLifecycleCallback {
    void onCreate(Context context, Bundle savedInstanceState);

    void onDestroy(Context context);
}
