/*
 * Immutable user snapshot with id, nickname, avatar and gender, passed from the host app to the
 * SDK through getCurrentUser.
 */
package com.renvozo.voicelive.sdk.model;

import android.support.annotation.IntDef;

import com.renvozo.live.common.base.copy.BaseModel;

public class VoiceLiveUserModel extends BaseModel {

    private int userId;
    private String nickName;
    private String avatar;
    private String gender;

    /**
     * Turns the int gender into a one-letter string: MALE (1) becomes "m" and FEMALE (2) becomes
     * "f". Any other value leaves gender null.
     */
    public VoiceLiveUserModel(int userId, String nickName, String avatar, @UserGender int gender) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
        if (gender == UserGender.MALE) {
            this.gender = "m";
        } else if (gender == UserGender.FEMALE) {
            this.gender = "f";
        }
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    @IntDef({UserGender.MALE, UserGender.FEMALE})
    public @interface UserGender {
        int MALE = 1;
        int FEMALE = 2;
    }
}
