/*
 * Holds one voice live room in the home list, with bean accessors for each field. An instance can
 * be a placeholder made with isPlaceHolder true and filled later from a loaded item through
 * convertSelf, which copies the data fields in place and clears the flag. The roomType field maps
 * to the host_in_type JSON key through the Gson annotation, and isMultiChatRoom compares it with
 * MULTI_CHAT_ROOM_TYPE.
 */
package com.renvozo.voicelive.module.home.main.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * 语音直播房间Item的数据类
 */
public class VoiceLiveItemModel extends BaseModel {


    /**
     * Returned unchanged by getIsLiveIng.
     */
    public static final int IS_LIVE_ING = 1;

    //当为2对多房间模式
    public static final int MULTI_CHAT_ROOM_TYPE = 2;

    private String id;
    private String room_name;
    private String cover_pic;
    private String tag_name;
    private int status;
    private int plays_count;
    private int type;
    private String voice_token;
    private String channel_name;
    private UserInternal user;
    private int following;
    private int microphone;
    /**
     * The JSON key differs from the field name, so the field can be renamed freely but this
     * annotation value must match the server key.
     */
    @SerializedName("host_in_type")
    private int roomType;
    //是否为占位对象
    private boolean isPlaceHolder;

    /**
     * The only constructor, so each instance built in code states whether it is a placeholder.
     */
    public VoiceLiveItemModel(boolean isPlaceHolder) {
        this.isPlaceHolder = isPlaceHolder;
    }

    /**
     * True only when roomType is 2; for example 1, or 0 when the key is absent, gives false.
     */
    public boolean isMultiChatRoom(){
        return MULTI_CHAT_ROOM_TYPE == roomType;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPlays_count() {
        return plays_count;
    }

    public void setPlays_count(int plays_count) {
        this.plays_count = plays_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVoice_token() {
        return voice_token;
    }

    public void setVoice_token(String voice_token) {
        this.voice_token = voice_token;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public UserInternal getUser() {
        return user;
    }

    public void setUser(UserInternal user) {
        this.user = user;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getMicrophone() {
        return microphone;
    }

    public void setMicrophone(int microphone) {
        this.microphone = microphone;
    }

    public void setPlaceHolder(boolean placeHolder) {
        isPlaceHolder = placeHolder;
    }

    public boolean isPlaceHolder() {
        return isPlaceHolder;
    }

    /**
     * Overwrites this object's fields from itemModel so that holders of this reference see the
     * loaded data; itemModel must be non-null, and user is shared by reference rather than copied.
     */
    public void convertSelf(VoiceLiveItemModel itemModel) {
        // Cleared first, so the filled object no longer counts as a placeholder.
        setPlaceHolder(false);
        setId(itemModel.id);
        setRoom_name(itemModel.getRoom_name());
        setCover_pic(itemModel.getCover_pic());
        setTag_name(itemModel.getTag_name());
        setStatus(itemModel.getStatus());
        setPlays_count(itemModel.getPlays_count());
        setType(itemModel.getType());
        setVoice_token(itemModel.getVoice_token());
        setChannel_name(itemModel.getChannel_name());
        setUser(itemModel.getUser());
        setFollowing(itemModel.getFollowing());
        setMicrophone(itemModel.getMicrophone());
        setRoomType(itemModel.getRoomType());
    }

    public static int getIsLiveIng() {
        return IS_LIVE_ING;
    }


}
