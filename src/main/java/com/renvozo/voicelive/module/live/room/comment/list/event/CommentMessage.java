/*
 * Carries one chat comment: its time, author, text and style string. valueOf builds it from a
 * CommentMqtt protobuf message and converts the author with MessageUser.valueOf. The
 * SerializedName annotation maps the JSON key "userEntity" onto messageUser for Gson, the same
 * name as the protobuf field valueOf reads.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.live.im.model.MessageUser;

import videolive.proto.CommentMqtt;

/**
 * Mqtt-评论消息对象
 *
 */

public class CommentMessage extends BaseModel {
    /**
     * 时间
     */
    private long time;
    /**
     * 用户对象
     */
    @SerializedName("userEntity")
    private MessageUser messageUser;
    /**
     * 信息内容
     */
    private String content;

    /**
     * Copied unchanged from CommentMqtt.getStyle in valueOf.
     */
    private String style;

    public CommentMessage(long time, MessageUser messageUser, String content, String style) {
        this.time = time;
        this.messageUser = messageUser;
        this.content = content;
        this.style = style;
    }

    public long getTime() {
        return time;
    }

    public MessageUser getMessageUser() {
        return messageUser;
    }

    public String getContent() {
        return content;
    }

    public String getStyle() {
        return style;
    }

    public static CommentMessage valueOf(CommentMqtt commentMqtt) {
        return new CommentMessage(commentMqtt.getTime(), MessageUser.valueOf(commentMqtt.getUserEntity()), commentMqtt.getContent(), commentMqtt.getStyle());
    }
}
