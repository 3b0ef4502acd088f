/*
 * Holds one page of the system message response: the list of messages, the two users they all
 * share, and the server's page size. The presenter reads all four to build entities and to size
 * the next request.
 */
package com.renvozo.yupa.module.profile.mymessage.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import java.io.Serializable;
import java.util.List;

public class SystemInfoModel extends BaseModel implements Serializable{

    /**
     * Both users are copied into every entity built from the list; if either is missing or has a
     * user id of zero or less, the presenter drops the whole page.
     */
    @SerializedName("send_user")
    private UserModel senderUser;

    @SerializedName("user")
    private UserModel receiverUser;

    @SerializedName("list")
    private List<MessageModel> messageModelList;

    /**
     * Replaces the presenter's page size only when above zero; 0 or an absent key keeps the
     * current one.
     */
    @SerializedName("page_size")
    private int pageSize;

    public UserModel getSenderUser() {
        return senderUser;
    }

    public void setSenderUser(UserModel senderUser) {
        this.senderUser = senderUser;
    }

    public UserModel getReceiverUser() {
        return receiverUser;
    }

    public void setReceiverUser(UserModel receiverUser) {
        this.receiverUser = receiverUser;
    }

    public List<MessageModel> getMessageModelList() {
        return messageModelList;
    }

    public void setMessageModelList(List<MessageModel> messageModelList) {
        this.messageModelList = messageModelList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        // Prints the list size rather than its contents, or null when there is no list.
        return "SystemInfoModel{" +
                "senderUser=" + senderUser +
                ", receiverUser=" + receiverUser +
                ", messageModelList.size()=" + (messageModelList == null ? "null" : String.valueOf(messageModelList.size())) +
                ", pageSize=" + pageSize +
                '}';
    }
}
