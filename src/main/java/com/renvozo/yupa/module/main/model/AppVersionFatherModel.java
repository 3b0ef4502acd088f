package com.renvozo.yupa.module.main.model;

import com.renvozo.live.common.base.copy.BaseModel;

public class AppVersionFatherModel extends BaseModel {
    private AppVersionModel version;

    public AppVersionModel getVersion() {
        return version;
    }

    public void setVersion(AppVersionModel version) {
        this.version = version;
    }
}
