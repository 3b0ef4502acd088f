/*
 * Holds one home-page banner entry: an id, a picture, a picture size string and a scheme, with
 * bean getters and setters. isLegal accepts a banner only when its picture is non-empty.
 */
package com.renvozo.voicelive.module.home.main.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.live.common.base.copy.BaseModel;

/**
 * 首页Banner数据类
 */
public class BannerModel extends BaseModel {

    private long id;
    private String picture;
    private String pic_size;
    private String scheme;

    public BannerModel() {

    }

    public BannerModel(long id, String picture, String pic_size, @NonNull String scheme) {
        this.id = id;
        this.picture = picture;
        this.pic_size = pic_size;
        this.scheme = scheme;
    }

    /**
     * A null or "" picture gives false; the id, size and scheme are not checked.
     */
    public boolean isLegal(){
        return !TextUtils.isEmpty(getPicture());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPic_size() {
        return pic_size;
    }

    public void setPic_size(String pic_size) {
        this.pic_size = pic_size;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
