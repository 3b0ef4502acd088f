/*
 * Carries the live id and device id taken from a LiveClosePushStream protobuf message.
 */
package com.renvozo.voicelive.module.live.room.live.event;

import videolive.proto.LiveClosePushStream;

public class PushStreamClosedEvent {

    private String deviceId;
    private long liveId;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Private, so outside code can build instances only through fromStream.
     */
    private PushStreamClosedEvent(long liveId, String deviceId) {
        this.liveId = liveId;
        this.deviceId = deviceId;
    }

    public static PushStreamClosedEvent fromStream(LiveClosePushStream stream) {
        return new PushStreamClosedEvent(stream.getLiveId(), stream.getDeviceId());
    }
}
