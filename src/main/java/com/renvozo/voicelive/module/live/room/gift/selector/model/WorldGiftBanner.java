/*
 * An empty type used as the world_gift_banner value of a send result.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.model;

public class WorldGiftBanner {
}
