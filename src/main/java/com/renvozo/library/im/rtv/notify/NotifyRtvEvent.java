package com.renvozo.library.im.rtv.notify;

/**
 * 数据实体：视频通话请求
 */

public class NotifyRtvEvent extends NotifyRtv {
    public final int pushEvent;             /*推送数据类型*/

    /**
     * msgId is always 0, command is always 85 and sessionId is always "". receiverId ends up
     * in ImBase.createdAt.
     */
    public NotifyRtvEvent(long senderId, long receiverId, int sessionType, int pushEvent, int option) {
        super(0, 85, senderId, receiverId, sessionType, "", option);
        this.pushEvent = pushEvent;
    }

    @Override
    public String toString() {
        return "NotifyRtvEvent{" +
                "pushEvent=" + pushEvent +
                ", senderId=" + senderId +
                ", receiverId=" + createdAt +
                ", sessionType=" + sessionType +
                '}';
    }
}
