package com.renvozo.voicelive.module.live.room.gift.selector.ui;

/**
 * The gift selector's pages: gifts bought with coins, or the user's gift package.
 */
public enum GiftType {
    GIFT, PACKAGE
}
