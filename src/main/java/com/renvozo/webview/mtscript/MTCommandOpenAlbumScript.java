package com.renvozo.webview.mtscript;

import com.renvozo.webview.utils.UnProguard;

/**
 * Parameters of the page's "photolibrary" command: the picture's largest size, and data handed to
 * the host untouched.
 */
public class MTCommandOpenAlbumScript {
    public static class Model implements UnProguard {
        public int width;
        public int height;
        public Object data;
    }
}
