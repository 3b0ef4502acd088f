package com.renvozo.library.account.event;

/**
 * Posted when the user skipped a safety verification.
 */
public class SafetyVerifyIgnoredEvent {
}
