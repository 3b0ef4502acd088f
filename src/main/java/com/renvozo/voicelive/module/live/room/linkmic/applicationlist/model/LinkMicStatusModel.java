/*
 * Holds a user's link-mic state in a room as flags read by Gson, plus a queue position. The flags
 * cover: linked, applying, invited by the anchor, muted, the anchor version check and whether the
 * anchor allows applications. AnchorLinkMicApplyPresenter reads only the last flag, to set its
 * permission switch.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * 连麦状态
 * <p>
 */
public class LinkMicStatusModel extends BaseModel {

    /**
     * Boolean flags left out of the payload keep Java's default of false.
     */
    @SerializedName("is_host_in")
    private boolean isLinkMicing;

    @SerializedName("is_apply_list")
    private boolean isApplyLinkMicing;

    /**
     * Has a getter but no setter, so its value comes only from deserialization; it is 0 when
     * absent.
     */
    @SerializedName("my_position")
    private int myPosition;

    @SerializedName("is_anchor_invite")
    private boolean isAnchorInviteCurrentAudience;

    @SerializedName("is_mute")
    private boolean isMute;

    /**
     * Though the key names a version, it is mapped to a boolean; an absent key reads as false.
     */
    @SerializedName("anchor_version")
    private boolean isValidAnchorVersion;

    /**
     * Read by AnchorLinkMicApplyPresenter.loadPermissionState to set the apply-permission switch.
     */
    @SerializedName("anchor_invite_permission")
    private boolean isAnchorOpenApplyLinkMicPermission;

    public boolean isLinkMicing() {
        return isLinkMicing;
    }

    public void setLinkMicing(boolean linkMicing) {
        this.isLinkMicing = linkMicing;
    }

    public boolean isApplyLinkMicing() {
        return isApplyLinkMicing;
    }

    public void setApplyLinkMicing(boolean applyLinkMicing) {
        isApplyLinkMicing = applyLinkMicing;
    }

    public boolean isAnchorInviteCurrentAudience() {
        return isAnchorInviteCurrentAudience;
    }

    public void setAnchorInviteCurrentAudience(boolean anchorInviteCurrentAudience) {
        isAnchorInviteCurrentAudience = anchorInviteCurrentAudience;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public boolean isValidAnchorVersion() {
        return isValidAnchorVersion;
    }

    public void setValidAnchorVersion(boolean validAnchorVersion) {
        isValidAnchorVersion = validAnchorVersion;
    }

    public boolean isAnchorOpenApplyLinkMicPermission() {
        return isAnchorOpenApplyLinkMicPermission;
    }

    public void setAnchorOpenApplyLinkMicPermission(boolean anchorOpenApplyLinkMicPermission) {
        isAnchorOpenApplyLinkMicPermission = anchorOpenApplyLinkMicPermission;
    }

    public int getMyPosition() {
        return myPosition;
    }
}
