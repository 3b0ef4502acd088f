/*
 * Maps the server response for the tag step of opening a live room onto Gson fields: cover and
 * title strings, the last used tag, two tag lists and a list of room-type entries. The model only
 * stores values and has no logic, so any key missing from the JSON leaves its field at null.
 */
package com.renvozo.voicelive.module.live.openlive.livetags.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.util.List;

/**
 * 直播标签model
 */
public class LiveTagsModel extends BaseModel {
    @SerializedName("cover_pic")
    private String coverPic;//直播封面
    @SerializedName("room_name")
    private String roomTitle;//直播标题
    @SerializedName("last_tag")
    private TagModel lastTag;//上次使用的标签
    @SerializedName("hot")
    private List<TagModel> hotTags;//热门标签列表
    @SerializedName("user")
    private List<TagModel> userTags;//用户设置的标签列表
    /**
     * Each entry carries its own type code, permission flag and description, which RoomTypeModel
     * reads.
     */
    @SerializedName("host_in")
    private List<RoomTypeModel> hostIns;//直播间类型

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public TagModel getLastTag() {
        return lastTag;
    }

    public void setLastTag(TagModel lastTag) {
        this.lastTag = lastTag;
    }

    /**
     * Returns the list exactly as Gson filled it, so callers must handle null when the "hot" key
     * is absent.
     */
    public List<TagModel> getHotTags() {
        return hotTags;
    }

    public void setHotTags(List<TagModel> hotTags) {
        this.hotTags = hotTags;
    }

    public List<TagModel> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<TagModel> userTags) {
        this.userTags = userTags;
    }

    public List<RoomTypeModel> getHostIns() {
        return hostIns;
    }

    public void setHostIns(List<RoomTypeModel> hostIns) {
        this.hostIns = hostIns;
    }
}
