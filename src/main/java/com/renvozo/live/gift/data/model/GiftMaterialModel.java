/*
 * Describes one gift definition as received in JSON, with Gson's @SerializedName mapping the
 * listed keys onto fields. The class can be passed between Android components as a Parcelable, and
 * as a Downloadable it hands its resource URL and id to download code. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because the constructor reads
 * values back by position. The downloaded and AR flags each have two getter and two setter names
 * that act on the same field.
 */
package com.renvozo.live.gift.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * 礼物原始model
 */
public class GiftMaterialModel extends BaseModel implements Parcelable, Downloadable {

    /**
     * Android reads this static field to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an empty typed array of the requested size.
     */
    public static final Creator<GiftMaterialModel> CREATOR = new Creator<GiftMaterialModel>() {
        @Override
        public GiftMaterialModel[] newArray(int size) {
            return new GiftMaterialModel[size];
        }

        @Override
        public GiftMaterialModel createFromParcel(Parcel source) {
            return new GiftMaterialModel(source);
        }
    };

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("effect")
    private String effect;
    /**
     * Boxed fields such as this one are null when never assigned, so callers that unbox them must
     * check for null first.
     */
    @SerializedName("price")
    private Long price;
    @SerializedName("pic")
    private String pic;
    @SerializedName("resource")
    private String resource;
    @SerializedName("user_store")
    private Long userStore;
    @SerializedName("type")
    private Integer type;
    @SerializedName("weight")
    private Integer weight;
    /**
     * Uses the same 0 and 1 values that GiftMessage names LEVEL_TOP and LEVEL_BOTTOM.
     */
    @SerializedName("level")
    private Integer level;// 0上层、1下层
    @SerializedName("tip")
    private String tip;
    @SerializedName("is_visible")
    private Integer isVisible;
    @SerializedName("popularity")
    private Integer popularity;
    private Float screen_name_x;
    private Float screen_name_y;
    private String resource_ar;
    private Long bag_gift_id;//背包 id
    private int remain_num;
    private long expired_at;//过期时间戳
    private String expired_caption;
    private boolean isRedPacket;//是否为红包礼物
    private String desc;//礼物描述
    @SerializedName("keep_hitting_sec")
    private Long keepHittingSec;//礼物连打时间

    /**
     * Assigned only by JSON, the long constructor or setVoiceSort, and never written to the
     * parcel, so a parceled copy reads it as 0.
     */
    @SerializedName("voice_sort")
    private int voiceSort;
    /**
     * isDownloaded, downloadedPath and isArModel are also left out of the parcel, so after a round
     * trip they come back false, null and false.
     */
    private boolean isDownloaded;
    private String downloadedPath;
    private boolean isArModel;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public Long getUserStore() {
        return userStore;
    }

    public void setUserStore(Long userStore) {
        this.userStore = userStore;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }


    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Float getScreen_name_x() {
        return screen_name_x;
    }

    public void setScreen_name_x(Float screen_name_x) {
        this.screen_name_x = screen_name_x;
    }

    public Float getScreen_name_y() {
        return screen_name_y;
    }

    public void setScreen_name_y(Float screen_name_y) {
        this.screen_name_y = screen_name_y;
    }

    public String getResource_ar() {
        return resource_ar;
    }

