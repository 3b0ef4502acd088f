package com.renvozo.live.im;

/**
 * The side a client takes in a live room's MQTT session: the anchor or an audience member. It
 * picks the room topics ("/anchor/..." or "/audience/...").
 */
public enum IMLiveRole {
    CLIENT_ROLE_ANCHOR, CLIENT_ROLE_AUDIENCE
}
