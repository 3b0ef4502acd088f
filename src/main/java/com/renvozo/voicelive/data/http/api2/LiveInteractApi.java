/*
 * Declares the live-interaction endpoints for comments: loading a room's comment history, posting
 * a comment with the sender's display details, and reporting that a user left. Replies arrive as
 * BaseImResponse or as the history model directly, not in the BaseResponse wrapper the other APIs
 * use.
 */
package com.renvozo.voicelive.data.http.api2;

import com.renvozo.voicelive.data.http.model.BaseImResponse;
import com.renvozo.voicelive.module.live.room.comment.list.model.LiveHistoryMessageModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveInteractApi {

    /**
     * The token travels as the access-token query parameter, so it appears in the request URL.
     * appId, id and version go the same way, with version sent as a String.
     */
    @GET("/live_interact/get_comment_list.json")
    Call<LiveHistoryMessageModel> getCommentList(@Query("appId") int appId,
                                                 @Query("access-token") String access_token,
                                                 @Query("id") String id,
                                                 @Query("version") String version
    );

    /**
     * 用户离开
     */
    @FormUrlEncoded
    @POST("/live_interact/user_out.json")
    Call<BaseImResponse> userOut(@Field("appId") int appId,
                                 @Field("id") String id,
                                 @Field("fake") int fake
    );

    /**
     * 直播间评论
     */
    @FormUrlEncoded
    @POST("/live_interact/comment.json")
    Call<BaseImResponse> sendComment(@Field("appId") int appId,
                                     @Field("id") String id,
                                     @Field("content") String content,
                                     @Field("nick") String nick,
                                     @Field("url") String url,
                                     @Field("vip") int vip,
                                     @Field("medal") String medal,
                                     @Field("level") int level
    );
}
