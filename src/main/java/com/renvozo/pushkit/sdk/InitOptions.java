/*
 * Holds the options a caller passes when the push SDK is initialised, as a chain of setters that
 * each return this. Most values are just stored for later reading. Two behave differently:
 * setOpenTest writes straight into the static MeituPush.isOpenTest instead of this object, and
 * getShowLog can be turned on from outside through the Android log level.
 */
package com.renvozo.pushkit.sdk;

import android.util.Log;

import com.renvozo.pushkit.sdk.info.PushChannel;

import java.util.LinkedList;
import java.util.List;

public class InitOptions {
    private boolean showLog;
    private String country;
    private String flavor;
    private String appLang;
    private String imei;
    private String gid;
    private long uid;

    private boolean useHttpSig = false;
    /**
     * Channels whose initialisation is deferred, kept in insertion order with no duplicates; the
     * getter returns this same live list.
     */
    private List<PushChannel> listLazyInit = new LinkedList<>();

    public List<PushChannel> getLazyInitList() {
        return listLazyInit;
    }

    public InitOptions addLazyInit(PushChannel pushChannel) {
        // Adding a channel that is already present leaves the list unchanged.
        if (!listLazyInit.contains(pushChannel)) {
            listLazyInit.add(pushChannel);
        }
        return this;
    }

    public String getFlavor() {
        return flavor;
    }

    public InitOptions setFlavor(String flavor) {
        this.flavor = flavor;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public InitOptions setCountry(String country) {
        this.country = country;
        return this;
    }

    public boolean getShowLog() {
        // True when set here, or when the pushkit.mlog tag is loggable at VERBOSE, for example
        // after setting that tag's log property on the device.
        return showLog || Log.isLoggable("pushkit.mlog", Log.VERBOSE);
    }

    public InitOptions setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public long getUid() {
        return uid;
    }

    public InitOptions setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public InitOptions setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getGID() {
        return gid;
    }

    public InitOptions setGID(String gid) {
        this.gid = gid;
        return this;
    }

    public String getAppLang() {
        return appLang;
    }

    public InitOptions setAppLang(String appLang) {
        this.appLang = appLang;
        return this;
    }

    /**
     * 设置是否使用测试环境，默认为线上环境
     */
    public InitOptions setOpenTest(boolean isTest) {
        // Takes effect at once and for the whole process, whether or not these options are ever
        // used.
        MeituPush.isOpenTest = isTest;
        return this;
    }

    public InitOptions setUseHttpSig(boolean useHttpSig) {
        this.useHttpSig = useHttpSig;
        return this;
    }

    public boolean isUseHttpSig() {
        return useHttpSig;
    }
}
