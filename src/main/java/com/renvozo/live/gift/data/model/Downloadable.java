/*
 * Lets an item report the URL to fetch and an id for the download.
 */
package com.renvozo.live.gift.data.model;

public interface Downloadable {
    String getDownloadUrl();

    String getDownloadId();
}
