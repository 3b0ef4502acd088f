/*
 * Retrofit declarations of the app's follow list, feedback, version, chat user, message reject and
 * follow calls; each returns an unexecuted Call whose body is the code/msg/data envelope, or the
 * list envelope for the follow list.
 */
package com.renvozo.yupa.data.http.api2;

import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.module.user.userpage.model.FocusResultModel;
import com.renvozo.yupa.data.http.model.BaseListResponse;
import com.renvozo.yupa.data.http.model.BaseResponse;
import com.renvozo.yupa.module.chat.detail.model.ChatApiUserModel;
import com.renvozo.yupa.module.main.model.AppVersionFatherModel;
import com.renvozo.yupa.module.main.model.FollowListItemModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's own endpoints on the API host (UserApi wraps them).
 */
public interface MainApi {

    /**
     * The users the signed-in user follows, those on air first, count at most.
     */
    @GET("/voice_follow/living_lists.json")
    Call<BaseListResponse<FollowListItemModel>> getFollowList(@Query("count") int count);

    @FormUrlEncoded
    @POST("/feedback/create.json")
    Call<BaseResponse<BaseModel>> sendFeedback(@Field("content") String content, @Field("contact") String contact);

    @GET("/app/version.json")
    Call<BaseResponse<AppVersionFatherModel>> getAppVersion();

    /**
     * Paths start with a slash, so Retrofit resolves them from the base URL's host root, dropping
     * any path the base URL carries.
     */
    @GET("/chat/user.json")
    Call<BaseResponse<ChatApiUserModel>> getChatUser(@Query("user_id") long userId, @Query("show_relation") int showRelation);

    /**
     * type 1 rejects the user's messages, 2 accepts them again.
     */
    @FormUrlEncoded
    @POST("/chat/reject.json")
    Call<BaseResponse<BaseModel>> rejectMessage(@Field("type") int type, @Field("user_id") long userId);

    /**
     * Returns FocusResultModel inside the envelope, unlike the other POSTs, which carry a bare
     * BaseModel.
     */
    @FormUrlEncoded
    @POST("/voice_follow/create.json")
    Call<BaseResponse<FocusResultModel>> createFollow(@Field("user_id") long userId, @Field("from") int from);
}
