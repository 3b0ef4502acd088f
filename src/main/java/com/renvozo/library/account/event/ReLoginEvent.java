package com.renvozo.library.account.event;

/**
 * Posted when the server revoked the stored token and the account was cleared; the user has to sign in again.
 */
public class ReLoginEvent {
}