    public void setResource_ar(String resource_ar) {
        this.resource_ar = resource_ar;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Integer getPopularity() {
        return popularity;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Long getBag_gift_id() {
        return bag_gift_id;
    }

    public void setBag_gift_id(Long bag_gift_id) {
        this.bag_gift_id = bag_gift_id;
    }

    public int getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(int remain_num) {
        this.remain_num = remain_num;
    }

    public long getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(long expired_at) {
        this.expired_at = expired_at;
    }

    public String getExpired_caption() {
        return expired_caption;
    }

    public void setExpired_caption(String expired_caption) {
        this.expired_caption = expired_caption;
    }

    public boolean getIsRedPacket() {
        return isRedPacket;
    }

    public void setIsRedPacket(boolean isRedPacket) {
        this.isRedPacket = isRedPacket;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getKeepHittingSec() {
        return keepHittingSec;
    }

    public void setKeepHittingSec(Long keepHittingSec) {
        this.keepHittingSec = keepHittingSec;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public String getDownloadedPath() {
        return downloadedPath;
    }

    public void setDownloadedPath(String downloadedPath) {
        this.downloadedPath = downloadedPath;
    }

    public boolean isArModel() {
        return isArModel;
    }

    public void setArModel(boolean arModel) {
        isArModel = arModel;
    }

    /**
     * This write order is the read order in the Parcel constructor; keepHittingSec comes right
     * after resource, not in declaration order. Adding or moving a field needs the same change in
     * both places. writeValue is used for boxed fields so that nulls survive, and the boolean is
     * written as one byte, 1 for true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.effect);
        dest.writeValue(this.price);
        dest.writeString(this.pic);
        dest.writeString(this.resource);
        dest.writeValue(this.keepHittingSec);
        dest.writeValue(this.userStore);
        dest.writeValue(this.type);
        dest.writeValue(this.weight);
        dest.writeValue(this.level);
        dest.writeString(this.tip);
        dest.writeValue(this.isVisible);
        dest.writeValue(this.popularity);
        dest.writeValue(this.screen_name_x);
        dest.writeValue(this.screen_name_y);
        dest.writeString(this.resource_ar);
        dest.writeValue(this.bag_gift_id);
        dest.writeInt(this.remain_num);
        dest.writeLong(this.expired_at);
        dest.writeString(this.expired_caption);
        dest.writeByte(this.isRedPacket ? (byte) 1 : (byte) 0);
        dest.writeString(this.desc);
    }

    /**
     * Reads the same field as isDownloaded(), and setIsDownloaded writes the same field as
     * setDownloaded.
     */
    public boolean getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift later
     * values into the wrong fields or fail a cast. Fields that are never written keep their Java
     * defaults.
     */
    protected GiftMaterialModel(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.name = in.readString();
        this.effect = in.readString();
        this.price = (Long) in.readValue(Long.class.getClassLoader());
        this.pic = in.readString();
        this.resource = in.readString();
        this.keepHittingSec = (Long) in.readValue(Long.class.getClassLoader());
        this.userStore = (Long) in.readValue(Long.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tip = in.readString();
        this.isVisible = (Integer) in.readValue(Integer.class.getClassLoader());
        this.popularity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.screen_name_x = (Float) in.readValue(Float.class.getClassLoader());
        this.screen_name_y = (Float) in.readValue(Float.class.getClassLoader());
        this.resource_ar = in.readString();
        this.bag_gift_id = (Long) in.readValue(Long.class.getClassLoader());
        this.remain_num = in.readInt();
        this.expired_at = in.readLong();
        this.expired_caption = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.isRedPacket = in.readByte() != 0;
        this.desc = in.readString();
    }

    /**
     * Assigns every field, including the local ones that the parcel skips. The parameter order
     * differs from the declaration order: keepHittingSec follows resource and voiceSort follows
     * popularity.
     */
    public GiftMaterialModel(String id, String name, String effect, Long price, String pic, String resource,
                             Long keepHittingSec, Long userStore, Integer type, Integer weight, Integer level,
                             String tip, Integer isVisible, Integer popularity, int voiceSort,
                             Float screen_name_x, Float screen_name_y, String resource_ar,
                             Long bag_gift_id, int remain_num, long expired_at, String expired_caption,
                             boolean isRedPacket, String desc, boolean isDownloaded, String downloadedPath,boolean isArModel) {
        this.id = id;
        this.name = name;
        this.effect = effect;
        this.price = price;
        this.pic = pic;
        this.resource = resource;
        this.keepHittingSec = keepHittingSec;
        this.userStore = userStore;
        this.type = type;
        this.weight = weight;
        this.level = level;
        this.tip = tip;
        this.isVisible = isVisible;
        this.popularity = popularity;
        this.voiceSort = voiceSort;
        this.screen_name_x = screen_name_x;
        this.screen_name_y = screen_name_y;
        this.resource_ar = resource_ar;
        this.bag_gift_id = bag_gift_id;
        this.remain_num = remain_num;
        this.expired_at = expired_at;
        this.expired_caption = expired_caption;
        this.isRedPacket = isRedPacket;
        this.desc = desc;
        this.isDownloaded = isDownloaded;
        this.downloadedPath = downloadedPath;
        this.isArModel = isArModel;
    }

    /**
     * Leaves every field null, zero or false; Gson can use this constructor when it builds
     * instances from JSON.
     */
    public GiftMaterialModel() {
    }

    @Override
    public String getDownloadUrl() {
        return resource;
    }

    @Override
    public String getDownloadId() {
        return String.valueOf(id);
    }

    /**
     * Reads the same field as isArModel(), and setIsArModel writes the same field as setArModel.
     */
    public boolean getIsArModel() {
        return isArModel;
    }

    public void setIsArModel(boolean isArModel) {
        this.isArModel = isArModel;
    }

    public int getVoiceSort() {
        return voiceSort;
    }

    public void setVoiceSort(int voiceSort) {
        this.voiceSort = voiceSort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
