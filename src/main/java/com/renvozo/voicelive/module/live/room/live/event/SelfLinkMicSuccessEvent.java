package com.renvozo.voicelive.module.live.room.live.event;

/**
 * The current user went on mic.
 */
public class SelfLinkMicSuccessEvent {
}
