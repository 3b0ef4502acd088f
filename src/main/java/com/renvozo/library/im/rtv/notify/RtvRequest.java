package com.renvozo.library.im.rtv.notify;

import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;

/**
 * 数据实体：会话列表抽象类
 */

abstract public class RtvRequest<Resp extends ImResponse>  extends ImRequest {
    public long receiverId;
    public int sessionType; /*会话类型*/
    public int operation;
    private long requestId2;
    public long getRequestId(){return requestId2;};

    /**
     * All base arguments are zero. Subclasses and callers set the public fields after
     * construction.
     */
    protected RtvRequest() {
        super(0, 0, 0, false,0);
    }
}
