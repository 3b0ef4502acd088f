package com.renvozo.live.common.account;

public class LoginUser {
    private Long userId;
    private String nickname;
    private Integer gender;
    private String avatarUrl;

    /**
     * All fields are boxed and may be null. Unboxing a null userId into a long throws
     * NullPointerException. There are no setters.
     */
    public LoginUser(Long userId,String nickname,Integer gender,String avatarUrl){
        this.userId = userId;
        this.nickname = nickname;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getGender() {
        return gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
