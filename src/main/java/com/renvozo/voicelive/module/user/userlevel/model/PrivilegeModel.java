package com.renvozo.voicelive.module.user.userlevel.model;

import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;

/**
 * An entry of the level answer's privilege list; the level page shows none of its fields.
 */
public class PrivilegeModel extends BaseModel implements Serializable {
}
