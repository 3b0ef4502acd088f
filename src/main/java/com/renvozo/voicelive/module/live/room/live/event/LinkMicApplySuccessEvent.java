package com.renvozo.voicelive.module.live.room.live.event;

/**
 * The user's link-mic application went through: the comment list stops offering link mic.
 */
public class LinkMicApplySuccessEvent {
}
