/*
 * Declares the Retrofit endpoints a voice live room uses, from opening and closing a room through
 * gifts, guest link-mic, speech bans and online-user lists to the wallet balance. Divider comments
 * split the methods into host, link-mic, audience and shared sections. Single objects come back
 * wrapped in BaseResponse and lists in BaseListResponse. POST methods send form-encoded fields and
 * GET methods send query parameters. A returned Call does nothing until it is executed or
 * enqueued, and a Call instance runs only once, so a retry needs a clone.
 */
package com.renvozo.voicelive.data.http.api2;

import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.voicelive.data.http.model.BaseListResponse;
import com.renvozo.voicelive.data.http.model.BaseResponse;
import com.renvozo.voicelive.module.live.openlive.livetags.model.LiveTagsModel;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveSpecificationModel;
import com.renvozo.voicelive.module.live.room.gift.guest.model.GiftDataModel;
import com.renvozo.voicelive.module.live.room.gift.received.model.ReceivedGiftModel;
import com.renvozo.voicelive.module.live.room.gift.received.model.ReceivedGiftNumberModel;
import com.renvozo.voicelive.module.live.room.gift.selector.model.BalanceInfoModel;
import com.renvozo.voicelive.module.live.room.gift.selector.model.SendGiftResultModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicApplyListModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicInviteListModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicStatusModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.module.live.room.live.model.LiveFunctionalConfigsParent;
import com.renvozo.voicelive.module.live.room.live.model.LiveSpeechStatus;
import com.renvozo.voicelive.module.live.room.liveend.model.LiveEndModel;
import com.renvozo.voicelive.module.live.room.onlinelist.model.OnlineUserModel;
import com.renvozo.voicelive.module.live.room.roominfo.model.LiveDurationModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Room identifiers go out under several keys across these methods, such as id, voice_id, live_id
 * and voice_live_id, and mostly as a String, though updateAnnouncement takes a long. List
 * endpoints page in different ways: getApplyList by a min_host_in_id cursor, getReceivedGifts by a
 * max_id cursor, getInviteList by page and count, and getOnlineList by page and page_size.
 * Retrofit leaves out a field or query parameter whose String value is null, while int and long
 * values are always sent, zero included.
 */
public interface LiveApi {

    // ---------------------------主播接口-----------------------------------------------

    /**
     * 初始化直播间
     */
    @GET("/voice/init.json")
    Call<BaseResponse<LiveTagsModel>> getLiveInit();

    /**
     * 创建直播间
     */
    @POST("/voice/create.json")
    @FormUrlEncoded
    Call<BaseResponse<LiveInfoModel>> createLive(@Field("tag_id") String tagId,
                                                 @Field("room_name") String roomName,
                                                 @Field("cover_pic") String coverPic,
                                                 @Field("type") int type,
                                                 @Field("im_device_id") String imDeviceId
    );

    /**
     * 修改直播间公告
     */
    @POST("/voice/announcement.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> updateAnnouncement(@Field("id") long liveId,
                                                     @Field("announcement") String announcement
    );

