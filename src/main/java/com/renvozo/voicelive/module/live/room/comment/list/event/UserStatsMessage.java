/*
 * Carries a room update about one user: the user, its time, and room counts for tourists, online
 * users, total users and popularity. from fills every field through the setters from a UserMqtt
 * message and converts the user with MessageUser.valueOf.
 */
package com.renvozo.voicelive.module.live.room.comment.list.event;

import com.renvozo.live.im.model.MessageUser;

import videolive.proto.UserMqtt;

public class UserStatsMessage {
    private long time;
    private MessageUser user;
    //  游客数  */
    private long tourist;
    //  在线用户总数  */
    private int userNum;
    //  进入过的用户总数  */
    private long totalUserNum;
    //  当前直播热度  */
    private long popularity;

    public void setTime(long time) {
        this.time = time;
    }

    public MessageUser getUser() {
        return user;
    }

    public void setUser(MessageUser user) {
        this.user = user;
    }


    public long getTourist() {
        return tourist;
    }

    public void setTourist(long tourist) {
        this.tourist = tourist;
    }

    /**
     * Returns userNum under the name getOnlineCount, while the setter keeps the name setUserNum to
     * match the protobuf getter.
     */
    public int getOnlineCount() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }


    public void setTotalUserNum(long totalUserNum) {
        this.totalUserNum = totalUserNum;
    }


    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    /**
     * Copies all six fields, converting the user and taking the numbers as they are.
     */
    public static UserStatsMessage from(UserMqtt userMqtt) {
        UserStatsMessage message = new UserStatsMessage();
        message.setTime(userMqtt.getTime());
        message.setUser(MessageUser.valueOf(userMqtt.getUserEntity()));
        message.setTotalUserNum(userMqtt.getTotalUserNum());
        message.setUserNum(userMqtt.getUserNum());
        message.setTourist(userMqtt.getTourist());
        message.setPopularity(userMqtt.getPopularity());
        return message;
    }
}
