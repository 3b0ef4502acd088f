/*
 * Maps one room-type entry: the integer code is kept raw and converted to LiveConstants.RoomType
 * on each call to getRoomType.
 */
package com.renvozo.voicelive.module.live.openlive.livetags.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.constants.LiveConstants;

public class RoomTypeModel extends BaseModel {
    @SerializedName("type")
    private int type;
    @SerializedName("permission")
    private int permission;
    @SerializedName("description")
    public String description;

    public LiveConstants.RoomType getRoomType() {
        return LiveConstants.RoomType.codeValueOf(type);
    }

    /**
     * Only the value 1 counts as permission, so 0, the default when the key is missing, means no
     * permission.
     */
    public boolean safeIsHavePermission() {
        return permission == 1;
    }
}
