/*
 * Carries the room's received-gift totals parsed from JSON: the bean amount as text, the gift
 * count, and the value under the key intimity, exposed as intimate.
 */
package com.renvozo.voicelive.module.live.room.gift.received.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class ReceivedGiftNumberModel extends BaseModel {

    @SerializedName("beans")
    private String beans;
    @SerializedName("gifts")
    private int gifts;
    @SerializedName("intimity")
    private int intimate;

    public String getBeans() {
        return beans;
    }

    public int getGifts() {
        return gifts;
    }

    public int getIntimate() {
        return intimate;
    }
}
