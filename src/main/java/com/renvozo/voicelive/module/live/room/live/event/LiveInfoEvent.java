package com.renvozo.voicelive.module.live.room.live.event;

import videolive.proto.LiveInfo;

/**
 * The room's status message (MQTT type 140): its status (LiveConstants.LiveInfoStatus values), how
 * long it has run, and a text for the audience.
 */
public class LiveInfoEvent {

    private final int status;
    private final long duration;
    private final String message;

    public LiveInfoEvent(int status, long duration, String message) {
        this.status = status;
        this.duration = duration;
        this.message = message;
    }

    public static LiveInfoEvent valueOf(LiveInfo liveInfo) {
        return new LiveInfoEvent(liveInfo.getStatus(), liveInfo.getDuration(), liveInfo.getData());
    }

    public int getStatus() {
        return status;
    }

    public long getDuration() {
        return duration;
    }

    public String getMessage() {
        return message;
    }
}
