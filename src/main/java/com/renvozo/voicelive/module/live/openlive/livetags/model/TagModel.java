package com.renvozo.voicelive.module.live.openlive.livetags.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A live tag: the server's id and display name (hot tags, the user's tags, the last tag used).
 */
public class TagModel extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public TagModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
