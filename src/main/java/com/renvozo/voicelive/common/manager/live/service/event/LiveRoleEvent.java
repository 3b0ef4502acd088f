/*
 * Wraps a LiveRole, and VoiceLiveService reacts to it by showing its foreground live notification.
 */
package com.renvozo.voicelive.common.manager.live.service.event;

import com.renvozo.voicelive.common.constants.LiveRole;

public class LiveRoleEvent {

    private LiveRole role;

    public LiveRoleEvent(LiveRole role) {
        this.role = role;
    }
}
