/*
 * Wraps several user endpoints of one shared MainApi instance as static methods. Each builds a
 * Retrofit Call from its arguments and passes it to the inherited handleCall, or to handleListCall
 * for the single list endpoint, so offline checks, callback routing and global error codes all
 * come from ResponseHandler.
 */
package com.renvozo.yupa.data.http.api;

import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.live.common.http.ServiceCreator;
import com.renvozo.voicelive.config.HostConfig;
import com.renvozo.voicelive.module.user.userpage.model.FocusResultModel;
import com.renvozo.yupa.data.http.callback.DataCallback;
import com.renvozo.yupa.data.http.callback.ResultCallback;
import com.renvozo.yupa.data.http.model.BaseListResponse;
import com.renvozo.yupa.data.http.model.BaseResponse;
import com.renvozo.yupa.data.http.api2.MainApi;
import com.renvozo.yupa.module.chat.detail.model.ChatApiUserModel;
import com.renvozo.yupa.module.main.model.AppVersionFatherModel;
import com.renvozo.yupa.module.main.model.FollowListItemModel;

import java.util.List;

import retrofit2.Call;

public class UserApi extends ResponseHandler {

    /**
     * Built once at class initialisation from HostConfig.apiHost and shared by every method here.
     */
    private static MainApi service = new ServiceCreator<>(MainApi.class, HostConfig.apiHost).getData();


    /**
     * Uses the list handler, so on success dataCallback receives a list that is empty rather than
     * null when the server sends no items.
     */
    public static void fetchFollowList(int count, DataCallback<List<FollowListItemModel>> dataCallback, ResultCallback<List<FollowListItemModel>> resultCallback) {
        Call<BaseListResponse<FollowListItemModel>> bCall = service.getFollowList(count);
        handleListCall(bCall, dataCallback, resultCallback);
    }

    /**
     * Sends content and contact through service.sendFeedback as given, without splitting or checking
     * them.
     */
    public static void sendFeedback(String content, String contact, DataCallback<BaseModel> dataCallback, ResultCallback<BaseModel> resultCallback) {
        Call<BaseResponse<BaseModel>> bCall = service.sendFeedback(content,contact);
        handleCall(bCall, dataCallback, resultCallback);
    }

    /**
     * Takes no input; the Call comes straight from getAppVersion.
     */
    public static void fetchAppVersion(DataCallback<AppVersionFatherModel> dataCallback, ResultCallback<AppVersionFatherModel> resultCallback) {
        handleCall(service.getAppVersion(), dataCallback, resultCallback);
    }

    public static void fetchChatUser(long userId, DataCallback<ChatApiUserModel> dataCallback, ResultCallback<ChatApiUserModel> resultCallback) {
        // The second argument to getChatUser is fixed at 1 for every caller.
        handleCall(service.getChatUser(userId, 1), dataCallback, resultCallback);
    }

    public static void setRejectMessages(boolean reject, long userId, DataCallback<BaseModel> dataCallback, ResultCallback<BaseModel> resultCallback) {
        // A true reject is sent to rejectMessage as 1, a false one as 2.
        Call<BaseResponse<BaseModel>> bCall = service.rejectMessage(reject?1:2, userId);
        handleCall(bCall, dataCallback, resultCallback);
    }

    /**
     * @param toUid 用户id
     */
    public static void followUser(long toUid, DataCallback<FocusResultModel> dataCallback, ResultCallback<FocusResultModel> resultCallback) {
        // toUid goes to createFollow with a fixed second argument of 4; callers cannot choose it.
        Call<BaseResponse<FocusResultModel>> bCall = service.createFollow(toUid, 4);
        handleCall(bCall, dataCallback, resultCallback);
    }
}
