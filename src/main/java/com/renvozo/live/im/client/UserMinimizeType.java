package com.renvozo.live.im.client;

/**
 * How the client entered the room, sent as the client info's minimize value: a plain entry or a
 * restore from the minimized (floating) room.
 */
public enum UserMinimizeType {
    MINIMIZE_TYPE(0), RESTORE_TYPE(1);

    public final int value;

    UserMinimizeType(int value) {
        this.value = value;
    }
}
