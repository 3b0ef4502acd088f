package com.renvozo.voicelive.module.home.main.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import java.util.List;

/**
 * One gift-rank entry of the feed header: its title, icon, the page it opens and the ranked users.
 */
public class RankItemBean extends BaseModel {

    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("icon")
    private String icon;
    @SerializedName("list")
    private List<UserModel> list;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public List<UserModel> getList() {
        return list;
    }
}
