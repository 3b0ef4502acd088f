/*
 * Carries the reason an upload has no token; the no-argument form uses a fixed message.
 */
package com.renvozo.puff.error;

/**
 * No usable upload token.
 */
public class TokenException extends Exception {

    public TokenException() {
        super("No valid token!");
    }

    public TokenException(String message) {
        super(message);
    }
}
