package com.renvozo.library.im.message2;

/**
 * 系统消息: a type, a title and the content, fixed at construction.
 */
public class SystemMessageBody extends MessageBody {

    private final int type;

    private final String title;

    private final String content;

    public SystemMessageBody(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
