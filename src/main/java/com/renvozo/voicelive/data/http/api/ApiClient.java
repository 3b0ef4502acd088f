/*
 * Sends each home-feed and permission request through one Retrofit interface. Single results go to
 * BaseApi.enqueue and paged lists to enqueueList.
 */
package com.renvozo.voicelive.data.http.api;

import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.live.common.http.ServiceCreator;
import com.renvozo.voicelive.config.HostConfig;
import com.renvozo.voicelive.data.http.api2.ChannelApi;
import com.renvozo.voicelive.data.http.callback.ErrorCallback;
import com.renvozo.voicelive.data.http.callback.SuccessCallback;
import com.renvozo.voicelive.module.home.main.model.BannerModel;
import com.renvozo.voicelive.module.home.main.model.RankItemBean;
import com.renvozo.voicelive.module.home.main.model.VoiceLiveItemModel;

import java.util.List;

/**
 * The home feed's requests (banners, gift rank, the room list) and the go-live permission check.
 */
public class ApiClient extends BaseApi {

    /**
     * Built once, when the class is initialized, with the API host set at that moment; a later
     * host type change does not reach this instance.
     */
    private static ChannelApi channelApi = new ServiceCreator<>(ChannelApi.class, HostConfig.API_HOST).getData();

    public static void fetchBanners(SuccessCallback<List<BannerModel>> successCallback, ErrorCallback<List<BannerModel>> errorCallback) {
        enqueueList(channelApi.getBanners(), successCallback, errorCallback);
    }

    public static void fetchRankItems(SuccessCallback<List<RankItemBean>> successCallback, ErrorCallback<List<RankItemBean>> errorCallback) {
        enqueueList(channelApi.getGiftRank(), successCallback, errorCallback);
    }

    public static void fetchLiveList(int page, int count, int channelId, SuccessCallback<List<VoiceLiveItemModel>> successCallback, ErrorCallback<List<VoiceLiveItemModel>> errorCallback) {
        // Page, count and channel id are passed to the request unchanged.
        enqueueList(channelApi.getPrograms(page, count, channelId), successCallback, errorCallback);
    }

    /** The go-live check (real name, age); its failure code says which check failed. */
    public static void fetchUserInfo(SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // The failure code arrives already mapped by ResponseCode.codeNumOf, so a check code the
        // enum lacks comes through as OTHER.
        enqueue(channelApi.getMarkingPermission(), successCallback, errorCallback);
    }

    public static void checkRealName(SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // Sends the same permission request as fetchUserInfo.
        fetchUserInfo(successCallback, errorCallback);
    }
}
