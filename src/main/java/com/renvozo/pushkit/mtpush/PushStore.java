/*
 * Singleton front for the push settings kept in the "mt_push.config" preferences: debug flag,
 * server address list and index, client id, token, next address-request time and two request
 * flags. Most values go straight through PreferenceUtils on each call. Only the address list is
 * also cached in memory, loaded lazily from a comma-joined string. The debug flag decides the host
 * HostResolver returns, and in MqttConnection it decides whether TLS is set up.
 */
package com.renvozo.pushkit.mtpush;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.pushkit.HostResolver;
import com.renvozo.pushkit.PreferenceUtils;
import com.renvozo.pushkit.PushUtils;

import java.util.ArrayList;
import java.util.Random;

public class PushStore {

    private static PushStore instance = new PushStore();

    private String ipAddress;
    /**
     * In-memory copy of the address list. Empty means it has not been loaded yet.
     */
    private ArrayList<String> ipAddressList = new ArrayList<>();

    public static PushStore getInstance() {
        return instance;
    }

    /**
     * The host choice depends only on the stored debug flag.
     */
    public String getServerHost(Context context) {
        return HostResolver.resolve(isDebug(context));
    }

    public PushStore setDebug(@NonNull Context context, boolean isDebug) {
        PreferenceUtils.setValue(context, "mt_push.config", "key_debug", isDebug);
        return this;
    }

    public boolean isDebug(Context context) {
        return PreferenceUtils.getValue(context, "mt_push.config", "key_debug", false);
    }

    /**
     * Reads preferences only while the cache is empty, so a stored "a,b" becomes ["a","b"] once
     * and is not reread. It returns the live list, so a caller's edits change the cache.
     */
    public ArrayList<String> getIpAddressList(Context context) {
        if (ipAddressList == null) {
            ipAddressList = new ArrayList<>();
        }
        try {
            if (ipAddressList.size() == 0) {
                String ipAddressString = PreferenceUtils.getValue(context, "mt_push.config", "key_ip_address_list", "");

                if (!TextUtils.isEmpty(ipAddressString)) {
                    String[] ipAddressArr = ipAddressString.split(",");
                    for (int i = 0; i < ipAddressArr.length; i++) {
                        ipAddressList.add(ipAddressArr[i]);
                    }
                }
            }
        } catch (Exception e) {
            PushUtils.getLogger().trace(e);
        }

        return ipAddressList;
    }

    /**
     * Ignores null or empty lists, so this cannot clear the cache or the stored string. Otherwise
     * it keeps the given list as the cache and stores its trimmed entries joined by commas. [" a",
     * "b "] is stored as "a,b" while the cache still holds the untrimmed strings.
     */
    public PushStore setIpAddressList(Context context, ArrayList<String> list) {

        if (list == null || list.size() == 0) {
            return this;
        }

        ipAddressList = list;
        StringBuffer addressList = new StringBuffer();
        int count = list.size();

        for (int i = 0; i < count; i++) {
            String sr = list.get(i).trim();
            addressList.append(sr + ",");
        }
        // Drops the final comma. The list is known to be non-empty here.
        addressList.deleteCharAt(addressList.length() - 1);
        PreferenceUtils.setValue(context, "mt_push.config", "key_ip_address_list", addressList.toString());
        return this;
    }

    public PushStore setCurrentIpIndex(Context context, int index) {
        PreferenceUtils.setValue(context, "mt_push.config", "key_cur_ip_address_index_", index);
        return this;
    }

    public int getCurrentIpIndex(Context context) {
        // Defaults to 0, the first address, when never set.
        return PreferenceUtils.getValue(context, "mt_push.config", "key_cur_ip_address_index_", 0);
    }

    public String getClientId(Context context) {
        // Returns an empty string when nothing is stored. MqttConnection refuses to connect with
        // an empty client id.
        return PreferenceUtils.getValue(context, "mt_push.config", "key_client_id_", "");
    }

    public void setClientId(Context context, String clientId) {
        PreferenceUtils.setValue(context, "mt_push.config", "key_client_id_", clientId);
    }

    public String getToken(Context context) {

        // Returns an empty string when nothing is stored. MqttConnection sends whatever this
        // returns as the token part of its password.
        return PreferenceUtils.getValue(context, "mt_push.config", "key_token_", "");

    }

    public void setToken(Context context, String token) {
        PreferenceUtils.setValue(context, "mt_push.config", "key_token_", token);

    }

    public PushStore setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        return this;
    }

    public long getRequestIpAddressTime(Context context) {
        return PreferenceUtils.getValue(context, "mt_push.config", "key_request_ip_address_time_", 0L);
    }

    public PushStore scheduleNextIpRequest(Context context) {
        // 下次请求时间：24到47小时之后
        long delay = (24 + (new Random()).nextInt(24)) * 60L * 60L * 1000L;
        long nextRequestTime = System.currentTimeMillis() + delay;
        PushUtils.getLogger().debug("mt requestIpAddress next time : " + nextRequestTime);
        PreferenceUtils.setValue(context, "mt_push.config", "key_request_ip_address_time_", nextRequestTime);
        return this;
    }

    public PushStore setRequestTokenFlag(Context context, boolean isSend) {
        PreferenceUtils.setValue(context, "mt_push.config", "key_request_token_flag_", isSend);
        return this;
    }

    public boolean isRequestTokenFlag(Context context) {
        // Defaults to true when never stored. MqttConnection sets it back to true after an
        // authentication failure.
        return PreferenceUtils.getValue(context, "mt_push.config", "key_request_token_flag_", true);
    }

    public PushStore setRequestIpAddressFlag(Context context, boolean isRequest) {
        PreferenceUtils.setValue(context, "mt_push.config", "key_request_ip_address_flag_", isRequest);
        return this;
    }

    public boolean isRequestIpAddressFlag(Context context) {
        // Defaults to false when never stored.
        return PreferenceUtils.getValue(context, "mt_push.config", "key_request_ip_address_flag_", false);
    }

    /**
     * Removes every value in the file, including the debug flag, credentials and stored address
     * list.
     */
    public void clearConfig(Context context) {
        PreferenceUtils.clear(context, "mt_push.config");
    }


}
