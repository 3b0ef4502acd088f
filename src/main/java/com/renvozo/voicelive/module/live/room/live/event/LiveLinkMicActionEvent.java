package com.renvozo.voicelive.module.live.room.live.event;

/**
 * Asks the bottom bar to open the link-mic panel.
 */
public class LiveLinkMicActionEvent {
}
