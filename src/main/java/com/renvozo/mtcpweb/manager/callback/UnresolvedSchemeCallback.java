package com.renvozo.mtcpweb.manager.callback;

import android.content.Context;
import android.net.Uri;

/**
 * Schemes and requests from pages that only the host app can answer.
 */
public interface UnresolvedSchemeCallback {
    void onLocationScheme(Context context);

    /** @return true when the host handled the scheme */
    boolean onUnkownScheme(Context context, Uri uri);

    void onUserPageScheme(Context context, String uid, Uri uri);
}
