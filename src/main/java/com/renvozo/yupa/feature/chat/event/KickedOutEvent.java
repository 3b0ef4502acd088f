/*
 * A payload-free marker that KickOutListener posts whenever an envelope arrives.
 */
package com.renvozo.yupa.feature.chat.event;

public class KickedOutEvent {

    public KickedOutEvent() {
    }
}
