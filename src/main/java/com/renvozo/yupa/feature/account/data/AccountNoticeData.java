/*
 * Gson-mapped account notice holding only a "type" field, plus a helper that parses a JSON string
 * and pulls that type out.
 */
package com.renvozo.yupa.feature.account.data;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.common.utils.JsonUtils;

/**
 * 账号系统相关的通知数据对象
 */

public class AccountNoticeData extends BaseModel {

    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    /**
     * Returns "" when JsonUtils.fromJson yields no object; a parsed object with no "type" key
     * still returns null.
     */
    public static String valueOfType(String data) {
        AccountNoticeData obj = JsonUtils.fromJson(data, AccountNoticeData.class);
        if (obj != null) {
            return obj.getType();
        }
        return "";
    }
}
