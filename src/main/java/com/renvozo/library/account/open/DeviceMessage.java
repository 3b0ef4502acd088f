/*
 * Holds device identifiers as plain strings behind getters. Only deviceId, androidId and gid are
 * set, through the constructor, and nothing here sets the other six fields, so they stay null.
 * DeviceIdProvider's getters then fall back to the device's own value for those that have a
 * fallback.
 */
package com.renvozo.library.account.open;

/**
 * Device identifiers the host supplies; AccountSdk.init copies them into DeviceIdProvider, and
 * requests carry them as common parameters.
 */
public class DeviceMessage {
    private String deviceId;
    private String simId;
    private String androidId;
    private String clientModel;
    private String clientNetwork;
    private String clientOperator;
    private String clientOs;
    private String mac;
    private String gid;

    /**
     * Any of the three may be null or empty. Nothing here checks them.
     */
    public DeviceMessage(String deviceId, String androidId, String gid) {
        this.deviceId = deviceId;
        this.androidId = androidId;
        this.gid = gid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSimId() {
        return simId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getClientModel() {
        return clientModel;
    }

    public String getClientNetwork() {
        return clientNetwork;
    }

    public String getClientOperator() {
        return clientOperator;
    }

    public String getClientOs() {
        return clientOs;
    }

    public String getMac() {
        return mac;
    }

    public String getGid() {
        return gid;
    }
}
