package com.renvozo.voicelive.module.user.userpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A user's fans and following counts.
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

    public long getFollowTotal() {
        return followTotal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fansTotal);
        dest.writeLong(followTotal);
    }

    protected FollowerInfoModel(Parcel in) {
        fansTotal = in.readLong();
        followTotal = in.readLong();
    }

    public static final Parcelable.Creator<FollowerInfoModel> CREATOR = new Parcelable.Creator<FollowerInfoModel>() {
        @Override
        public FollowerInfoModel createFromParcel(Parcel source) {
            return new FollowerInfoModel(source);
        }

        @Override
        public FollowerInfoModel[] newArray(int size) {
            return new FollowerInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
