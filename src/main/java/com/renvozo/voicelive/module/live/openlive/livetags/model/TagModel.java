package com.renvozo.voicelive.module.live.openlive.livetags.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A room tag the anchor picks when going live.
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
