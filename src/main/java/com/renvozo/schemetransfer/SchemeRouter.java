package com.renvozo.schemetransfer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends each link to the processor registered for its scheme; links of other schemes are refused.
 */
public class SchemeRouter {
    private static final SchemeRouter INSTANCE = new SchemeRouter();

    private final Map<String, SchemeProcessor> processors = new ConcurrentHashMap<>();

    public static SchemeRouter getInstance() {
        return INSTANCE;
    }

    /** A later processor for the same scheme replaces the earlier one. Schemes ignore case. */
    public void register(String scheme, SchemeProcessor processor) {
        processors.put(scheme.toLowerCase(Locale.US), processor);
    }

    /** The processor for the uri's scheme, or null. */
    public SchemeProcessor getProcessor(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return TextUtils.isEmpty(scheme) ? null : processors.get(scheme.toLowerCase(Locale.US));
    }

    /**
     * Hands the uri to its scheme's processor as an in-app link. False when no processor is
     * registered for the scheme, or when the processor did not handle it.
     */
    public boolean route(Context context, Uri uri) {
        SchemeProcessor processor = getProcessor(uri);
        return processor != null && processor.processUri(true, context, new SchemeEntity(uri));
    }
}
