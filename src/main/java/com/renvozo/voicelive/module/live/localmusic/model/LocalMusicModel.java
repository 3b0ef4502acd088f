/*
 * Carries one device song's file path, tags and length as the caller read them, plus a userId that
 * is set afterwards through setUserId. With a fixed serialVersionUID it can be written with Java
 * serialization, so adding or changing fields changes that form.
 */
package com.renvozo.voicelive.module.live.localmusic.model;

import java.io.Serializable;

/**
 * A song file on the device, picked for a live room's music list, and whose list it is in.
 */
public class LocalMusicModel implements Serializable {

    private static final long serialVersionUID = 3260472593046317601L;

    private String path;
    private String title;
    private String album;
    /** ms */
    private int duration;
    private String artist;
    private String mimeType;
    private String userId;

    /**
     * userId is not a constructor argument, so it stays null until setUserId is called.
     */
    public LocalMusicModel(String path, String title, String album, int duration, String artist, String mimeType) {
        this.path = path;
        this.title = title;
        this.album = album;
        this.duration = duration;
        this.artist = artist;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    /**
     * An int of milliseconds holds at most about 24.8 days, since 2^31 - 1 ms is 2147483 s.
     */
    public int getDuration() {
        return duration;
    }

    public String getArtist() {
        return artist;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
