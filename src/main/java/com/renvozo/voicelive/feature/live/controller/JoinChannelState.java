package com.renvozo.voicelive.feature.live.controller;

/**
 * Where the RTC controller is with its channel: not in one, joining, joined, or leaving.
 */
public enum JoinChannelState {
    IDLE, JOINING, JOINED, LEAVED
}
