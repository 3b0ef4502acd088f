/*
 * Video message body; it adds only a toString wrapper to CommonFileBody.
 */
package com.renvozo.library.im.message2;

/**
 * 视频消息
 */
public class VideoMsgBody extends CommonFileBody {

    @Override
    public String toString() {
        return "VideoMsgBody{" +
                super.toString() +
                "}";
    }


}
