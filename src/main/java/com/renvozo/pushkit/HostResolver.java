package com.renvozo.pushkit;

/**
 * 推送服务器地址：正式环境与测试环境
 */
public class HostResolver {
    private static final String HOST = "https://push.example/";
    private static final String DEBUG_HOST = "http://pre-push.example/";

    public static String getDefaultHost(boolean debug) {
        return debug ? DEBUG_HOST : HOST;
    }

    /**
     * The own MQTT channel's server (server list and tokens), under its own debug flag.
     */
    public static String resolve(boolean debug) {
        return getDefaultHost(debug);
    }
}
