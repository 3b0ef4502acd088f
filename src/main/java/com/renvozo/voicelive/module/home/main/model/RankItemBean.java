package com.renvozo.voicelive.module.home.main.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import java.util.List;

/**
 * One of the home feed's rank boards: its title, icon, page and its top users.
 */
public class RankItemBean extends BaseModel {

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    @SerializedName("url")
    private String url;

    @SerializedName("list")
    private List<UserModel> list;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public List<UserModel> getList() {
        return list;
    }
}
