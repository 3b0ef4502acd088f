/*
 * Immutable user profile with converters to and from the protobuf User.UserInfo message. toProto
 * and fromProto map fields by position, not by name, so the two stay inverse only while their
 * orders match.
 */
package com.renvozo.library.im.login;

import android.text.TextUtils;

import com.renvozo.library.im.protobuf.User;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * ID
     */
    public final long userId;

    /**
     * 名字
     */
    public final String userName;

    /**
     * 显示名字
     */
    public final String screenName;

    /**
     * 头像
     */
    public final String avatar;

    /**
     * 城市
     */
    public final String city;

    /**
     * 性别
     */
    public final String gender;

    /**
     * 生日
     */
    public final long birthday;

    /**
     * 电话
     */
    public final String telephone;

    /**
     * 扩展字段
     */
    public final String ext;

    public UserInfo(long userId, String userName, String screenName, String avatar, String city, String gender, long birthday, String telephone, String ext) {
        this.userId = userId;
        this.userName = userName;
        this.screenName = screenName;
        this.avatar = avatar;
        this.city = city;
        this.gender = gender;
        this.birthday = birthday;
        this.telephone = telephone;
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", screenName='" + screenName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", telephone='" + telephone + '\'' +
                ", ext='" + ext + '\'' +
                '}';
    }

    // Utils for ProtoBuf
    public static User.UserInfo toProto(UserInfo o) {
        // Each field goes to the proto setter at the same position, so screenName lands in
        // avatarUrl, avatar in email, city in phone, gender in address, birthday in updateTime,
        // telephone in remark and ext in signature. Null or empty strings become "" because
        // protobuf setters reject null, and a null o throws NullPointerException.
        return User.UserInfo
                .newBuilder()
                .setUserId(o.userId)
                .setNickname(TextUtils.isEmpty(o.userName) ? "" : o.userName)
                .setAvatarUrl(TextUtils.isEmpty(o.screenName) ? "" : o.screenName)
                .setEmail(TextUtils.isEmpty(o.avatar) ? "" : o.avatar)
                .setPhone(TextUtils.isEmpty(o.city) ? "" : o.city)
                .setAddress(TextUtils.isEmpty(o.gender) ? "" : o.gender)
                .setUpdateTime(o.birthday)
                .setRemark(TextUtils.isEmpty(o.telephone) ? "" : o.telephone)
                .setSignature(TextUtils.isEmpty(o.ext) ? "" : o.ext)
                .build();
    }

    /**
     * Reads the proto fields in the order toProto wrote them, so a round trip keeps every value
     * except that a null string comes back as "". For example, a null city becomes an empty phone
     * and then an empty city.
     */
    public static UserInfo fromProto(User.UserInfo o) {
        return new UserInfo(o.getUserId(), o.getNickname(), o.getAvatarUrl(), o.getEmail(), o.getPhone(), o.getAddress(), o.getUpdateTime(), o.getRemark(), o.getSignature());
    }
}
