/*
 * Reply holding a page of NotifyRtvOperation items. hasMore tells the caller whether to ask again
 * for the rest.
 */
package com.renvozo.library.im.rtv.notify;

import java.util.LinkedList;
import java.util.List;

/**
 * 响应：会话子项内容
 */

public class RtvUnreadResponse extends RtvResponse<RtvUnreadRequest> {
    public final List<NotifyRtvOperation> items;  /*对用的消息列表*/
    public final boolean hasMore;   /*是否有更多数据*/

    public RtvUnreadResponse(LinkedList<NotifyRtvOperation> items, boolean hasMore, RtvUnreadRequest request) {
        super(0, "", request);
        this.items = items;
        this.hasMore = hasMore;
    }

    public RtvUnreadResponse(int errorCode, String errorMsg, RtvUnreadRequest request) {
        super(errorCode, errorMsg, request);
        // The error form leaves items null, not empty. A caller must check errorCode or test for
        // null before iterating.
        this.items = null;
        this.hasMore = false;
    }

    @Override
    public String toString() {
        return "RespRtvUnreadMsg{" +
                "list=" + items +
                ", hasMore=" + hasMore +
                '}';
    }
}
