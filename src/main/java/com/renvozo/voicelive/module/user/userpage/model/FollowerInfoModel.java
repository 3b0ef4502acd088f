/*
 * Holds a user's fan and follow totals, which Gson fills from fans_total and follow_total, and
 * passes them between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order.
 */
package com.renvozo.voicelive.module.user.userpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A user's follow counts (follow_info).
 */
public class FollowerInfoModel extends BaseModel implements Parcelable {

    @SerializedName("fans_total")
    private long fansTotal;
    @SerializedName("follow_total")
    private long followTotal;

    public FollowerInfoModel() {
    }

    public long getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(long fansTotal) {
        this.fansTotal = fansTotal;
    }

    public long getFollowTotal() {
        return followTotal;
    }

    public void setFollowTotal(long followTotal) {
        this.followTotal = followTotal;
    }

    @Override
    public int describeContents() {
        // A value of 0 tells the platform that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fansTotal is written before followTotal. The Parcel constructor reads them back in that
        // order, so swapping either side swaps the two counts.
        dest.writeLong(fansTotal);
        dest.writeLong(followTotal);
    }

    protected FollowerInfoModel(Parcel in) {
        fansTotal = in.readLong();
        followTotal = in.readLong();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel. newArray only allocates the array
     * and leaves every slot null.
     */
    public static final Creator<FollowerInfoModel> CREATOR = new Creator<FollowerInfoModel>() {
        @Override
        public FollowerInfoModel createFromParcel(Parcel source) {
            return new FollowerInfoModel(source);
        }

        @Override
        public FollowerInfoModel[] newArray(int size) {
            return new FollowerInfoModel[size];
        }
    };
}
