/*
 * Holds the server's answer on whether the user has accepted the live-streaming standard and the
 * guide, with the title and text for each dialog and an optional advertisement. Gson fills the
 * fields by their serialized keys, and the presenter flips the two flags locally when a dialog is
 * accepted.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.model;

import com.google.gson.annotations.SerializedName;
import com.renvozo.live.common.base.copy.BaseModel;

public class LiveSpecificationModel extends BaseModel {

    @SerializedName("standard_info")
    private SpecificationInfoModel specificationInfo;

    @SerializedName("guide_info")
    private GuideInfoModel guideInfo;

    @SerializedName("advertisement")
    private AdvertisementModel advertisement;

    /**
     * False means the standard dialog is still pending, and OpenLivePresenter refuses to start a
     * live until both flags are true.
     */
    @SerializedName("is_standard")
    private boolean isStandard;

    /**
     * Acted on only once isStandard is true; accepting the standard dialog also sets this flag.
     */
    @SerializedName("is_guide")
    private boolean isGuide;

    public class SpecificationInfoModel {
        @SerializedName("title")
        private String title;

        @SerializedName("describe")
        private String describe;

        public String getDescribe() {
            return describe;
        }

        public String getTitle() {
            return title;
        }
    }

    public class GuideInfoModel {
        @SerializedName("title")
        private String title;

        @SerializedName("describe")
        private String describe;

        @SerializedName("url")
        private String url;

        public String getDescribe() {
            return describe;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public class AdvertisementModel {
        @SerializedName("name")
        private String name;

        @SerializedName("url")
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public SpecificationInfoModel getSpecificationInfo() {
        return specificationInfo;
    }

    public GuideInfoModel getGuideInfo() {
        return guideInfo;
    }

    public AdvertisementModel getAdvertisement() {
        return advertisement;
    }

    public boolean isStandard() {
        return isStandard;
    }

    public boolean isGuide() {
        return isGuide;
    }

    /**
     * Changes only this local copy, so a later tryStartLive passes its check without reloading
     * from the server.
     */
    public void setStandard(boolean standard) {
        this.isStandard = standard;
    }

    public void setGuide(boolean guide) {
        this.isGuide = guide;
    }
}
