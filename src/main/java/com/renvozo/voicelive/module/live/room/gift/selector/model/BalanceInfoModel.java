/*
 * Gson fills coins from the answer's "coins" key, and a missing key leaves it 0.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The user's coin balance (wallet/coins.json).
 */
public class BalanceInfoModel extends BaseModel {

    @SerializedName("coins")
    private int coins;

    public int getCoins() {
        return coins;
    }
}
