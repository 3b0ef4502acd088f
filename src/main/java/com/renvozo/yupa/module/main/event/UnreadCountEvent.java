package com.renvozo.yupa.module.main.event;

/**
 * 未读消息数Event
 */
public class UnreadCountEvent {
}
