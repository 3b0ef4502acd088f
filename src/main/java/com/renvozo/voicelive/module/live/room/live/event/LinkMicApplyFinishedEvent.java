package com.renvozo.voicelive.module.live.room.live.event;

/**
 * Posted when the bottom bar's link-mic application has its answer; heard as an application that went through.
 */
public class LinkMicApplyFinishedEvent extends LinkMicApplySuccessEvent {
}
