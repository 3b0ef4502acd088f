package com.renvozo.voicelive.module.live.room.live.event;

import videolive.proto.LiveInfo;

/**
 * The room's state pushed over IM (LiveInfo): its status (LiveConstants.LiveInfoStatus values) and
 * the text the server sends with it.
 */
public class LiveInfoEvent {
    private final int status;
    private final String message;

    private LiveInfoEvent(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public static LiveInfoEvent valueOf(LiveInfo liveInfo) {
        return new LiveInfoEvent(liveInfo.getStatus(), liveInfo.getData());
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
