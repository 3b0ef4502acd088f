package com.renvozo.live.common.utils;

/**
 * Thrown by the MVP bases when a view's presenter cannot be built or bound.
 */
public class CommonRuntimeException extends RuntimeException {
    public CommonRuntimeException(String message) {
        super(message);
    }
}
