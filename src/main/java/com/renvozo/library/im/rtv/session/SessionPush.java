/*
 * Immutable pushed session notice with command 13 under module 2. It pairs the sender's UserInfo
 * with a ChannelInfo and a timestamp.
 */
package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.base.ImBase;
import com.renvozo.library.im.login.UserInfo;

/**
 * 数据实体：主动推送的会话信息
 */

public class SessionPush extends ImBase {
    public final UserInfo sessionInfo;          /*用户信息*/
    public final long sessionId;                /*连接的用户*/
    public final ChannelInfo channelInfo;       /*通道信息*/

    public SessionPush(long msgId, UserInfo senderInfo, long timeAt, ChannelInfo channelInfo) {
        super(msgId, 2,
                13,
                timeAt);
        // sessionId is taken from the sender's userId, so senderInfo must not be null.
        this.sessionId = senderInfo.userId;
        this.sessionInfo = senderInfo;
        this.channelInfo = channelInfo;
    }
}
