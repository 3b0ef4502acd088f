package com.renvozo.live.gift.data.message;

import android.text.TextUtils;

import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.live.gift.dispatch.DispatchMessage;
import com.renvozo.live.gift.common.config.PushConfig;
import com.renvozo.live.im.model.MessageUser;

import videolive.proto.GiftMqtt;

/**
 * A gift event for display. valueOf fills the fields carried in the MQTT payload. The combo range,
 * egg message, level, dispatch data, name position, anchor name and paths are set only later,
 * through setters.
 */
public class GiftMessage extends BaseModel {
    /**
     * Values for level. level starts at 0, so a message counts as LEVEL_TOP until setLevel is
     * called.
     */
    public static final int LEVEL_TOP = 0;
    public static final int LEVEL_BOTTOM = 1;

    private long time;
    private MessageUser messageUser;
    private String clientOrderId;
    private String giftId;
    private String giftName;
    private int price;
    private int doubleHit;
    private String doubleHitId;
    private int crValue;
    private int weight;
    private int giftType;
    private long meiBean;
    private int eggId;
    private String eggName;
    private long popularity;
    private int popularityOfGift;
    private int comboFrom;
    private int comboTo;
    private boolean isVerified;
    /**
     * Nested message of the same type. toString prints it in full, so a chain of egg messages
     * prints recursively.
     */
    private GiftMessage eggMessage;//禮物蛋訊息

    private int level;
    private DispatchMessage dispatchMessage;

    private float screenNameX;
    private float screenNameY;

    private String anchorName; // 主播名字

    private String giftLocalPath;

    private String extendArPath;

    public GiftMessage() {
    }

    /**
     * Only valueOf calls this. Fields not passed in keep their Java defaults of 0, false or null.
     */
    private GiftMessage(long time, MessageUser messageUser, String clientOrderId,
                        String giftId, String giftName, int price,
                        int doubleHit, String doubleHitId, int crValue, int weight,
                        int giftType, long meiBean, int eggId, String eggName,
                        long popularity, int popularityOfGift) {
        this.time = time;
        this.messageUser = messageUser;
        this.clientOrderId = clientOrderId;
        this.giftId = giftId;
        this.giftName = giftName;
        this.price = price;
        this.doubleHit = doubleHit;
        this.doubleHitId = doubleHitId;
        this.crValue = crValue;
        this.weight = weight;
        this.giftType = giftType;
        this.meiBean = meiBean;
        this.eggId = eggId;
        this.eggName = eggName;
        this.popularity = popularity;
        this.popularityOfGift = popularityOfGift;
    }

    public long getTime() {
        return time;
    }

