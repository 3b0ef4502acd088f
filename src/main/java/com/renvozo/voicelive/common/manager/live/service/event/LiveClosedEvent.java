package com.renvozo.voicelive.common.manager.live.service.event;

/**
 * 直播关闭事件
 */
public class LiveClosedEvent {
}