    /**
     * 关闭直播间
     */
    @POST("/voice/close.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> closeVoice(@Field("voice_id") String voiceId);

    /**
     * 获取所有礼物信息
     */
    @POST("/voice_gifts/gifts.json")
    @FormUrlEncoded
    Call<BaseResponse<GiftDataModel>> getGifts(@Field("voice_id") String voiceId);

    /**
     * 查询直播间详情接口
     */
    @GET("/voice/show.json")
    Call<BaseResponse<LiveInfoModel>> getLiveInfo(@Query("id") String voiceId,
                                                  @Query("type") int idType,
                                                  @Query("im_device_id") String imDeviceId);

    /**
     * 获取直播总结信息
     */
    @GET("/voice/sum_data.json")
    Call<BaseResponse<LiveEndModel>> getLiveSummary(@Query("id") String voiceId);

    /**
     * 赠送礼物
     */
    @POST("/voice_gifts/voice_consume_host.json")
    @FormUrlEncoded
    Call<BaseResponse<SendGiftResultModel>> sendGift(@Field("id") String giftId,
                                                     @Field("live_id") String liveId,
                                                     @Field("combo_id") String combo_id,
                                                     @Field("c_order_id") String c_order_id,
                                                     @Field("bag_gift_id") int bag_gift_id,
                                                     @Field("guest_uid") long guestUid
    );

    /**
     * 获取本场直播收礼总数
     */
    @GET("/voice_gifts/voice_received_sum.json")
    Call<BaseResponse<ReceivedGiftNumberModel>> getReceivedGiftSum(@Query("voice_id") String voiceId);

    /**
     * 获取收礼物列表
     */
    @GET("/voice_gifts/voice_received.json")
    Call<BaseListResponse<ReceivedGiftModel>> getReceivedGifts(@Query("voice_id") String voiceId,
                                                               @Query("max_id") long maxId
    );

    /**
     * Reads the running duration of a room. The room id goes under the voice_live_id query key,
     * the same key the speech-ban endpoints use, rather than id or voice_id.
     */
    @GET("/voice/live_duration.json")
    Call<BaseResponse<LiveDurationModel>> getLiveDuration(@Query("voice_live_id") String voiceId);

    /**
     * Posts an agreement for the given type to the user_marking group, the same group that
     * getMarkingPermission in ChannelApi checks and getLiveSpecification reads. cancelMarking
     * below posts to del_agree with the same single type field.
     */
    @POST("/user_marking/agree.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> agreeMarking(@Field("type") int type);

    /**
     * Counterpart of agreeMarking, with the same form shape and a different path. The reply body
     * is only a BaseModel.
     */
    @POST("/user_marking/del_agree.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> cancelMarking(@Field("type") int type);

    /**
     * Sets the microphone field for a room as an int form value keyed by voice_id. The client does
     * no range check and sends the int as given, so callers must pass a value the server accepts.
     */
    @POST("/voice/microphone.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> setMicrophone(@Field("voice_id") String voice_id,
                                                @Field("microphone") int microphone

    );

    // --------------直播间连麦接口---------------------------------------------------
    /**
     * 获取申请列表
     */
    @GET("/voice_host_in/apply_list.json")
    Call<BaseResponse<LinkMicApplyListModel>> getApplyList(@Query("live_id") String liveId,
                                                           @Query("min_host_in_id") long min_host_in_id,
                                                           @Query("count") int count

    );


    /**
     *  获取被邀请列表
     */
    @GET("/voice_host_in/invite_list.json")
    Call<BaseResponse<LinkMicInviteListModel>> getInviteList(@Query("live_id") String liveId,
                                                             @Query("page") int page,
                                                             @Query("count") int count
    );


    /**
     * 查询申请连麦状态
     */
    @GET("/voice_host_in/check_status.json")
    Call<BaseResponse<LinkMicStatusModel>> checkHostInStatus(@Query("live_id") String voiceId,
                                                             @Query("uid") long uid,
                                                             @Query("type") int type
    );

    /**
     * 发起连麦
     */
    @POST("/voice_host_in/start.json")
    @FormUrlEncoded
    Call<BaseResponse<LinkMicModel>> startHostIn(@Field("live_id") String liveId,
                                                 @Field("to_uid") long toUid,
                                                 @Field("type") int type
    );

    /**
     * 同意/拒绝连麦申请
     */
    @POST("/voice_host_in/agree.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> agreeHostIn(@Field("live_id") String liveId,
                                              @Field("uid") long uid,
                                              @Field("type") int type,
                                              @Field("im_device_id") String im_device_id,
                                              @Field("host_in_id") long hostInId,
                                              @Field("agree_type") int agreeType
    );

    /**
     * 设置连麦状态
     */
    @POST("/voice_host_in/set_host_in_status.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> setHostInStatus(@Field("live_id") String liveId,
                                                  @Field("host_in_id") long host_in_id,
                                                  @Field("status_type") int statusType
    );

    /**
     * 拒绝连麦申请
     */
    @POST("/voice_host_in/refuse.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> refuseHostIn(@Field("live_id") String liveId,
                                               @Field("host_in_id") String host_in_id,
                                               @Field("type") String type
    );

    /**
     * Mutes a guest on the link-mic. The target is named by mute_uid as a long, the room by
     * live_id, and type is sent alongside as a plain int. banSpeech below keys the room as
     * voice_live_id and passes the user id as a String, while this call sits under the
     * voice_host_in path and uses the link-mic keys.
     */
    @POST("/voice_host_in/mute.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> muteGuest(@Field("live_id") String liveId,
                                            @Field("mute_uid") long mute_uid,
                                            @Field("type") int type
    );

    /**
     * 禁言玩家
     */
    @POST("/voice_ban_speech/create.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> banSpeech(@Field("uid") String uid,
                                            @Field("voice_live_id") String voice_live_id
    );

    /**
     * 解除禁言
     */
    @POST("/voice_ban_speech/destroy.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> unbanSpeech(@Field("uid") String uid,
                                              @Field("voice_live_id") String voice_live_id
    );

    /**
     * 获取禁言信息
     */
    @GET("/voice_ban_speech/status.json")
    Call<BaseResponse<LiveSpeechStatus>> getSpeechStatus(@Query("uid") String uid,
                                                         @Query("voice_live_id") String voice_live_id
    );


    /**
     * 清榜
     */
    @POST("/voice_host_in/clear_charm.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> clearCharm(@Field("live_id") String liveId,
                                             @Field("type") int type,
                                             @Field("guest_uid") long guest_uid
    );

    /**
     * Reports play time for a room, with play_time as a long form field and id as the room id
     * String. The client applies no unit or range to play_time and sends it as given.
     */
    @POST("/voice/live_play.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> recordLivePlay(@Field("play_time") long play_time,
                                                 @Field("id") String id
    );


    // ---------------------------观众接口-----------------------------------------------
    /**
     * 观众挂断连麦
     */
    @POST("/voice_host_in/cancel.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> cancelHostIn(@Field("live_id") String liveId,
                                               @Field("host_in_id") long host_in_id,
                                               @Field("type") int type
    );

    /**
     * 观众申请连麦
     */
    @POST("/voice_host_in/apply.json")
    @FormUrlEncoded
    Call<BaseResponse<LinkMicModel>> applyHostIn(@Field("live_id") String liveId,
                                                 @Field("to_uid") long toUid,
                                                 @Field("im_device_id") String im_device_id,
                                                 @Field("type") int type
    );

    /**
     * 观众断开连麦
     */
    @POST("/voice_host_in/stop.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> stopHostIn(@Field("live_id") String liveId,
                                             @Field("host_in_id") long host_in_id,
                                             @Field("type") int type,
                                             @Field("operation_type") int operation_type
    );

    /**
     * Fetches the marking information as a LiveSpecificationModel. It takes no parameters, so the
     * request never names the user it concerns.
     */
    @GET("/user_marking/get_info.json")
    Call<BaseResponse<LiveSpecificationModel>> getLiveSpecification();

    /**
     * 获取线上人数列表
     */
    @GET("/online_user/online_list.json")
    Call<BaseListResponse<OnlineUserModel>> getOnlineList(@Query("live_id") String liveId,
                                                          @Query("page") int page,
                                                          @Query("page_size") int pageSize
    );

    // ---------------------------公共接口-----------------------------------------------
    @POST("/online_user/add.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> addOnlineUser(@Field("live_id") String liveId);

    /**
     * 设置连麦申请权限
     */
    @POST("/voice_host_in/set_apply_permission.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> setApplyPermission(@Field("is_invitation") int is_invitation
    );


    /**
     * 获取直播间名单
     */
    @GET("/voice_host_in/get_host_in_guest_info.json")
    Call<BaseListResponse<LinkMicUserInfoModel>> getHostInGuests(@Query("live_id") String liveId,
                                                                 @Query("host_in_type") int type
    );


    /**
     * 上报举报违规直播间
     */
    @POST("/voice/report.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> reportVoice(@Field("type") int type,
                                              @Field("anchor_uid") long anchorUid
    );

    /**
     * 获取直播间预设信息
     */
    @GET("/app/functional_configs.json")
    Call<BaseResponse<LiveFunctionalConfigsParent>> getFunctionalConfigs();

    /**
     * Posts a live_id to clear the room's online users. Along with addOnlineUser and getOnlineList
     * it forms the online-list group, and it is one of that group's two POSTs.
     */
    @POST("/online_user/clear.json")
    @FormUrlEncoded
    Call<BaseResponse<BaseModel>> clearOnlineUsers(@Field("live_id") String liveId);

    /**
     * Reads the wallet coin balance as a BalanceInfoModel. It sits outside the voice paths and
     * takes no room id, and its model type comes from the gift selector package.
     */
    @GET("/wallet/coins.json")
    Call<BaseResponse<BalanceInfoModel>> getBalance();

}
