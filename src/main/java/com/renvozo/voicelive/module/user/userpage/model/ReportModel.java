package com.renvozo.voicelive.module.user.userpage.model;

import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The answer to a report; callers read only its code.
 */
public class ReportModel extends BaseModel {
}
