/*
 * Audio file body that adds a content string and an ext value to the FileMsgBody fields. Its
 * setters return this for chaining, and ext has no getter and no place in toString.
 */
package com.renvozo.library.im.message2;

/**
 * 音频消息
 */
public class AudioMsgBody extends FileMsgBody {
    /** 内容 */
    private String content;

    /** 扩展字段 */
    private String ext;

    @Override
    public String toString() {
        return "AudioMsgBody{" + super.toString() + " content=" + content + "}";
    }

    public String getContent() {
        return content;
    }

    public AudioMsgBody setContent(String content) {
        this.content = content;
        return this;
    }

    public AudioMsgBody setExt(String ext) {
        this.ext = ext;
        return this;
    }
}
