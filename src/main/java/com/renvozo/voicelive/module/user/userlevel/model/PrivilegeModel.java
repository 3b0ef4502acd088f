package com.renvozo.voicelive.module.user.userlevel.model;

import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;

/**
 * A level privilege in the level answer's privilege_list (the page reads none of its fields).
 */
public class PrivilegeModel extends BaseModel implements Serializable {
}
