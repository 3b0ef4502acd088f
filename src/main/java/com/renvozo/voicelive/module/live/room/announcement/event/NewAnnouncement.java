/*
 * Gson maps a message with a top-level "type" and a nested "data" object into this model. The
 * getters read through the payload and fall back when "data" is absent: an empty string for the
 * message and the title, and 0 for the uid. The title comes from the "desc" key and the message
 * from the "announcement" key.
 */
package com.renvozo.voicelive.module.live.room.announcement.event;

import com.google.gson.annotations.SerializedName;

import com.renvozo.live.common.base.copy.BaseModel;

public class NewAnnouncement extends BaseModel {

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private AnnouncementPayload message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        if (message != null) {
            return message.getAnnouncement();
        }
        return "";
    }

    public long getUid(){
        // Example: a message without a "data" object gives uid 0, not an exception.
        return message == null? 0l: message.getUid();
    }

    public String getTitle() {
        if (message != null) {
            return message.getDescription();
        }
        return "";
    }

    public class AnnouncementPayload {
        @SerializedName("uid")
        private long uid;
        @SerializedName("desc")
        private String description;
        @SerializedName("announcement")
        private String announcement;

        public String getAnnouncement() {
            return announcement;
        }

        public long getUid(){
            return uid;
        }

        public String getDescription() {
            return description;
        }
    }
}
