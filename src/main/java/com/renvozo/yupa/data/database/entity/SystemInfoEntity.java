/*
 * Plain data holder, extending BaseModel, for one system message: sender and receiver ids, screen
 * names and avatars, plus a picture address, content text, a scheme string and a creation time,
 * each reachable through a getter and setter pair.
 */
package com.renvozo.yupa.data.database.entity;

import com.renvozo.live.common.base.copy.BaseModel;

public class SystemInfoEntity extends BaseModel {
    /**
     * id is a plain long with no generation or checks; the no-arg constructor leaves it 0.
     */
    private long id;

    /**
     * The sender_ and receive_ groups mirror each other: a uid, a screen name and an avatar string
     * for each side.
     */
    private long sender_uid;
    private String sender_screen_name;
    private String sender_avatar;
    private long receive_uid;
    private String receive_screen_name;
    private String receive_avatar;
    private String pic_url;
    private String content;
    private String scheme;
    /**
     * created_time is stored as given; no unit or time zone is applied anywhere in this class.
     */
    private long created_time;

    /**
     * Takes every field in declaration order, so a caller swapping two long or two String
     * arguments gets no compile error; recheck call sites when adding or reordering fields.
     */
    public SystemInfoEntity(long id, long sender_uid, String sender_screen_name, String sender_avatar, long receive_uid, String receive_screen_name, String receive_avatar, String pic_url, String content, String scheme, long created_time) {
        this.id = id;
        this.sender_uid = sender_uid;
        this.sender_screen_name = sender_screen_name;
        this.sender_avatar = sender_avatar;
        this.receive_uid = receive_uid;
        this.receive_screen_name = receive_screen_name;
        this.receive_avatar = receive_avatar;
        this.pic_url = pic_url;
        this.content = content;
        this.scheme = scheme;
        this.created_time = created_time;
    }

    /**
     * Leaves every long at 0 and every String null, for code that fills the entity through the
     * setters.
     */
    public SystemInfoEntity() {
    }

    /**
     * The accessors below copy values in and out with no validation, so null Strings and any long,
     * including negatives, pass through unchanged.
     */
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSender_uid() {
        return this.sender_uid;
    }

    public void setSender_uid(long sender_uid) {
        this.sender_uid = sender_uid;
    }

    public String getSender_screen_name() {
        return this.sender_screen_name;
    }

    public void setSender_screen_name(String sender_screen_name) {
        this.sender_screen_name = sender_screen_name;
    }

    public String getSender_avatar() {
        return this.sender_avatar;
    }

    public void setSender_avatar(String sender_avatar) {
        this.sender_avatar = sender_avatar;
    }

    public long getReceive_uid() {
        return this.receive_uid;
    }

    public void setReceive_uid(long receive_uid) {
        this.receive_uid = receive_uid;
    }

    public String getReceive_screen_name() {
        return this.receive_screen_name;
    }

    public void setReceive_screen_name(String receive_screen_name) {
        this.receive_screen_name = receive_screen_name;
    }

    public String getReceive_avatar() {
        return this.receive_avatar;
    }

    public void setReceive_avatar(String receive_avatar) {
        this.receive_avatar = receive_avatar;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScheme() {
        return this.scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public long getCreated_time() {
        return this.created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }
}
