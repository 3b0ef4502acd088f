/*
 * Wraps each user request of the Retrofit interface in BaseApi. Single objects go through enqueue
 * and the fan and follow pages through enqueueList, so every method reports through the same
 * success and error callbacks. Each method forwards its arguments unchanged, except followUser,
 * which sends the follow source's value instead of the enum.
 */
package com.renvozo.voicelive.data.http.api;

import com.renvozo.live.common.http.ServiceCreator;
import com.renvozo.voicelive.common.constants.FollowFromType;
import com.renvozo.voicelive.config.HostConfig;
import com.renvozo.voicelive.data.http.callback.ErrorCallback;
import com.renvozo.voicelive.data.http.callback.SuccessCallback;
import com.renvozo.voicelive.module.user.fans.model.FansModel;
import com.renvozo.voicelive.module.user.follow.model.FollowModel;
import com.renvozo.voicelive.module.user.useredit.model.InfoSaveModel;
import com.renvozo.voicelive.module.user.userlevel.model.MyLevelModel;
import com.renvozo.voicelive.module.user.userpage.model.CancelFocusResultModel;
import com.renvozo.voicelive.module.user.userpage.model.FocusResultModel;
import com.renvozo.voicelive.module.user.userpage.model.ReportModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import java.util.List;

/**
 * The user requests of the module's screens, over the Retrofit interface api2.UserApi.
 */
public class UserApi extends BaseApi {

    /**
     * Written with its full name because this class is also named UserApi. The interface instance
     * is created once, when the class is initialized, with the API host set at that moment.
     */
    private static com.renvozo.voicelive.data.http.api2.UserApi userApi =
            new ServiceCreator<>(com.renvozo.voicelive.data.http.api2.UserApi.class, HostConfig.API_HOST).getData();

    /** The signed-in user. */
    public static void fetchUser(SuccessCallback<UserModel> successCallback, ErrorCallback<UserModel> errorCallback) {
        // Sends the same request as the no-argument getUserInfo.
        enqueue(userApi.getCurrentUser(), successCallback, errorCallback);
    }

    public static void getUserInfo(SuccessCallback<UserModel> successCallback, ErrorCallback<UserModel> errorCallback) {
        // Sends the very same request as fetchUser.
        enqueue(userApi.getCurrentUser(), successCallback, errorCallback);
    }

    /** Another user; showRoom 1 asks for the user's room too. */
    public static void getUserInfo(long userId, int showRoom, SuccessCallback<UserModel> successCallback, ErrorCallback<UserModel> errorCallback) {
        // Uses a different request from the no-argument overload; userId and showRoom are sent as
        // given.
        enqueue(userApi.getUserWithRoom(userId, showRoom), successCallback, errorCallback);
    }

    public static void getFansList(long userId, int page, int pageSize, SuccessCallback<List<FansModel>> successCallback, ErrorCallback<List<FansModel>> errorCallback) {
        // page and pageSize are sent as given, and an empty page reaches success as an empty list,
        // never null.
        enqueueList(userApi.getFans(userId, page, pageSize), successCallback, errorCallback);
    }

    public static void getFollowList(long userId, int page, int pageSize, SuccessCallback<List<FollowModel>> successCallback, ErrorCallback<List<FollowModel>> errorCallback) {
        // Handled like the fan list: arguments pass through, and the result is an empty list
        // rather than null when the page has no data.
        enqueueList(userApi.getFollowList(userId, page, pageSize), successCallback, errorCallback);
    }

    public static void getMyLevel(SuccessCallback<MyLevelModel> successCallback, ErrorCallback<MyLevelModel> errorCallback) {
        enqueue(userApi.getMyLevel(), successCallback, errorCallback);
    }

    public static void updateUserInfo(String avatar, String screenName, String gender, String birthday, String description,
                                      String country, String province, String city,
                                      SuccessCallback<InfoSaveModel> successCallback, ErrorCallback<InfoSaveModel> errorCallback) {
        // The eight profile fields go to the interface method in the order shown. There are no
        // defaults here, so the caller supplies every one.
        enqueue(userApi.updateUserInfo(avatar, screenName, gender, birthday, description, country, province, city),
                successCallback, errorCallback);
    }

    /** Follows a user, from where the follow was made; liveId is the room it was made in, or null. */
    public static void followUser(long userId, FollowFromType from, String liveId, SuccessCallback<FocusResultModel> successCallback, ErrorCallback<FocusResultModel> errorCallback) {
        // The request carries from.value, not the enum; liveId is sent as given, including null.
        enqueue(userApi.follow(userId, from.value, liveId), successCallback, errorCallback);
    }

    public static void unfollow(long userId, SuccessCallback<CancelFocusResultModel> successCallback, ErrorCallback<CancelFocusResultModel> errorCallback) {
        // Only the target's id is sent; the result type differs from followUser's.
        enqueue(userApi.unfollow(userId), successCallback, errorCallback);
    }

    public static void reportUser(long userId, int type, SuccessCallback<ReportModel> successCallback, ErrorCallback<ReportModel> errorCallback) {
        // The report type is passed unchanged to the spam-report request.
        enqueue(userApi.reportSpam(userId, type), successCallback, errorCallback);
    }
}
