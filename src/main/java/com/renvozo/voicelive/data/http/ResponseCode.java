package com.renvozo.voicelive.data.http;

/**
 * Result codes of the voice-live API (the body's code) and of its IM API (0 success, 3-5 comment
 * bans). Callers compare what a request reports against these constants.
 */
public enum ResponseCode {
    NETWORK_ERROR(-1),
    SUCCESS(200),

    ILLEGAL_ACCESS_TOKEN(10109),
    ACCESS_TOKEN_EXPIRED(10111),

    /** the user has not passed real-name verification */
    USER_REAL_NAME_VERIFIED(26003),
    /** the user is under age */
    USER_NONAGE(26004),
    /** the permission check could not be answered */
    GET_DATA_FAILED(26005),
    /** the edited profile waits for review */
    USER_INFO_IS_CHECKING(26007),
    /** the action needs a bound phone */
    NO_BIND_PHONE(26006),

    ALREADY_ON_MIC(27001),
    ALREADY_NOT_ON_MIC(27002),
    FAIL_APPLY_LINK_MIC(27003),
    FAIL_CANCEL_APPLY_LINK_MIC(27004),
    MIC_SEAT_FULL_BY_ANCHOR_ACCEPT(27005),
    GUEST_IS_NOT_LINK(27006),

    IM_SUCCESS(0),
    IM_COMMENT_GLOBAL_SPEAKING_NOT_ALLOW(3),
    IM_COMMENT_AUTHOR_SPEAKING_NOT_ALLOW(4),
    IM_COMMENT_LIVE_SPEAKING_NOT_ALLOW(5),

    OTHER(-10000);

    public final int code;

    ResponseCode(int code) {
        this.code = code;
    }

    /** The constant with this number; OTHER for a number the app doesn't know. */
    public static ResponseCode codeNumOf(int code) {
        for (ResponseCode responseCode : values()) {
            if (responseCode.code == code) {
                return responseCode;
            }
        }
        return OTHER;
    }
}
