package com.renvozo.voicelive.module.live.room.live.event;

/**
 * The user's link-mic application or seat ended: the comment list offers link mic again.
 */
public class LinkMicApplyCancelEvent {
}
