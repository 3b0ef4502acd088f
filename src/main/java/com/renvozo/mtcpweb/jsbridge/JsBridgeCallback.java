/*
 * Declares the host-side operations that bridge commands and the web view listener call to change
 * the screen: closing, orientation, toasts, titles, loading state, sharing, going back, bounces
 * and opening URLs.
 */
package com.renvozo.mtcpweb.jsbridge;

import com.renvozo.mtcpweb.share.ShareCallback;

public interface JsBridgeCallback {
    void close();
    void setOrientation(int orientation);
    void showToast(String message);
    void setTitle(String title);
    void setShareMenuVisible(boolean visible);
    void setLoading(boolean show, String msg);
    void setLoadingText(String loadingText);
    void share(String link, String title, String desc, String imgUrl, boolean showShareList, ShareCallback shareCallback);
    void goBack();
    void setBouncesEnabled(boolean enable);
    void openUrl(String url);

}
