package com.renvozo.schemetransfer;

import android.net.Uri;

/**
 * A link handed to a processor: the uri and its type, the uri's host (yupa://mymessage has the
 * type "mymessage").
 */
public class SchemeEntity {
    public final Uri uri;
    public final String type;

    public SchemeEntity(Uri uri) {
        this.uri = uri;
        this.type = uri.getHost();
    }
}
