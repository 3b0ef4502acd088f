/*
 * Gson fills listData from the answer's "list" key, with T as the element type the caller asks
 * for.
 */
package com.renvozo.voicelive.data.http.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a list answer: {"list": [...]}.
 */
public class ListResponse<T> extends BaseModel implements Serializable {

    private static final long serialVersionUID = -6207925411538546212L;

    @SerializedName("list")
    private List<T> listData;

    /**
     * Returns null when the answer had no "list" key, so callers check before iterating.
     */
    public List<T> getListData() {
        return listData;
    }
}
