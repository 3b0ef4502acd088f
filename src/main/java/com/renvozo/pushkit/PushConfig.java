/*
 * Keeps the push SDK's internal settings behind one eagerly created instance, nearly all of them
 * saved key by key in the "InnerConfig" preference file through PreferenceUtils, so each getter
 * reads storage afresh. Identity and device setters (gid, uid, imei, languages, flavor, versions,
 * country) compare with the stored value and raise the reupload flag on a real change; identity
 * changes also raise the rebind-alias flag, and cleared identities are kept under "_un" keys until
 * clearUnValues. The stored mode (single channel, or combined with MT_PUSH) and per-channel tokens
 * drive getActiveChannels and hasValidToken. Tokens awaiting binding live only in a lock-guarded
 * in-memory map, while wake lists, monitor data and cached light pushes are stored as JSON
 * strings.
 */
package com.renvozo.pushkit;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvozo.pushkit.sdk.MeituPush;
import com.renvozo.pushkit.sdk.info.PushChannel;
import com.renvozo.pushkit.sdk.info.PushInfo;
import com.renvozo.pushkit.sdk.info.TokenInfo;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送sdk内部配置，保存在 InnerConfig 中
 */
public class PushConfig {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking; the
     * static getActiveChannels reaches stored state through this instance.
     */
    private static PushConfig instance = new PushConfig();

    /**
     * Holds a value from 25200 to 28799 inclusive, because nextInt(60 * 60) yields 0 to 3599; it
     * is fixed once per process when the class loads.
     */
    private static final int randomOffset   =   25200 + new Random().nextInt(60 * 60);

    public static PushConfig getInstance() {
        return instance;
    }


    /**
     * In-memory tokens not yet bound, keyed by channel id. Nothing here is persisted, so the map
     * starts empty in each process, and every access goes through the synchronized methods so they
     * share the instance lock.
     */
    private SparseArray<TokenInfo> pendingTokenInfos = new SparseArray<TokenInfo>();

