/*
 * Carries announcement text; the content is set once in the constructor and only read afterwards.
 */
package com.renvozo.voicelive.module.live.room.announcement.event;

public class AnnouncementContentEvent {
    private String content;
    public AnnouncementContentEvent(String content) {
        this.content = content;
    }

    public String getContent(){
        return content;
    }
}
