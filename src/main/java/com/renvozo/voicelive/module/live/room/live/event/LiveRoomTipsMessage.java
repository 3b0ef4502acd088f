/*
 * A Gson-mapped tips message that holds a type string and a nested data object whose msg key
 * supplies the text.
 */
package com.renvozo.voicelive.module.live.room.live.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class LiveRoomTipsMessage extends BaseModel {

    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private TipsData message;

    public String getType() {
        return type;
    }

    /**
     * Returns an empty string when the data object is absent, but returns null when data is
     * present without msg.
     */
    public String getMessage() {
        return message != null ? message.getText() : "";
    }

    public class TipsData {

        @SerializedName("msg")
        private String text;

        public String getText() {
            return text;
        }

    }
}
