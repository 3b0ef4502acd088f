/*
 * Carries a single visibility flag fixed at construction; the false initializer is always replaced
 * by the constructor argument.
 */
package com.renvozo.voicelive.module.live.room.announcement.event;

public class AnnouncementVisibilityEvent {
    private boolean visible = false;
    public AnnouncementVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible(){
        return visible;
    }
}
