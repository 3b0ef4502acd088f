/*
 * Holds the server's reply to a gift send, filled by Gson through the SerializedName keys on top
 * of the shared IM response base. GiftSelectorPresenter reads only two values from it. It adopts
 * balance only when that is lower than its locally deducted balance, and it posts meiBean in a
 * DiamondUpdateMessage.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.voicelive.data.http.model.BaseImResponse;

public class SendGiftResultModel extends BaseImResponse{

    /**
     * There are no setters, so a key missing from the JSON leaves 0 or null.
     */
    @SerializedName("combo_id")
    private String comboId;
    @SerializedName("client_order_id")
    private String clientOrderId;
    @SerializedName("combo_num")
    private int comboNumber;
    @SerializedName("balance")
    private int balance;
    /**
     * The JSON key cr_value lands in increaseValue.
     */
    @SerializedName("cr_value")
    private int increaseValue;
    @SerializedName("meiBean")
    private int meiBean;
    @SerializedName("egg_id")
    private int eggId;
    @SerializedName("egg_name")
    private String eggName;
    @SerializedName("bag_remain_num")
    private int bagRemainNumber;
    @SerializedName("gift_weight")
    private int giftWeight;//礼物权重
    @SerializedName("popularity")
    private int popularity;//人气
    @SerializedName("popularity_of_gift")
    private int popularityOfGift; //礼物增加热度
    @SerializedName("gift_type")
    private int giftType;
    /**
     * WorldGiftBanner declares no fields, so this is either an empty object or null.
     */
    @SerializedName("world_gift_banner")
    private WorldGiftBanner worldGiftBanner;

    public int getBalance() {
        return balance;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public int getComboNumber() {
        return comboNumber;
    }

    public int getIncreaseValue() {
        return increaseValue;
    }

    public String getComboId() {
        return comboId;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getGiftWeight() {
        return giftWeight;
    }

    public int getMeiBean() {
        return meiBean;
    }

    public int getEggId() {
        return eggId;
    }

    public String getEggName() {
        return eggName;
    }

    public int getBagRemainNumber() {
        return bagRemainNumber;
    }

    public int getPopularity() {
        return popularity;
    }

    public int getPopularityOfGift() {
        return popularityOfGift;
    }

    public WorldGiftBanner getWorldGiftBanner() {
        return worldGiftBanner;
    }
}
