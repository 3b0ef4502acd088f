package com.renvozo.mtcpweb.entity;

/**
 * What is known about a page address: whether it may be shared or download files, and where it is
 * sent instead when it is banned.
 */
public class URLBean {
    private String url;
    private boolean shareable;
    private boolean downloadable;
    private String banned_redirect;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public String getBanned_redirect() {
        return banned_redirect;
    }
}