    /**
     * The stored flag also decides which default host getDefaultHost returns, so it affects
     * getHost whenever no usable custom host is stored.
     */
    public PushConfig setDebug(boolean debug) {
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_DEBUG, debug);
        return this;
    }

    public boolean isDebug() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_DEBUG, false);
    }

    /**
     * 获取未绑定token
     * @param pushId
     * @return
     */
    public synchronized TokenInfo getPendingTokenInfo(int pushId){return pendingTokenInfos.get(pushId);}

    /**
     * 清除未绑定token
     */
    public synchronized void clearPendingTokenInfo() {
        PushUtils.getLogger().debug("clearPendingTokenInfo");
        pendingTokenInfos.clear();
    }

    /**
     * 存储未绑定token
     * @param tokenInfo
     * @return
     */
    public synchronized boolean setPendingTokenInfo(TokenInfo tokenInfo) {

        // Rejects a null token, a missing channel, or a null or empty device token before the
        // channel id is read, so the map never holds an entry without a usable token; false tells
        // the caller nothing was stored.
        if( tokenInfo == null || tokenInfo.pushChannel == null || TextUtils.isEmpty(tokenInfo.deviceToken) ) {
            return false;
        }

        int channelId = tokenInfo.pushChannel.getPushChannelId();
        // Invalid ids are refused too, which keeps every map key a valid channel id for
        // getPendingTokenInfo lookups.
        if (!PushChannel.isValid(channelId)) {
            return false;
        }

        PushUtils.getLogger().debug("setPendingTokenInfo " + tokenInfo.pushChannel.name());

        // put replaces any earlier pending token of the same channel, so only the latest one per
        // channel is kept.
        pendingTokenInfos.put(channelId, tokenInfo);

        return true;
    }

    /**
     * Stores the string exactly as given, with no parsing; getChannelArray returns "" until this
     * is called.
     */
    public PushConfig setChannelArray( String channelArray  ) {

        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_CHANNEL_ARRAY, channelArray );

        return this;
    }

    public String getChannelArray() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_CHANNEL_ARRAY, "");
    }

    /**
     * The default -1 means no mode was ever chosen, in which case getActiveChannels returns null
     * and hasValidToken returns false. Only setSingleChannel (writes 0) and setCombineChannel
     * (writes 1) change it, through the private setCombine.
     */
    public int getCombine() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_COMBINE, -1);

    }

    /**
     * 用户设置 是使用渠道组合还是使用单一渠道
     * 0:使用单一渠道
     * 1:使用渠道组合
     * @param combine
     * @return
     */
    private PushConfig setCombine( int combine ) {

        PushUtils.getLogger().debug("setCombine type=" + combine);
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_COMBINE, combine);

        return this;
    }

    public PushConfig setAppLang(String appLang) {
        // Any difference, including a change to an empty value, is stored and raises the reupload
        // flag; unlike setLang and the setters after it, empty input is not filtered out.
        if (!getAppLang().equals(appLang)) {
            setReuploadFlag(true);
            PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_APP_LANG,
                    appLang);
        }
        return this;
    }

    public String getAppLang() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig", KEY_APP_LANG, "");
    }

    public String getDefaultHost() {
        // Delegates to HostResolver with the stored debug flag, so the default follows setDebug.
        return HostResolver.getDefaultHost(isDebug());
    }

    public String getHost() {
        String host = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig", KEY_HOST, "");
        // Only a stored value that URLUtil accepts as an http or https URL is used; an empty or
        // other value, including what setHost stores for empty input, falls back to the default
        // host. A missing trailing slash is added so callers can append relative paths directly.
        if (URLUtil.isNetworkUrl(host)) {
            return !host.endsWith("/") ? host + "/" : host;
        }
        return getDefaultHost();
    }

    public PushConfig setHost(String host) {
        // Adds a trailing slash before saving; empty input is saved unchanged, which makes getHost
        // fall back to the default. Changing the host never raises the reupload flag.
        if (!TextUtils.isEmpty(host) && !host.endsWith("/")) {
            host = host + "/";
        }
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_HOST, host);
        return this;
    }

    /**
     * Saved without comparing to the old value, so unlike the gid, uid and imei setters it never
     * raises the reupload or rebind-alias flags.
     */
    public PushConfig setDeviceId(String deviceId) {
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_DEVICE_ID, deviceId);

        return this;
    }

    public String getDeviceId() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig", KEY_DEVICE_ID,
                "");

    }
    /**
     * 根据用户设置的渠道类型输出渠道数组
     *
     * @return
     */
    public static PushChannel[] getActiveChannels() {

        // Worked cases: mode 1 with a valid combine channel c gives [MT_PUSH, c]; mode 1 with an
        // invalid combine channel gives [MT_PUSH] alone.
        int combine = PushConfig.getInstance().getCombine();
        PushChannel[] pushChannels = null;
        if (combine == 1 ) {

            int pushId = PushConfig.getInstance().getCombineChannel();
            if (PushChannel.isValid(pushId)) {
                PushChannel pushChannel = PushChannel.getPushChannel(pushId);
                pushChannels = new PushChannel[2];
                pushChannels[0] = PushChannel.MT_PUSH;
                pushChannels[1] = pushChannel;
            } else{
                pushChannels = new PushChannel[1];
                pushChannels[0] = PushChannel.MT_PUSH;
            }
        } else if( combine == 0 ){
            int pushId = getInstance().getSingleChannelId();
            if( PushChannel.isValid(pushId)) {
                PushChannel pushChannel = PushChannel.getPushChannel(pushId);
                pushChannels = new PushChannel[1];
                pushChannels[0] = pushChannel;
            }
        }

        return pushChannels;
    }

    /**
     * 根据渠道获取token
     *
     * @param pushChannel
     * @return
     */
    public TokenInfo getTokenInfo(@NonNull PushChannel pushChannel) {
        // Despite the annotation, a null channel is checked here and yields null instead of
        // throwing.
        if( pushChannel == null) return null;

        return getTokenInfoById(pushChannel.getPushChannelId());
    }

    /**
     * 根据渠道ID获取token
     * @param channelId
     * @return
     */
    public TokenInfo getTokenInfoById(int channelId) {

        // Invalid ids return null without touching storage.
        if (!PushChannel.isValid(channelId)) {
            return null;
        }

        String id = Integer.toString(channelId);
        // One key per channel: channel 3 reads "key_token_info_3", the same key saveTokenInfo
        // writes.
        String tokenKey = KEY_TOKEN_INFO + "_" + id;

        return loadTokenInfo(tokenKey);

    }

    /**
     * Reads one stored token string and splits it back into channel and device token; an absent or
     * empty value yields null.
     */
    public TokenInfo loadTokenInfo(String tokenKey) {
        String tokenValue = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                tokenKey, "");

        if (TextUtils.isEmpty(tokenValue)) {
            return null;
        }

        // 存储格式: 渠道ID_deviceToken
        try {
            // Splits at the first underscore only, so a device token may itself contain
            // underscores: "3_ab_cd" gives channel "3" and token "ab_cd".
            int splitPos = tokenValue.indexOf('_');
            String channelId = tokenValue.substring(0, splitPos);
            String deviceToken = tokenValue.substring(splitPos + 1);

            // A value without "_" or a non-numeric channel prefix is logged and yields null.
            int pushId = Integer.parseInt(channelId);
            // The channel is rebuilt from the value's own prefix, not from the key it was read
            // under.
            return new TokenInfo(
                    PushChannel.getPushChannel(pushId), deviceToken);
        } catch (Exception e) {
            PushUtils.getLogger().debug("getTokenInfo parse failed ", e);
        }

        return null;

    }

    public void saveTokenInfo(TokenInfo tokenInfo) {

        // Null tokens, null channels, null device tokens and invalid channel ids are all dropped
        // silently; nothing is written and no result reports it.
        if( tokenInfo == null ) {
            return;
        }

        if( tokenInfo.pushChannel == null ||
                tokenInfo.deviceToken == null) {
            return;
        }

        int pushId = tokenInfo.pushChannel.getPushChannelId();

        if( !PushChannel.isValid(pushId) ){
            return;
        }

        String id = Integer.toString(pushId);
        String tokenKey = KEY_TOKEN_INFO + "_" + id;
        // Value format is id, underscore, token: channel 3 with token "abc" writes "3_abc" under
        // "key_token_info_3", which loadTokenInfo splits back. An empty device token is still
        // saved as "3_" and reads back as an empty token, which hasValidToken treats as absent.
        String tokenValue = id + "_" + tokenInfo.deviceToken;

        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", tokenKey,
                tokenValue);

    }

    public PushConfig setSingleChannel(int channelId) {

        PushUtils.getLogger().debug("set single channel id=" + channelId);

        // Stores the channel before switching the mode to 0; unlike setCombineChannel this never
        // raises the reupload flag, and the stored combine channel is left in place.
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_SINGLE_CHANNEL,
                channelId);
        getInstance().setCombine(0);

        return this;
    }

    /**
     * Falls back to the id of PushChannel.NONE when no single channel was stored.
     */
    private int getSingleChannelId() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_SINGLE_CHANNEL, PushChannel.NONE.getPushChannelId());

    }

    public TokenInfo getSingleChannelTokenInfo() {
        int id = getSingleChannelId();

        // Null for an invalid stored id; otherwise whatever getTokenInfoById loads, which is also
        // null when no token was saved for that channel.
        if (PushChannel.isValid(id)) {

            return getTokenInfoById(id);
        }
        return null;
    }

    public PushConfig setCombineChannel(int channelId) {

        // The channel id is saved first; the switch to mode 1 and the reupload flag happen only
        // when the mode was not already 1, so changing the partner channel while already combined
        // does not raise the flag by itself.
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_COMBINE_CHANNEL,
                channelId);

        if( getCombine() != 1 ) {
            getInstance().setCombine(1);
            getInstance().setReuploadFlag(true);
        }

        return this;
    }

    /**
     * Falls back to the id of PushChannel.NONE when no combine channel was stored.
     */
    public int getCombineChannel() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_COMBINE_CHANNEL, PushChannel.NONE.getPushChannelId());

    }

    public TokenInfo getCombineChannelTokenInfo() {
        int id = getCombineChannel();

        if (PushChannel.isValid(id)) {
            return getTokenInfoById(id);
        }
        return null;
    }

    /**
     * Within this class the flag is only ever set to true, by the change-detecting setters;
     * resetting it to false is left to callers.
     */
    public PushConfig setReuploadFlag(boolean reuploadFlag) {

        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_REUPLOAD_FLAG,
                reuploadFlag);
        return this;
    }

    public boolean isReuploadFlag() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_REUPLOAD_FLAG, false);
    }

    /**
     * Set to true here only by setGid, setImei and setUid when an identity changes to a different
     * non-empty value; resetting it is left to callers.
     */
    public PushConfig setReBindAliasFlag(boolean rebindAliasFlag) {
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_RE_BIND_ALIAS_FLAG,
                rebindAliasFlag);
        return this;
    }

    public boolean isReBindAliasFlag() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_RE_BIND_ALIAS_FLAG, false);
    }

    public PushConfig setGid(String gid) {
        // Three cases: clearing a non-empty gid copies the old one into KEY_GID_UN; setting a
        // different non-empty gid, including going from "" to a value, raises both the
        // rebind-alias and reupload flags; setting the same gid changes nothing. Replacing one
        // non-empty gid with another does not record the old one. The new value is written in
        // every case.
        String oldGid = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig", KEY_GID,
                "");
        if (TextUtils.isEmpty(gid)) {
            if (!TextUtils.isEmpty(oldGid)) {
                PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_GID_UN,
                        oldGid);
            }
        } else if (!oldGid.equals(gid)) {
            setReBindAliasFlag(true);
            setReuploadFlag(true);
        }

        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_GID, gid);

        return this;
    }

    public String getGid() {
        return PreferenceUtils
                .getValue(MeituPush.getContext(), "InnerConfig", KEY_GID, "");
    }

    /**
     * Holds the most recently cleared gid until clearUnValues removes it; "" when there is none.
     */
    public String getGidUn() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_GID_UN, "");
    }

    public PushConfig setImei(String imei) {
        // Same three-way rule as setGid, applied to the imei and KEY_IMEI_UN keys.
        String oldImei = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig", KEY_IMEI,
                "");
        if (TextUtils.isEmpty(imei)) {
            if (!TextUtils.isEmpty(oldImei)) {
                PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_IMEI_UN,
                        oldImei);
            }
        } else if (!oldImei.equals(imei)) {
            setReBindAliasFlag(true);
            setReuploadFlag(true);
        }

        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_IMEI, imei);

        return this;
    }

    public String getImei() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig", KEY_IMEI,
                "");
    }

    public String getImeiUn() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_IMEI_UN, "");
    }

    public long getUid() {
        // Migrates the legacy string uid: when the long key holds 0, a non-empty string under
        // KEY_UID is parsed and, if non-zero, copied to the long key. Example: long 0 and string
        // "42" returns 42 and stores 42 as a long. The finally block removes the string key even
        // when parsing fails, so a value like "abc" is dropped and 0 is returned.
        long uid = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_UID_LONG, 0L);

        // When a long uid already exists, the legacy string key is simply deleted, so later reads
        // settle on the long key.
        if (uid == 0L) {
            // 兼容处理以前的字符串格式
            String uidStr = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                    KEY_UID, "");
            if (!TextUtils.isEmpty(uidStr)) {
                try {
                    long tmpUid = Long.parseLong(uidStr);
                    if (tmpUid != 0L) {
                        uid = tmpUid;
                        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                                KEY_UID_LONG, uid);
                    }
                } catch (Exception e) {
                    // pass
                } finally {
                    // 删除旧key
                    PreferenceUtils.remove(MeituPush.getContext(), "InnerConfig", KEY_UID);
                }
            }

        } else {
            // 删除旧key
            PreferenceUtils.remove(MeituPush.getContext(), "InnerConfig", KEY_UID);
        }

        return uid;
    }

    public PushConfig setUid(long uid) {

        // Reads the old uid through getUid, which may first migrate the legacy key. Zero means
        // cleared: a non-zero old uid moves to KEY_UID_LONG_UN, while a different non-zero uid
        // raises the rebind-alias and reupload flags. The new value is then written and the legacy
        // key removed.
        long oldUid = getUid();
        if (uid == 0L) {
            if (oldUid != 0L) {
                PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_UID_LONG_UN,
                        oldUid);
            }
        } else if (oldUid != uid) {
            setReBindAliasFlag(true);
            setReuploadFlag(true);
        }

        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_UID_LONG, uid);

        // 删除旧key
        PreferenceUtils.remove(MeituPush.getContext(), "InnerConfig", KEY_UID);

        return this;
    }

    /**
     * 0 when no cleared uid is waiting.
     */
    public long getUidUn() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_UID_LONG_UN, 0L);
    }


    public String getLang() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_LANG, "");
    }

    public PushConfig setLang(String lang) {
        // Empty input is ignored and an unchanged value is not rewritten, so only a real change is
        // saved and raises the reupload flag; this setter therefore cannot clear a stored
        // language.
        String oldLang = getLang();
        if (!TextUtils.isEmpty(lang) && !oldLang.equals(lang)) {
            setReuploadFlag(true);
            PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_LANG, lang);
        }
        return this;
    }

    public String getFlavor() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_FLAVOR, "");
    }

    public PushConfig setFlavor(String flavor) {
        // Same change-only rule as setLang: empty or unchanged input does nothing.
        String oldFlavor = getFlavor();

        if (!TextUtils.isEmpty(flavor) && !oldFlavor.equals(flavor)) {
            setReuploadFlag(true);
            PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_FLAVOR, flavor);
        }
        return this;
    }

    public PushConfig setVersion(String version) {
        // Version follows the setLang rule too, as do the OS version and country setters below.
        String oldVersion = getVersion();
        if (!TextUtils.isEmpty(version) && !oldVersion.equals(version)) {
            setReuploadFlag(true);
            PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_VERSION,
                    version);
        }
        return this;
    }

    private String getVersion(){
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_VERSION, "");
    }

    public PushConfig setOsVersion(String osVersion) {
        String oldOsVersion = getOsVersion();

        if (!TextUtils.isEmpty(osVersion) && !oldOsVersion.equals(osVersion)) {
            setReuploadFlag(true);
            PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_OS_VERSION,
                    osVersion);
        }
        return this;
    }

    private String getOsVersion() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_OS_VERSION, "");
    }


    public PushConfig setCountry(String country) {
        String oldCountry = getCountry();
        if (!TextUtils.isEmpty(country) && !oldCountry.equals(country)) {
            setReuploadFlag(true);
            PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_COUNTRY,
                    country);
        }
        return this;
    }

    public String getCountry() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_COUNTRY, "");
    }

    /**
     * Saved as given with no check, and read back as 0 when never set.
     */
    public PushConfig setBindTokenLastTime(long lastTime) {
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_BIND_TOKEN_LAST_TIME, lastTime);
        return this;
    }

    public long getBindTokenLastTime() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_BIND_TOKEN_LAST_TIME, 0L);
    }

    /**
     * 0 when never written.
     */
    public long getSelfWakeTime() {
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_SELF_WAKE_TIME, 0L);
    }

    public void setSelfWakeTime(long time) {
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_SELF_WAKE_TIME, time);
    }


    /**
     * Drops all three pending-unbind values at once; getGidUn and getImeiUn then return "" and
     * getUidUn returns 0.
     */
    public void clearUnValues(){
        PreferenceUtils.remove(MeituPush.getContext(), "InnerConfig",
                KEY_GID_UN);
        PreferenceUtils.remove(MeituPush.getContext(), "InnerConfig",
                KEY_UID_LONG_UN);
        PreferenceUtils.remove(MeituPush.getContext(), "InnerConfig",
                KEY_IMEI_UN);

    }


    public boolean hasValidToken() {
        boolean isValid = false;
        // Reads the mode and tokens fresh on each call. Mode 1 needs non-empty tokens for both
        // MT_PUSH and the combine channel; mode 0 needs one for the single channel; any other
        // mode, including the default -1, reports false. Example: mode 1 with only an MT_PUSH
        // token saved returns false.
        int combine = PushConfig.getInstance().getCombine();
        if( combine == 1) {
            TokenInfo mtTokenInfo = PushConfig.getInstance().getTokenInfo(PushChannel.MT_PUSH);
            TokenInfo combineTokenInfo = PushConfig.getInstance().getCombineChannelTokenInfo();
            if (mtTokenInfo != null
                    && !TextUtils.isEmpty(mtTokenInfo.deviceToken)
                    && combineTokenInfo != null
                    && !TextUtils.isEmpty(combineTokenInfo.deviceToken)) {
                isValid = true;
            }

        } else if(combine == 0 ){
            TokenInfo tokenInfo = PushConfig.getInstance().getSingleChannelTokenInfo();
            if( tokenInfo != null
                    && !TextUtils.isEmpty(tokenInfo.deviceToken)) {
                isValid = true;
            }
        }

        return isValid;
    }

    public int getShowNewNotification(){
        // Reads back as 1 when never set.
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig", KEY_SHOW_NEW_NOTIFICATION, 1);
    }

    public boolean setShowNewNotification( int value) {

        // Writes and raises the reupload flag only when the value differs from the stored one, or
        // from 1 if none is stored; the result says whether anything changed, so passing 1 on a
        // fresh install returns false.
        int originValue = getShowNewNotification();
        if( originValue != value ){
            PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                    KEY_SHOW_NEW_NOTIFICATION, value);
            getInstance().setReuploadFlag(true);
            PushUtils.getLogger().debug("set show new notification : " + value + " and reupload true.");
            return true;
        }

        return false;
    }

    /**
     * 设置静默期
     *
     * @param silent
     * @return
     */
    public boolean setSilent(int silent) {

        // -1 stands for an unset silent period, so the first call with any other value stores it,
        // raises the reupload flag and returns true; repeating the same value returns false.
        int originValue =  PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig", KEY_SILENT, -1);
        if( originValue != silent){
            PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig", KEY_SILENT, silent);
            getInstance().setReuploadFlag(true);
            PushUtils.getLogger().debug("set new silent : " + silent + " and reupload true.");
            return true;
        }

        return false;
    }

    public List<String> getToWake(){

        String json = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_TO_WAKE, "");

        List<String> list = null;
        // Returns null rather than an empty list when nothing is stored; the stored text must be a
        // JSON array of strings, and Gson parse errors are not caught here.
        if( !TextUtils.isEmpty(json) ) {

            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>(){}.getType();
            list = gson.fromJson(json, type);
        }

        return list;
    }

    public List<String> getToWakeSuccess(){

        String json = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_TO_WAKE_SUCCESS, "");

        List<String> list = null;
        // Same null-when-absent behaviour as getToWake, for the success list.
        if( !TextUtils.isEmpty(json) ) {

            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>(){}.getType();
            list = gson.fromJson(json, type);
        }

        return list;
    }

    public void setToWake(@NonNull final String json){
        // Stores the JSON text unchecked; getToWake later parses it with Gson, so callers must
        // pass a JSON array of strings.
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_TO_WAKE, json);
    }

    public void setToWakeSuccess(@NonNull final String json){
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_TO_WAKE_SUCCESS, json);
    }

    public List<String> getBeenWake(){

        String json = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_BEEN_WAKE, "");

        List<String> emptyList = null;
        if( !TextUtils.isEmpty(json) ) {

            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>(){}.getType();
            emptyList = gson.fromJson(json, type);
        }

        // Unlike getToWake, an absent value or a JSON null is replaced by an empty LinkedList, so
        // callers can add to the result without a null check.
        if( emptyList == null) {
            emptyList = new LinkedList<String>();
        }

        return emptyList;
    }

    public void setBeenWake(@NonNull final String json){
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_BEEN_WAKE, json);
    }

    public long getLatestWake(String pkgName){

        // The key is the prefix plus the package name, e.g. package p reads "key_latest_wake_p"; 0
        // means no wake time was recorded.
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_LATEST_WAKE + pkgName, 0L);
    }

    public void setLatestWake(String pkgName, long time){
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_LATEST_WAKE + pkgName, time);
    }

    public void setShowLog(boolean show){
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_SHOW_LOG, show);
    }


    public void setMonitor(Map<String, String> monitorMap){

        String strMap = "";
        // A null or empty map is stored as "", otherwise as a JSON object written by Gson, which
        // getMonitor reads back with the same type.
        if( monitorMap != null && !monitorMap.isEmpty()){

            Gson gson = new Gson();

            strMap = gson.toJson(monitorMap);
        }

        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_MONITOR, strMap);
    }

    public Map<String,String> getMonitor(){

        String json = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_MONITOR, "");

        // Unlike getToWake, no empty-string check is made before Gson parses the stored value, and
        // parse errors are not caught.
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public void setInstall(List<String> install){

        String strInstall = "";
        // A null or empty list is stored as "", otherwise as a Gson JSON array that getInstall
        // parses back.
        if( install != null && install.size() != 0 ){

            Gson gson = new Gson();

            strInstall = gson.toJson(install);
        }

        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_INSTALL, strInstall);
    }

    public void setNoWake(int channelId) {
        // Stores 1 under the prefix plus the decimal id with no separator, e.g. channel 3 writes
        // "key_NO_wake3".
        PreferenceUtils.setValue(MeituPush.getContext(),"InnerConfig",
                KEY_NO_WAKE + Integer.toString(channelId), 1);
    }

    public boolean isNoWake(int channelId){
        // True only when the stored value is exactly 1; the default 0 means the channel is not
        // marked.
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_NO_WAKE + Integer.toString(channelId), 0) == 1;
    }

    public List<String> getInstall(){

        String json = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_INSTALL, "");

        // Parsed with Gson without an empty-string check, as in getMonitor.
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public void clearLightPush(){
        PreferenceUtils.remove(MeituPush.getContext(), "InnerConfig",
                KEY_LIGHT_PUSH);
    }

    public void setLightPush(List<Pair<PushInfo, PushChannel>> pushInfoChannelList){

        // A null or empty list removes the cache rather than storing an empty array, so
        // getLightPush then returns null.
        if(pushInfoChannelList == null || pushInfoChannelList.size() == 0){
            clearLightPush();
            return;
        }

        String strLightPush = "";

        try {
            JSONArray jsonArray = new JSONArray();

            JSONObject pushObj;
            for (Pair<PushInfo, PushChannel> infoChannelPair : pushInfoChannelList){

                // Each pair becomes an object holding only the payload string and the channel id,
                // which is enough for getLightPush to rebuild the PushInfo through PushInfoParser.
                pushObj = new JSONObject();
                pushObj.put("payload", infoChannelPair.first.payload);
                pushObj.put("channelId", infoChannelPair.second.getPushChannelId());

                jsonArray.put(pushObj);
            }

            strLightPush = jsonArray.toString();
            // Written only after the whole array is built; if a JSONException is thrown, the
            // earlier cached value stays in place.
            PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                    KEY_LIGHT_PUSH, strLightPush);

        }catch (JSONException e){
            PushUtils.getLogger().debug("set light push cache", e);
        }

    }

    /**
     * @return List<pushInfo, channel>
     */
    public List<Pair<PushInfo, PushChannel>> getLightPush(){

        String json = PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_LIGHT_PUSH, "");

        // Null when nothing is cached; otherwise a list, which may be empty.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        List<Pair<PushInfo, PushChannel>> pushInfoChannelList = new LinkedList<Pair<PushInfo, PushChannel>>();

        try {
            JSONArray jsonArray = new JSONArray(json);

            JSONObject pushObj;
            int length = jsonArray.length();
            for (int i=0; i<length; i++){

                pushObj = jsonArray.getJSONObject(i);

                String paylod = pushObj.optString("payload");
                // optInt gives 0 when channelId is missing and optString gives "" for a missing
                // payload; entries whose payload PushInfoParser does not turn into a PushInfo are
                // skipped.
                int channelId = pushObj.optInt("channelId");
                PushInfo pushInfo = PushInfoParser.parse(paylod);
                if(pushInfo != null){
                    PushChannel channel = PushChannel.getPushChannel(channelId);
                    pushInfoChannelList.add(new Pair<PushInfo, PushChannel>(pushInfo, channel));
                }

            }

        }catch (Exception e){
            // On a parse error the pairs read before it are kept and returned, not discarded.
            PushUtils.getLogger().debug("get light push cache", e);
        }

        return pushInfoChannelList;
    }

    public boolean isUseHttpSig() {
        // False until setUseHttpSig stores a value.
        return PreferenceUtils.getValue(MeituPush.getContext(), "InnerConfig",
                KEY_USE_HTTP_SIG, false);
    }

    public void setUseHttpSig(boolean use) {
        PreferenceUtils.setValue(MeituPush.getContext(), "InnerConfig",
                KEY_USE_HTTP_SIG, use);
    }

    public boolean isChannelEnabled(PushChannel pushChannel) {
        int channelId = pushChannel.getPushChannelId();
        // True for MT_PUSH and for whichever ids are stored as combine or single channel, whatever
        // the current mode; because neither channel setter clears the other key, a channel chosen
        // earlier in the other mode still counts as enabled.
        return (channelId == getCombineChannel()
                || channelId == getSingleChannelId()
                || channelId == PushChannel.MT_PUSH.getPushChannelId());
    }

    /**
     * Preference key names; values already saved on devices are read back by these exact strings,
     * so renaming one loses the stored setting. Token, latest-wake and no-wake keys append a
     * suffix to their base key.
     */
    private static final String KEY_CHANNEL_ARRAY       =   "key_channel_array";

    //模式
    private static final String KEY_COMBINE             =   "key_combine";                                                      //组合模式
    private static final String KEY_SINGLE_CHANNEL      =   "key_single_channel";                                               //单渠道
    private static final String KEY_COMBINE_CHANNEL     =   "key_combine_channel";                                              //组合渠道

    //推送通道tokenInfo
    private static final String KEY_TOKEN_INFO              =   "key_token_info";                                               //渠道token

    //用户标志
    private static final String KEY_UID                     =   "key_uid";                                                      //旧的字符串格式uid
    private static final String KEY_GID                     =   "key_gid";
    private static final String KEY_UID_LONG                =   "key_uid_long";
    private static final String KEY_IMEI                    =   "key_imei";

    private static final String KEY_UID_LONG_UN             =   "key_uid_long_un";                                              //需要解绑的uid
    private static final String KEY_GID_UN                  =   "key_gid_un";
    private static final String KEY_IMEI_UN                 =   "key_imei_un";

    //其他信息
    private static final String KEY_LANG                    =   "key_lang";                                                     //语言
    private static final String KEY_APP_LANG                =   "key_app_lang";                                                 //app语言
    private static final String KEY_FLAVOR                  =   "key_flavor";                                                   //渠道
    private static final String KEY_VERSION                 =   "key_version";                                                  //版本
    private static final String KEY_OS_VERSION              =   "key_os_version";                                               //系统版本
    private static final String KEY_COUNTRY                 =   "key_country";                                                  //国家
    private static final String KEY_DEVICE_ID               =   "key_device_id";

    private static final String KEY_REUPLOAD_FLAG           =   "key_reupload_flag";
    private static final String KEY_RE_BIND_ALIAS_FLAG      =   "key_re_bind_alias_flag";
    private static final String KEY_HOST                    =   "key_host";
    private static final String KEY_DEBUG                   =   "key_debug";

    private static final String KEY_SHOW_NEW_NOTIFICATION   =   "key_show_new_notification";                                    //新弹窗通知开关，默认1
    private static final String KEY_SILENT                  =   "key_silent";                                                     //静默期 -1:未设置

    private static final String KEY_TO_WAKE_SUCCESS         =   "key_to_wake_success";                                            //自身唤醒请求成功列表
    private static final String KEY_TO_WAKE                 =   "key_to_wake";                                                    //自身唤醒请求列表
    private static final String KEY_BEEN_WAKE               =   "key_been_wake";                                                  //被唤醒列表
    /**
     * The package name is appended directly after the trailing underscore.
     */
    private static final String KEY_LATEST_WAKE             =   "key_latest_wake_";                                               //最近唤醒时间
    private static final String KEY_SHOW_LOG                =   "key_show_log";                                                   //显示log
    private static final String KEY_MONITOR                 =   "key_monitor";                                                    //监控信息
    private static final String KEY_INSTALL                 =   "key_install";
    /**
     * The channel id is appended with no separator.
     */
    private static final String KEY_NO_WAKE                 =   "key_NO_wake";                                                    //停止toWake操作
    private static final String KEY_LIGHT_PUSH              =   "key_light_push";

    private static final String KEY_SELF_WAKE_TIME          =   "key_self_wake_time";
    private static final String KEY_BIND_TOKEN_LAST_TIME    =   "key_bind_token_last_time";

    private static final String KEY_USE_HTTP_SIG            =   "key_use_httpSig";

}
