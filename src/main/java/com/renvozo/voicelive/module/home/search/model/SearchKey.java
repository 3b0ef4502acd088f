package com.renvozo.voicelive.module.home.search.model;

import com.renvozo.live.common.base.copy.BaseModel;

/**
 * A hot word of the search page and the scheme it opens.
 */
public class SearchKey extends BaseModel {

    private String word;
    private String scheme;

    public String getWord() {
        return word;
    }

    public String getScheme() {
        return scheme;
    }
}
