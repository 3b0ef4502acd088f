/*
 * Holds a channel's type, status, id and name, and converts it to and from the generic
 * ImProto.SizeMessage. The two int fields travel as width and height, and the two strings travel
 * as label and description.
 */
package com.renvozo.library.im.rtv.session;

import android.text.TextUtils;
import com.renvozo.library.im.protobuf.ImProto;

public class ChannelInfo {
    public final int channelType;
    public final int channelStatus;
    public final String channelId;
    public final String channelName;

    public ChannelInfo(int channelType, int channelStatus, String channelId, String channelName) {
        this.channelType = channelType;
        this.channelStatus = channelStatus;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    /**
     * A null or empty channelId or channelName is sent as "", because protobuf setters reject
     * null.
     */
    public static ImProto.SizeMessage toProto(ChannelInfo info) {
        return ImProto.SizeMessage.newBuilder()
                .setWidth(info.channelType)
                .setHeight(info.channelStatus)
                .setLabel(TextUtils.isEmpty(info.channelId) ? "" : info.channelId)
                .setDescription(TextUtils.isEmpty(info.channelName) ? "" : info.channelName)
                .build();
    }

    /**
     * String fields that were never set come back as "". A ChannelInfo built with a null id
     * therefore returns from a round trip with "" instead.
     */
    public static ChannelInfo fromProto(ImProto.SizeMessage proto) {
        return new ChannelInfo(proto.getWidth(), proto.getHeight(), proto.getLabel(),
                proto.getDescription());
    }
}
