/*
 * Image message body; it adds only a toString wrapper to CommonFileBody.
 */
package com.renvozo.library.im.message2;

/**
 * 图片消息
 */
public class ImageMsgBody extends CommonFileBody {

    @Override
    public String toString() {
        return "ImageMsgBody{" +
                super.toString() +
                "}";
    }
}
