/*
 * Holds one row of the room's comment list. The type field says which payload is set: the
 * presenter fills only the one matching field, such as comment for COMMENTS or gift for GIFT, and
 * leaves the others null. The row then goes into the presenter's list and the view's snapshots.
 * Readers should check the type before choosing a getter, because a getter for any other kind
 * returns null.
 */
package com.renvozo.voicelive.module.live.room.comment.list.model;

import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.CommentMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.FollowMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.LiveManagerMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.SystemMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.UserStatsMessage;
import com.renvozo.voicelive.module.live.room.live.event.RoomShareMessage;

public class LiveMessage {

    /**
     * Chooses the payload getter to read; LiveMessageType.INVALID is not set anywhere in the code
     * shown here.
     */
    private LiveMessageType type;
    private GiftMessage gift;
    private SystemMessage sysInfo;
    private UserStatsMessage userInOut;
    private CommentMessage comment;
    private LiveManagerMessage managerMessage;
    private FollowMessage follow;
    /**
     * Starts as true for every new row.
     */
    private boolean enabled = true;
    /**
     * Set only for SHARE rows; it may still be null when the share event itself was null.
     */
    private RoomShareMessage shareMessage;

    public LiveMessageType getType() {
        return type;
    }

    public void setType(LiveMessageType type) {
        this.type = type;
    }

    public GiftMessage getGift() {
        return gift;
    }

    public void setGift(GiftMessage gift) {
        this.gift = gift;
    }

    public SystemMessage getSysInfo() {
        return sysInfo;
    }

    public void setSysInfo(SystemMessage sysInfo) {
        this.sysInfo = sysInfo;
    }

    public UserStatsMessage getUserInOut() {
        return userInOut;
    }

    public void setUserInOut(UserStatsMessage userInOut) {
        this.userInOut = userInOut;
    }

    public CommentMessage getComment() {
        return comment;
    }

    public void setComment(CommentMessage comment) {
        this.comment = comment;
    }

    public LiveManagerMessage getManagerMessage() {
        return managerMessage;
    }

    public void setManagerMessage(LiveManagerMessage managerMessage) {
        this.managerMessage = managerMessage;
    }

    public void setFollow(FollowMessage follow) {
        this.follow = follow;
    }

    public FollowMessage getFollow() {
        return follow;
    }

    public RoomShareMessage getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(RoomShareMessage shareMessage) {
        this.shareMessage = shareMessage;
    }
}
