package com.renvozo.voicelive.module.home.search.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A hot search word; a word with a scheme opens that link instead of searching.
 */
public class SearchKey extends BaseModel {

    @SerializedName("word")
    private String word;

    @SerializedName("scheme")
    private String scheme;

    public String getWord() {
        return word;
    }

    public String getScheme() {
        return scheme;
    }
}
