/*
 * A Gson-mapped share message in which type and data come from JSON, and data nests a user with
 * screen name, id and level. The top-level user and share-button flag have no SerializedName, so
 * Gson would match them by their field names, and callers set them through setters.
 */
package com.renvozo.voicelive.module.live.room.live.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.live.im.model.MessageUser;

public class RoomShareMessage extends BaseModel {
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private Message message;
    private boolean isShowShareButton;

    /**
     * An IM MessageUser, which is a different type from the nested User reached through
     * getMessage.
     */
    private MessageUser user;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public boolean isShowShareButton() {
        return isShowShareButton;
    }

    public void setShowShareButton(boolean showShareButton) {
        isShowShareButton = showShareButton;
    }

    public MessageUser getUser() {
        return user;
    }

    public void setUser(MessageUser user) {
        this.user = user;
    }

    /**
     * A non-static inner class, so each Message is tied to an outer RoomShareMessage instance, and
     * its unannotated user field maps by the name user.
     */
    public class Message extends BaseModel {
        User user;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * Also a non-static inner class that has only getters, so deserialization supplies its values
     * rather than callers.
     */
    public class User extends BaseModel {

        @SerializedName("screen_name")
        private String screenName;
        @SerializedName("id")
        private long uid;
        @SerializedName("level")
        private int level;

        public String getScreenName() {
            return screenName;
        }

        public long getUid() {
            return uid;
        }

        public int getLevel() {
            return level;
        }
    }
}
