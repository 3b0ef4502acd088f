/*
 * Plain text message body holding the text and an ext value; setters return this so calls chain,
 * and toString prints both fields.
 */
package com.renvozo.library.im.message2;

/**
 * 消息类型：文字消息
 */
public class TextMsgBody extends MessageBody {
    /** 消息内容 */
    private String text;
    /** 额外字段 */
    private String ext;

    @Override
    public String toString() {
        return "TextMsgBody{" +
                "text='" + text + '\'' +
                ", ext='" + ext + '\'' +
                '}';
    }

    public String getExt() {
        return ext;
    }

    public TextMsgBody setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public String getText() {
        return text;
    }

    /**
     * Stores the string as given; null is accepted and prints as null in toString.
     */
    public TextMsgBody setText(String text) {
        this.text = text;
        return this;
    }
}
