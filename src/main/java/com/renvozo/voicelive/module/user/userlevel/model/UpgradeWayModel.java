package com.renvozo.voicelive.module.user.userlevel.model;

import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;

/**
 * One way to gain experience in the level answer's upgrade_way_list (the page reads none of its fields).
 */
public class UpgradeWayModel extends BaseModel implements Serializable {
}
