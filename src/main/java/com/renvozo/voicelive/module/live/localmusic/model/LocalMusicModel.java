package com.renvozo.voicelive.module.live.localmusic.model;

/**
 * A song found on the device: its file, the tags read from it, and the user whose room playlist
 * keeps it (set when it is added to the playlist).
 */
public class LocalMusicModel {

    private String path;
    private String title;
    private String album;
    private int duration;
    private String artist;
    private String mimeType;
    private String userId;

    public LocalMusicModel(String path, String title, String album, int duration, String artist,
                           String mimeType) {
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
