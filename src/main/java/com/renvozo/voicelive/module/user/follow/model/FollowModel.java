/*
 * Holds one follow record as Gson fills it from JSON, with the followed user's profile nested as a
 * UserModel. Every field is a plain get/set pair with no checks, so a field stays null when its
 * key is missing from the response.
 */
package com.renvozo.voicelive.module.user.follow.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class FollowModel extends BaseModel {

    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("voice_user_id")
    private String voiceUserId;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * The presenter's openUserInfo and the adapter's bindUser both read this nested profile, so a
     * record without user_info hands them null.
     */
    @SerializedName("user_info")
    private UserModel userInfo;
    @SerializedName("idcard_status")
    private String idcardStatus;
    @SerializedName("assoc_phone_cc")
    private String assocPhoneCc;
    @SerializedName("assoc_phone")
    private String assocPhone;
    @SerializedName("assoc_uid")
    private String assocUid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVoiceUserId() {
        return voiceUserId;
    }

    public void setVoiceUserId(String voiceUserId) {
        this.voiceUserId = voiceUserId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }

    public String getIdcardStatus() {
        return idcardStatus;
    }

    public void setIdcardStatus(String idcardStatus) {
        this.idcardStatus = idcardStatus;
    }

    public String getAssocPhoneCc() {
        return assocPhoneCc;
    }

    public void setAssocPhoneCc(String assocPhoneCc) {
        this.assocPhoneCc = assocPhoneCc;
    }

    public String getAssocPhone() {
        return assocPhone;
    }

    public void setAssocPhone(String assocPhone) {
        this.assocPhone = assocPhone;
    }

    public String getAssocUid() {
        return assocUid;
    }

    public void setAssocUid(String assocUid) {
        this.assocUid = assocUid;
    }

    /**
     * Concatenates every field in declaration order; userInfo is rendered by UserModel's own
     * toString, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "FollowModel{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", voiceUserId='" + voiceUserId + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", userInfo=" + userInfo +
                ", idcardStatus='" + idcardStatus + '\'' +
                ", assocPhoneCc='" + assocPhoneCc + '\'' +
                ", assocPhone='" + assocPhone + '\'' +
                ", assocUid='" + assocUid + '\'' +
                '}';
    }
}
