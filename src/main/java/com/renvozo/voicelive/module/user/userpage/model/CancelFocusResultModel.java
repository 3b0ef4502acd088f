package com.renvozo.voicelive.module.user.userpage.model;

import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The answer to an unfollow; callers read only its code.
 */
public class CancelFocusResultModel extends BaseModel {
}
