package com.renvozo.library.account.event;

/**
 * Posted after the stored account was cleared by a logout.
 */
public class LogoutEvent {
}
