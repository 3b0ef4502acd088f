/*
 * Declares the user endpoints: reading a user, fans and follow lists, following and unfollowing,
 * profile editing, credential checks and account creation from an SDK token, spam reports and the
 * level page. Reads are GET requests with query parameters, and changes are form-encoded POSTs.
 */
package com.renvozo.voicelive.data.http.api2;

import com.renvozo.voicelive.common.manager.account.OauthModel;
import com.renvozo.voicelive.data.http.model.BaseListResponse;
import com.renvozo.voicelive.data.http.model.BaseResponse;
import com.renvozo.voicelive.module.user.fans.model.FansModel;
import com.renvozo.voicelive.module.user.follow.model.FollowModel;
import com.renvozo.voicelive.module.user.useredit.model.InfoSaveModel;
import com.renvozo.voicelive.module.user.userlevel.model.MyLevelModel;
import com.renvozo.voicelive.module.user.userpage.model.CancelFocusResultModel;
import com.renvozo.voicelive.module.user.userpage.model.FocusResultModel;
import com.renvozo.voicelive.module.user.userpage.model.ReportModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    @GET("/voice_users/show.json")
    Call<BaseResponse<UserModel>> getCurrentUser();

    /**
     * Shares its path with getCurrentUser, which sends no parameters. This method adds user_id and
     * a show_room int, so one server path serves both calls.
     */
    @GET("/voice_users/show.json")
    Call<BaseResponse<UserModel>> getUserWithRoom(@Query("user_id") long userId,
                                                  @Query("show_room") int showRoom);

    /**
     * Fans and getFollowList page the same way, by page and page_size, with user_id choosing whose
     * list comes back.
     */
    @GET("/voice_follow/fanslists.json")
    Call<BaseListResponse<FansModel>> getFans(@Query("user_id") long userId,
                                              @Query("page") int page,
                                              @Query("page_size") int pageSize);

    /**
     * Sends the target user id, a from int and a voice_live_id String. If voice_live_id is null,
     * Retrofit leaves it out of the form body.
     */
    @FormUrlEncoded
    @POST("/voice_follow/create.json")
    Call<BaseResponse<FocusResultModel>> follow(@Field("user_id") long userId,
                                                @Field("from") int from,
                                                @Field(value = "voice_live_id") String voice_live_id);

    @FormUrlEncoded
    @POST("/voice_follow/delete.json")
    Call<BaseResponse<CancelFocusResultModel>> unfollow(@Field("user_id") long userId);


    /**
     * Every field is a String, and Retrofit omits null ones from the form body, so only non-null
     * fields reach the server. The sex parameter goes out as gender.
     */
    @POST("/voice_users/update.json")
    @FormUrlEncoded
    Call<BaseResponse<InfoSaveModel>> updateUserInfo(@Field(value = "avatar") String avatar,
                                                     @Field(value = "screen_name") String screen_name,
                                                     @Field(value = "gender") String sex,
                                                     @Field(value = "birthday") String birthday,
                                                     @Field(value = "description") String description,
                                                     @Field(value = "country") String country,
                                                     @Field(value = "province") String province,
                                                     @Field(value = "city") String city
    );

    /**
     * verifyCredentials and createAccount share the sdk_token, app_client_id and platform fields,
     * and both return an OauthModel. They differ only in the fourth field, which is suggested_info
     * here and screen_name for account creation.
     */
    @POST("/oauth/verify_credentials.json")
    @FormUrlEncoded
    Call<BaseResponse<OauthModel>> verifyCredentials(@Field("sdk_token") String sdk_token,
                                                     @Field("app_client_id") String app_client_id,
                                                     @Field("platform") String platform,
                                                     @Field("suggested_info") String suggested_info);

    @POST("/users/account_create.json")
    @FormUrlEncoded
    Call<BaseResponse<OauthModel>> createAccount(@Field("sdk_token") String sdk_token,
                                                 @Field("app_client_id") String app_client_id,
                                                 @Field("platform") String platform,
                                                 @Field("screen_name") String screen_name);

    /**
     * The targetUserId argument goes out as target_id.
     */
    @POST("/voice_report_spam/create.json")
    @FormUrlEncoded
    Call<BaseResponse<ReportModel>> reportSpam(@Field("target_id") long targetUserId, @Field("type") int type);

    @GET("/voice_follow/lists.json")
    Call<BaseListResponse<FollowModel>> getFollowList(@Query("user_id") long userId,
                                                      @Query("page") int page,
                                                      @Query("page_size") int pageSize);

    @GET("/voice_users/voice_level.json")
    Call<BaseResponse<MyLevelModel>> getMyLevel();

}
