package com.renvozo.voicelive.common.constants;

/**
 * Where a follow was made, sent with the follow request (from).
 */
public enum FollowFromType {
    LIVE_ROOM(1),
    LIVE_USER_DIALOG(2),
    USER_PAGE(3);

    public final int value;

    FollowFromType(int value) {
        this.value = value;
    }
}
