/*
 * Holds one chat message that is set only through the constructor and read through getters; the
 * chat partner info and the read flag are stored but have no getter here.
 */
package com.renvozo.yupa.feature.chat.message;

import com.renvozo.library.im.login.UserInfo;

public class ChatMessageInfo {

    private long id;
    private long userId;
    private String content;
    private int type;
    private UserInfo chatInfo;
    private boolean read;
    private long timestamp;
    private int state;

    /**
     * The argument order differs from the field order, with timestamp second and content last, so
     * callers must follow this signature.
     */
    public ChatMessageInfo(long id, long timestamp, long userId, UserInfo chatInfo, int state, boolean
            read, int type, String content) {
        this.id = id;
        this.timestamp = timestamp;
        this.userId = userId;
        this.chatInfo = chatInfo;
        this.state = state;
        this.read = read;
        this.type = type;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return timestamp;
    }

    /**
     * The send result's code (0 sent).
     */
    public int getCode() {
        // The code is the state field passed to the constructor.
        return state;
    }

    /**
     * The send result's text: the server's reason when the message was refused.
     */
    public String getReason() {
        // This returns the same field as getContent, so one object cannot hold both message text
        // and a refusal reason.
        return content;
    }
}
