/*
 * An event with no payload that asks for the link-mic list to open.
 */
package com.renvozo.voicelive.module.live.room.action.event;

/**
 * 打开连麦列表的事件
 */
public class OpenLinkMicFragmentEvent {
    public OpenLinkMicFragmentEvent() {
    }
}
