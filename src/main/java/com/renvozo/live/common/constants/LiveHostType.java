package com.renvozo.live.common.constants;

/**
 * The server environment the app talks to: release, pre-release or beta.
 */
public enum LiveHostType {
    ONLINE, PRE, BETA
}
