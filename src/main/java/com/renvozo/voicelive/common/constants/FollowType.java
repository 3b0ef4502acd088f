package com.renvozo.voicelive.common.constants;

/**
 * Follow state as the server sends it (following): 1 followed, 0 not followed.
 */
public enum FollowType {
    NO_FOLLOW(0),
    FOLLOWED(1);

    public final int value;

    FollowType(int value) {
        this.value = value;
    }
}
