package com.renvozo.voicelive.module.live.room.live.event;

/**
 * A tap on the link-mic guide in the comment list.
 */
public class LinkMicGuardEvent {
}
