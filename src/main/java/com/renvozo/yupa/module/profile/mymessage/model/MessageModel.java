/*
 * Holds one system message from the server, filled by Gson from snake_case keys. The presenter
 * copies each instance into a SystemInfoEntity together with the sender and receiver users of the
 * enclosing SystemInfoModel.
 */
package com.renvozo.yupa.module.profile.mymessage.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;

public class MessageModel extends BaseModel implements Serializable {


    /**
     * The presenter keeps the id of the last message in a page as the cursor for the next request,
     * so the order of the server list decides where paging resumes.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("uid")
    private long receiverUid;

    @SerializedName("send_uid")
    private long senderUid;

    @SerializedName("pic")
    private String pic;

    @SerializedName("content")
    private String content;

    @SerializedName("scheme")
    private String scheme;

    /**
     * Copied unchanged into the cached entity's created_time.
     */
    @SerializedName("created_time")
    private long createdTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Prints every field, with string fields in single quotes; a null string prints as null.
     */
    @Override
    public String toString() {
        return "MessageModel{" +
                "id=" + id +
                ", receiverUid=" + receiverUid +
                ", senderUid=" + senderUid +
                ", pic='" + pic + '\'' +
                ", content='" + content + '\'' +
                ", scheme='" + scheme + '\'' +
                ", createdTime=" + createdTime +
                '}';
    }
}
