package com.renvozo.voicelive.module.live.room.live.event;

/**
 * The user started or joined link mic; heard as an application that went through.
 */
public class LinkMicJoinEvent extends LinkMicApplySuccessEvent {
}
