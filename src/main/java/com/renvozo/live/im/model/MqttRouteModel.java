/*
 * Mutable bean holding MQTT routing settings, with one getter and one setter per field and no
 * validation. Only the three mqtt_* fields start at 10000; the others start at the Java defaults,
 * so ip_list is null until it is set.
 */
package com.renvozo.live.im.model;

import java.util.ArrayList;

/**
 * MQTT路由配置。
 */
public class MqttRouteModel {
    //错误码
    private int error_code;
    //IP列表
    private ArrayList<String> ip_list;
    //协议
    private int protocol;
    //空闲回收时间
    private long idle_eviction_time;
    //更新间隔
    private long update_interval;
    //是否需要保持长链接
    private boolean always_long_conn;
    private long mqtt_keep_alive_interval = 10000;
    private long mqtt_connection_timeout = 10000;
    private long mqtt_time_to_wait = 10000;

    /**
     * error_code starts at 0, and no meaning is given to any value here.
     */
    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this model.
     */
    public ArrayList<String> getIp_list() {
        return ip_list;
    }

    /**
     * Keeps the caller's list reference; null is accepted and makes getIp_list return null.
     */
    public void setIp_list(ArrayList<String> ip_list) {
        this.ip_list = ip_list;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public long getIdle_eviction_time() {
        return idle_eviction_time;
    }

    public void setIdle_eviction_time(long idle_eviction_time) {
        this.idle_eviction_time = idle_eviction_time;
    }

    public long getUpdate_interval() {
        return update_interval;
    }

    public void setUpdate_interval(long update_interval) {
        this.update_interval = update_interval;
    }

    /**
     * A plain boolean, so this reads false until the setter is called with true.
     */
    public boolean isAlways_long_conn() {
        return always_long_conn;
    }

    public void setAlways_long_conn(boolean always_long_conn) {
        this.always_long_conn = always_long_conn;
    }

    public long getMqtt_keep_alive_interval() {
        return mqtt_keep_alive_interval;
    }

    public void setMqtt_keep_alive_interval(long mqtt_keep_alive_interval) {
        this.mqtt_keep_alive_interval = mqtt_keep_alive_interval;
    }

    public long getMqtt_connection_timeout() {
        return mqtt_connection_timeout;
    }

    public void setMqtt_connection_timeout(long mqtt_connection_timeout) {
        this.mqtt_connection_timeout = mqtt_connection_timeout;
    }

    public long getMqtt_time_to_wait() {
        return mqtt_time_to_wait;
    }

    public void setMqtt_time_to_wait(long mqtt_time_to_wait) {
        this.mqtt_time_to_wait = mqtt_time_to_wait;
    }
}
