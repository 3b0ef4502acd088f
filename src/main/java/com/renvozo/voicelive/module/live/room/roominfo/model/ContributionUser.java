package com.renvozo.voicelive.module.live.room.roominfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.module.live.room.comment.list.event.FansMessage;

/**
 * Stores one contribution ranking entry: id, nickname, avatar, level and rank. Entries come from
 * Gson (uid and screen_name renamed), from valueOf, which converts a fan message's user, or from a
 * Parcel through CREATOR. The private constructor serves valueOf only.
 */
public class ContributionUser extends BaseModel implements Parcelable{

    @SerializedName("uid")
    private String userId;
    @SerializedName("screen_name")
    private String nickName;
    private String avatar;
    private int level;
    private int rank;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    private ContributionUser(String userId, String nickName, String avatar, int level, int rank) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.level = level;
        this.rank = rank;
    }

    /**
     * Converts the user's id with String.valueOf to fit the string uid field and takes the rank
     * from the fan message itself; a message without a user throws NullPointerException.
     */
    public static ContributionUser valueOf(FansMessage fansMessage){
        MessageUser messageUser = fansMessage.getUser();
        return new ContributionUser(String.valueOf(messageUser.getUserId()), messageUser.getNickName(), messageUser.getUrl(),
                messageUser.getLevel(), fansMessage.getRank());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, three strings then two ints, must match the reads in the Parcel
        // constructor; reordering one side silently swaps values.
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeInt(this.level);
        dest.writeInt(this.rank);
    }

    protected ContributionUser(Parcel in) {
        this.userId = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.level = in.readInt();
        this.rank = in.readInt();
    }

    /**
     * Android calls this to rebuild entries, which go through the Parcel constructor.
     */
    public static final Parcelable.Creator<ContributionUser> CREATOR = new Parcelable.Creator<ContributionUser>() {

        @Override
        public ContributionUser createFromParcel(Parcel source) {
            return new ContributionUser(source);
        }

        @Override
        public ContributionUser[] newArray(int size) {
            return new ContributionUser[size];
        }
    };
}
