/*
 * Emoticon message body naming an emoticon by group id and item id, with related text and an ext
 * value. Setters return this so calls chain, and toString prints all four fields; itemId has a
 * getter but no setter in this class.
 */
package com.renvozo.library.im.message2;

/**
 * 表情消息
 */
public class EmoticonMsgBody extends MessageBody {

    /** 表情组id */
    private int groupId;
    /** 表情id */
    private int itemId;
    /** 表情的相关文本 */
    private String text;
    /** 扩展字段 */
    private String ext;

    @Override
    public String toString() {
        return "EmoticonMsgBody{" +
                "groupId=" + groupId +
                ", itemId=" + itemId +
                ", text='" + text + '\'' +
                ", ext='" + ext + '\'' +
                '}';
    }

    public String getExt() {
        return ext;
    }

    public EmoticonMsgBody setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * The int ids stay 0 until set.
     */
    public EmoticonMsgBody setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public int getItemId() {
        return itemId;
    }

    public String getText() {
        return text;
    }

    public EmoticonMsgBody setText(String text) {
        this.text = text;
        return this;
    }
}
