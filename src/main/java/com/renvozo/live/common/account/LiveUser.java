package com.renvozo.live.common.account;

public class LiveUser {
    private Long userId;
    private String nickname;
    private Integer gender;
    private String avatarUrl;
    private int level;

    /**
     * All fields but level are boxed and may be null. Unboxing a null userId into a long throws
     * NullPointerException. There are no setters.
     */
    public LiveUser(Long userId,String nickname,Integer gender,String avatarUrl,int level){
        this.userId = userId;
        this.nickname = nickname;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
        this.level = level;
    }

    public Long getUid() {
        return userId;
    }

    public String getNick() {
        return nickname;
    }

    public Integer getGender() {
        return gender;
    }

    public String getUrl() {
        return avatarUrl;
    }

    public int getLevel() {
        return level;
    }
}
