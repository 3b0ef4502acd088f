package com.renvozo.voicelive.module.user.useredit.model;

import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The answer to a profile update; the editor reads only its code.
 */
public class InfoSaveModel extends BaseModel {
}
