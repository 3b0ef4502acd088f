/*
 * Gson model holding the server flag for the system-message red dot.
 */
package com.renvozo.yupa.module.profile.mine.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;

public class SystemMessageRedPoint extends BaseModel implements Serializable {

    private static final int SHOW_RED_POINT = 1;

    @SerializedName("show_red_dot")
    private int showRedDot;

    /**
     * True only when show_red_dot equals 1. Any other value, or a missing field, gives false.
     */
    public boolean isShowRedPoint(){
        return showRedDot == SHOW_RED_POINT;
    }

}
