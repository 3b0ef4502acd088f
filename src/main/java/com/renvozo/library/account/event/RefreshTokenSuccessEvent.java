package com.renvozo.library.account.event;

/**
 * Posted after a token refresh stored new tokens.
 */
public class RefreshTokenSuccessEvent {
}
