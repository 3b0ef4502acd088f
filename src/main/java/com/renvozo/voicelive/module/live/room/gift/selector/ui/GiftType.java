package com.renvozo.voicelive.module.live.room.gift.selector.ui;

/**
 * What a gift page lists: the gifts on sale, or the gifts in the user's package.
 */
public enum GiftType {
    GIFT,
    PACKAGE
}
