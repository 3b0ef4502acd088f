/*
 * Holds a share's url and title, plus optional text and image url. The two-argument constructor
 * leaves both optional fields null, and all four fields are final, so an instance never changes
 * once built.
 */
package com.renvozo.mtcpweb.share;

/**
 * What a page shares.
 */
public class ShareParams {
    public final String shareUrl;
    public final String shareTitle;
    public final String shareContent;
    public final String shareImageUrl;

    public ShareParams(String url, String title) {
        this(url, title, null, null);
    }

    public ShareParams(String url, String title, String content, String imageUrl) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareContent = content;
        this.shareImageUrl = imageUrl;
    }
}
