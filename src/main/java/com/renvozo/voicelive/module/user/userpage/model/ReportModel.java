package com.renvozo.voicelive.module.user.userpage.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * The answer to a report: its id.
 */
public class ReportModel extends BaseModel {

    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
