/*
 * Reply with a page of SessionPush entries. hasMore tells the caller whether another request is
 * needed.
 */
package com.renvozo.library.im.rtv.session;

import com.renvozo.library.im.base.ImResponse;

import java.util.List;

/**
 * 响应：聊天-Rtv的会话列表信息
 */
public class SessionListResponse extends ImResponse<SessionListRequest> {
    public final List<SessionPush> sessions;              /*会话列表*/
    public final boolean hasMore;               /*是否有更多*/

    public SessionListResponse(List<SessionPush> data, boolean hasMore, SessionListRequest request) {
        super(0, "", request);
        sessions = data;
        this.hasMore = hasMore;
    }

    public SessionListResponse(int errorCode, String errorMsg, SessionListRequest request) {
        super(errorCode, errorMsg, request);
        // The error form leaves sessions null rather than an empty list.
        sessions = null;
        hasMore = false;
    }
}
