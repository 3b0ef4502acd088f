package com.renvozo.voicelive.module.live.room.live.event;

/**
 * Posted after a link-mic success message when the user who went on the mic is this user.
 */
public class SelfLinkMicSuccessEvent {
}