    public MessageUser getMessageUser() {
        return messageUser;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setMessageUser(MessageUser messageUser) {
        this.messageUser = messageUser;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getPrice() {
        return price;
    }

    public int getDoubleHit() {
        return doubleHit;
    }

    public String getDoubleHitId() {
        return doubleHitId;
    }

    public void setDoubleHitId(String doubleHitId) {
        this.doubleHitId = doubleHitId;
    }

    public int getCrValue() {
        return crValue;
    }

    public int getWeight() {
        return weight;
    }

    public int getGiftType() {
        return giftType;
    }

    public long getMeiBean() {
        return meiBean;
    }

    /**
     * 禮物蛋所對應 id
     */
    public int getEggId() {
        return eggId;
    }

    public String getEggName() {
        return eggName;
    }

    public long getPopularity() {
        return popularity;
    }

    public int getPopularityOfGift() {
        return popularityOfGift;
    }

    public void setComboFrom(int comboFrom) {
        this.comboFrom = comboFrom;
    }

    public int getComboFrom() {
        return comboFrom;
    }

    public void setComboTo(int comboTo) {
        this.comboTo = comboTo;
    }

    public int getComboTo() {
        return comboTo;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public GiftMessage getEggMessage() {
        return eggMessage;
    }

    public void setEggMessage(GiftMessage eggMessage) {
        this.eggMessage = eggMessage;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getScreenNameX() {
        return screenNameX;
    }

    public void setScreenNameX(float screenNameX) {
        this.screenNameX = screenNameX;
    }

    public float getScreenNameY() {
        return screenNameY;
    }

    public void setScreenNameY(float screenNameY) {
        this.screenNameY = screenNameY;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setGiftLocalPath(String giftLocalPath) {
        this.giftLocalPath = giftLocalPath;
    }

    /**
     * A non-empty path stored through setGiftLocalPath always wins. Otherwise the path is built
     * from the gift name and id through PushConfig, and giftType picks the variant.
     */
    public String getGiftLocalPath() {
        if (!TextUtils.isEmpty(giftLocalPath)) {
            return giftLocalPath;
        }

        // giftType -11 goes to the special gift path with the id unchanged.
        if (giftType == -11) {
            return PushConfig.getSpecialGiftPath(getGiftName(), getGiftId());
        }
        // For giftType 2 the id is negated before the lookup, so "-37" becomes "37" and "37"
        // becomes "-37". giftId must then parse as a long, and a null or non-numeric id throws
        // NumberFormatException.
        if (giftType == 2) {
            return PushConfig.getGiftPath(getGiftName(),
                    String.valueOf(-Long.parseLong(getGiftId())));
        }
        return PushConfig.getGiftPath(getGiftName(), getGiftId());
    }

    public void setDispatchMessage(DispatchMessage dispatchMessage) {
        this.dispatchMessage = dispatchMessage;
    }

    public DispatchMessage getDispatchMessage() {
        return dispatchMessage;
    }

    /**
     * Builds one message from an MQTT gift payload, with the sender converted by
     * MessageUser.valueOf. Local-only fields stay at their defaults.
     */
    public static GiftMessage valueOf(GiftMqtt mqtt) {
        return new GiftMessage(mqtt.getTime(), MessageUser.valueOf(mqtt.getUserEntity()),
                mqtt.getClientOrderId(),
                mqtt.getGiftId(), mqtt.getGiftName(), mqtt.getPrice(),
                mqtt.getDoubleHit(), mqtt.getDoubleHitId(), mqtt.getCrValue(),
                mqtt.getWeight(), mqtt.getGiftType(), mqtt.getMeiBean(), mqtt.getEggId(),
                mqtt.getEggName(), mqtt.getPopularity(), mqtt.getPopularityOfGift());
    }

    public void setExtendArPath(String extendArPath) {
        this.extendArPath = extendArPath;
    }

    public String getExtendArPath() {
        return extendArPath;
    }

    /**
     * Prints the stored giftLocalPath field rather than calling the getter. An unset path
     * therefore shows as null here, not as the derived PushConfig path.
     */
    @Override
    public String toString() {
        return "GiftMessage{" +
                "time=" + time +
                ", messageUser=" + messageUser +
                ", clientOrderId='" + clientOrderId + '\'' +
                ", giftId='" + giftId + '\'' +
                ", giftName='" + giftName + '\'' +
                ", price=" + price +
                ", doubleHit=" + doubleHit +
                ", doubleHitId='" + doubleHitId + '\'' +
                ", crValue=" + crValue +
                ", weight=" + weight +
                ", giftType=" + giftType +
                ", meiBean=" + meiBean +
                ", eggId=" + eggId +
                ", eggName='" + eggName + '\'' +
                ", popularity=" + popularity +
                ", popularityOfGift=" + popularityOfGift +
                ", comboFrom=" + comboFrom +
                ", comboTo=" + comboTo +
                ", isVerified=" + isVerified +
                ", eggMessage=" + eggMessage +
                ", level=" + level +
                ", dispatchMessage=" + dispatchMessage +
                ", screenNameX=" + screenNameX +
                ", screenNameY=" + screenNameY +
                ", anchorName='" + anchorName + '\'' +
                ", giftLocalPath='" + giftLocalPath + '\'' +
                ", extendArPath='" + extendArPath + '\'' +
                '}';
    }
}
