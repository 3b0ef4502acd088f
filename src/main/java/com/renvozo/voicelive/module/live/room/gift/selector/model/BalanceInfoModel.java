package com.renvozo.voicelive.module.live.room.gift.selector.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The signed-in user's wallet: the coins gifts are paid with.
 */
public class BalanceInfoModel extends BaseModel {

    @SerializedName("coins")
    private int coins;

    public int getCoins() {
        return coins;
    }
}
