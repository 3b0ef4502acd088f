package com.renvozo.library.im.rtv.notify;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

/**
 * 数据实体：会话列表抽象类
 */

abstract public class RtvRequest<Resp extends ImResponse>  extends ImRequest {
    public long receiverId;
    public int sessionType; /*会话类型*/
    public int option;
    private long requestId;
    public long getRequestId(){return requestId;};

    /**
     * RTV module 6 through the realtime-video dispatcher (channel 3); each subclass names its
     * command. Subclasses and callers set the public fields after construction.
     */
    protected RtvRequest(int command, boolean needsReply) {
        super(6, command, 0, needsReply, 3);
    }
}
