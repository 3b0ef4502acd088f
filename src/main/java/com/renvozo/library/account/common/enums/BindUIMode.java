package com.renvozo.library.account.common.enums;

/**
 * Buttons the phone-bind screen offers: cancel and bind, or bind only.
 */
public enum BindUIMode {
    CANCEL_AND_BIND,
    BIND_ONLY
}
