/*
 * Holds a system notice's time and its English, Traditional Chinese and Simplified Chinese texts,
 * which from fills from a SysMsgMqtt message; getMessage picks one of the texts for the device
 * language.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import com.renvozo.voicelive.common.utils.ScreenUtils;

import videolive.proto.SysMsgMqtt;

/**
 * 系统消息对象
 *
 */

public class SystemMessage {
    private long time;
    private String en;
    private String zhHant;
    private String zhHans;

    public void setTime(long time) {
        this.time = time;
    }


    public void setEn(String en) {
        this.en = en;
    }

    public void setZhHant(String zhHant) {
        this.zhHant = zhHant;
    }

    public void setZhHans(String zhHans) {
        this.zhHans = zhHans;
    }

    /**
     * Compares ScreenUtils.getLanguageCode without regard to case: "zh-Hans" or "ZH-HANS" gives
     * zhHans, "zh-Hant" gives zhHant, and any other code, such as "zh-CN" or "en", falls back to
     * en.
     */
    public String getMessage() {
        if ("zh-Hans".equalsIgnoreCase(ScreenUtils.getLanguageCode())) {
            return zhHans;
        } else if ("zh-Hant".equalsIgnoreCase(ScreenUtils.getLanguageCode())) {
            return zhHant;
        } else {
            return en;
        }
    }

    public static SystemMessage from(SysMsgMqtt systemMqtt) {
        SystemMessage message = new SystemMessage();
        message.setTime(systemMqtt.getTime());
        message.setEn(systemMqtt.getSysMsgEn());
        message.setZhHans(systemMqtt.getSysMsgZhHans());
        message.setZhHant(systemMqtt.getSysMsgZhHant());
        return message;
    }
}
