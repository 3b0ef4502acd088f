/*
 * Holds one gift-panel response: a list of gift materials and a list of link-mic guests, filled by
 * Gson from the JSON keys list and guest_list. It also travels through a Parcel, so writeToParcel
 * and the Parcel constructor must keep the same field order: gift list first, then guest list.
 */
package com.renvozo.voicelive.module.live.room.gift.guest.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * 礼物数据类model
 */
public class GiftDataModel extends BaseModel implements Parcelable {

    @SerializedName("list")
    private List<GiftMaterialModel> list;
    @SerializedName("guest_list")
    private List<LinkMicUserInfoModel> guestList;

    public List<GiftMaterialModel> getList() {
        return list;
    }

    public void setList(List<GiftMaterialModel> list) {
        this.list = list;
    }

    public List<LinkMicUserInfoModel> getGuestList() {
        return guestList;
    }

    public void setGuestList(List<LinkMicUserInfoModel> guestList) {
        this.guestList = guestList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }


    /**
     * Both Parcelable hooks delegate to the newModel and newModelArray helpers, so a parcel is
     * always rebuilt through the protected constructor.
     */
    public static final Creator<GiftDataModel> CREATOR = new Creator<GiftDataModel>() {
        public GiftDataModel newModel(Parcel source) {
            return new GiftDataModel(source);
        }

        public GiftDataModel[] newModelArray(int size) {
            return new GiftDataModel[size];
        }

        @Override
        public GiftDataModel createFromParcel(Parcel source) {
            return newModel(source);
        }

        @Override
        public GiftDataModel[] newArray(int size) {
            return newModelArray(size);
        }
    };

    /**
     * Reads the lists in the order writeToParcel wrote them. A list written as null comes back
     * null rather than empty.
     */
    protected GiftDataModel(Parcel in) {
        this.list = in.createTypedArrayList(GiftMaterialModel.CREATOR);
        this.guestList = in.createTypedArrayList(LinkMicUserInfoModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeTypedList(guestList);
    }

    @Override
    public String toString() {
        return "GiftDataModel{" +
                "list=" + list +
                ", guestList=" + guestList +
                '}';
    }
}
