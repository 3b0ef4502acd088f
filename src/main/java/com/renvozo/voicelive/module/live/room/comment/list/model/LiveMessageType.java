/*
 * Lists the kinds of rows in the live comment list. Each LiveMessage carries one of these, and the
 * view can branch on it.
 */
package com.renvozo.voicelive.module.live.room.comment.list.model;

public enum LiveMessageType {
    INVALID,
    ENTER,
    EXIT,
    TIMEOUT,
    COMMENTS,
    PRAISE_1,
    PRAISE_2,
    FOLLOW,
    SYS_INFO,
    SHARE,
    GIFT,
    RECONNECT,
    ANCHOR_RANK,
    ANCHOR_ADD_DEL_MANAGER,
    LIVE_CLOSE_PUSH_STREAM,
    AD_LIST,
    LIKE_SPECIAL,
    SALE,
    LINE_MIC_TIPS,
    OP_BANNER,
    WORLD_GIFT_BANNER,
    CLEAR_POPULARITY_INF0,
    COUNTER,
    /**
     * 红包
     */
    RED_PACKET,
    /**
     * 连麦通知
     */
    LINE_MIC_GUARD
}
