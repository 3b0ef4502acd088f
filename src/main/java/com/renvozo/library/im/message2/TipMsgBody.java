/*
 * Tip body whose text is set at construction and only read afterward.
 */
package com.renvozo.library.im.message2;

/**
 * Tip消息。
 */
public class TipMsgBody extends MessageBody {

    private String tip;

    public TipMsgBody(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
