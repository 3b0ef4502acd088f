package com.renvozo.library.account.open;

/**
 * Which half-screen login LoginRouter opens first: by phone, or from the cached account.
 */
public enum DefaultLoginScene {
    PHONE,
    DEFAULT
}
