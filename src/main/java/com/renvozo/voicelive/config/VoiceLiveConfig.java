package com.renvozo.voicelive.config;

/**
 * Settings the module hands to the host app's parts: the chat route server of the current host
 * type (set by HostConfig.setHostType).
 */
public class VoiceLiveConfig {
    public static String routeHost;
}
