package com.renvozo.voicelive.module.live.room.live.event;

/**
 * A tap on the link-mic guide in the comment list (it asks the room to open the link-mic panel).
 */
public class LinkMicGuardEvent {
}
