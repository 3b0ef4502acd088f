package com.renvozo.voicelive.module.live.room.live.event;

/**
 * The user left link mic; heard as an application that ended.
 */
public class LinkMicQuitEvent extends LinkMicApplyCancelEvent {
}
