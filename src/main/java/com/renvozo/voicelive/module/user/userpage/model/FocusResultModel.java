package com.renvozo.voicelive.module.user.userpage.model;

import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The answer to a follow; callers read only its code.
 */
public class FocusResultModel extends BaseModel {
}
