/*
 * Holds level data parsed by Gson: experience toward the next level, ways to upgrade, and
 * privileges, each from its own JSON key. The getters and setters store and return the same
 * references without copying.
 */
package com.renvozo.voicelive.module.user.userlevel.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs ExperienceToNextModel, UpgradeWayModel and
 * PrivilegeModel to be Serializable, or it fails with NotSerializableException.
 */
public class MyLevelModel extends BaseModel implements Serializable {
    @SerializedName("experience_info")
    private ExperienceToNextModel experienceToNextModel;

    /**
     * Gson leaves this null when the JSON lacks the key.
     */
    @SerializedName("upgrade_way_list")
    private List<UpgradeWayModel> upgradeWayList;

    @SerializedName("privilege_list")
    private List<PrivilegeModel> privilegeList;


    public ExperienceToNextModel getExperienceToNextModel() {
        return experienceToNextModel;
    }

    public void setExperienceToNextModel(ExperienceToNextModel experienceToNextModel) {
        this.experienceToNextModel = experienceToNextModel;
    }

    public List<UpgradeWayModel> getUpgradeWayList() {

        return upgradeWayList;
    }

    public void setUpgradeWayList(List<UpgradeWayModel> upgradeWayList) {
        this.upgradeWayList = upgradeWayList;
    }

    public List<PrivilegeModel> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PrivilegeModel> privilegeList) {
        this.privilegeList = privilegeList;
    }
}
