package com.renvozo.webview.mtscript;

/**
 * The bridge's share-photo command. No page of this app shares a photo, so nothing is held for it
 * when a web view goes.
 */
public class MTCommandSharePhotoScript {
    public static void release() {
    }
}
