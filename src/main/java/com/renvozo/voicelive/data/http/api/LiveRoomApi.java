/*
 * Wraps the live-room endpoints of the LiveApi Retrofit service as static methods that take
 * success and error callbacks. These cover tags, creating and closing rooms, speech bans, gifts,
 * balance, link-mic, online lists, charm and announcements. Every method builds one call from its
 * arguments and hands it to the inherited enqueue, or to enqueueList when the callbacks expect a
 * List. The only shared state is the static service bound to API_HOST. Booleans and enum constants
 * are mapped here to the numbers each endpoint expects, and the codings differ: 1/0 for some
 * flags, 1/2 or 2/1 for others.
 */
package com.renvozo.voicelive.data.http.api;

import com.renvozo.live.common.base.copy.BaseModel;
import com.renvozo.live.common.http.ServiceCreator;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.config.HostConfig;
import com.renvozo.voicelive.data.http.api2.LiveApi;
import com.renvozo.voicelive.data.http.callback.ErrorCallback;
import com.renvozo.voicelive.data.http.callback.SuccessCallback;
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

import java.util.List;

public class LiveRoomApi extends BaseApi {

    /**
     * Built once in the static initializer; all methods below share this single service on
     * HostConfig.API_HOST.
     */
    private static LiveApi liveApi = new ServiceCreator<>(LiveApi.class, HostConfig.API_HOST).getData();

    /**
     * The request comes from getLiveInit, and its reply is read as a LiveTagsModel.
     */
    public static void getLiveTags(SuccessCallback<LiveTagsModel> successCallback, ErrorCallback<LiveTagsModel> errorCallback) {
        // 获取标签
        enqueue(liveApi.getLiveInit(), successCallback, errorCallback);
    }

    /**
     * The five arguments are passed by position. Swapping tagId, roomName or coverPic, which are
     * all Strings, would still compile but would send them in the wrong fields.
     */
    public static void createLive(String tagId, String roomName, String coverPic, int roomType, String imDeviceId, SuccessCallback<LiveInfoModel> successCallback, ErrorCallback<LiveInfoModel> errorCallback) {
        enqueue(liveApi.createLive(tagId, roomName,coverPic,roomType,imDeviceId), successCallback, errorCallback);
    }

    /**
     * The room is closed through the closeVoice endpoint, and only the room id is sent.
     */
    public static void closeLive( String liveId,  SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        enqueue(liveApi.closeVoice( liveId), successCallback, errorCallback);
    }

    public static void getSpeechStatus(String targetId, String yyId, SuccessCallback<LiveSpeechStatus> callback, ErrorCallback<LiveSpeechStatus> errorCallback) {
        // targetId and yyId reach getSpeechStatus unchanged and in the same order.
        enqueue(liveApi.getSpeechStatus(targetId, yyId), callback, errorCallback);
    }

    /**
     * shutUp and cancelShutUp send the same (userId, roomId) pair, user id first, to banSpeech and
     * unbanSpeech respectively.
     */
    public static void shutUp(String userId, String roomId, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        enqueue(liveApi.banSpeech(userId, roomId), successCallback, errorCallback);
    }

    public static void cancelShutUp(String userId, String roomId, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        enqueue(liveApi.unbanSpeech(userId, roomId), successCallback, errorCallback);
    }

    /**
     * 获取直播间信息
     */
    public static void getLiveInfoById(String id, LiveConstants.RequestLiveInfoIDType type, SuccessCallback<LiveInfoModel> successCallback, ErrorCallback<LiveInfoModel> errorCallback) {
        // The enum's value field, not its ordinal, is sent as the id type, and the device id from
        // ScreenUtils is added on every call.
        enqueue(liveApi.getLiveInfo(id, type.value,ScreenUtils.getDeviceId()), successCallback, errorCallback);
    }

    /**
     * 获取礼物列表
     */
    public static void getGiftList(String targetId, SuccessCallback<GiftDataModel> successCallback, ErrorCallback<GiftDataModel> errorCallback) {
        // The reply is a single GiftDataModel, not a List, so plain enqueue is used.
        enqueue(liveApi.getGifts(targetId), successCallback, errorCallback);
    }

    /**
     * 设置麦克风状态
     */
    public static void setMicrophoneState(String id, LiveConstants.MicrophoneState microphoneState, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // As with the id type, the enum is sent through its value field.
        enqueue(liveApi.setMicrophone(id, microphoneState.value), successCallback, errorCallback);
    }

    /**
     * 获取自己账户的余额
     */
    public static void getBalance(SuccessCallback<BalanceInfoModel> successCallback, ErrorCallback<BalanceInfoModel> errorCallback) {
        // No user or room id is passed; only the call built by getBalance is sent.
        enqueue(liveApi.getBalance(), successCallback, errorCallback);
    }

    /**
     * 上报观看时长
     */
    public static void reportWatchDuration(long playTime, String liveId, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // playTime is a long sent unchanged, with no unit conversion or range check here.
        enqueue(liveApi.recordLivePlay(playTime, liveId), successCallback, errorCallback);
    }

    /**
     * 获取收到的礼物
     */
    public static void getReceivedGifts(String liveId, long maxId, SuccessCallback<List<ReceivedGiftModel>> successCallback, ErrorCallback<List<ReceivedGiftModel>> errorCallback) {
        // enqueueList is used because the callbacks take a List of ReceivedGiftModel. maxId is
        // forwarded as given, so a maxId of 0 is sent as 0; there is no clamping like that of
        // guestUid in sendGift.
        enqueueList(liveApi.getReceivedGifts(liveId, maxId), successCallback, errorCallback);
    }

    /**
     * 直播间收礼总数
     */
    public static void getReceivedGiftNumber(String liveId, SuccessCallback<ReceivedGiftNumberModel> successCallback, ErrorCallback<ReceivedGiftNumberModel> errorCallback) {
        // The reply is one ReceivedGiftNumberModel rather than a list, so plain enqueue is used
        // here, while getReceivedGifts uses enqueueList.
        enqueue(liveApi.getReceivedGiftSum(liveId), successCallback, errorCallback);
    }

    /**
     * 获取直播间时常
     */
    public static void getLiveDuration(String liveId, SuccessCallback<LiveDurationModel> successCallback, ErrorCallback<LiveDurationModel> errorCallback) {
        enqueue(liveApi.getLiveDuration(liveId), successCallback, errorCallback);
    }

    /**
     * 获取开播规范
     */
    public static void getLiveSpecification(SuccessCallback<LiveSpecificationModel> successCallback, ErrorCallback<LiveSpecificationModel> errorCallback) {
        // Like getBalance and getFunctionalConfigs, this takes no arguments beyond the callbacks.
        enqueue(liveApi.getLiveSpecification(), successCallback, errorCallback);
    }

    /**
     * 确认同意开播协议
     */
    public static void confirmAgreeHint(LiveConstants.OpenLiveAgreeHintType openLiveAgreeHintType, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // confirmAgreeHint and cancelAgreeHint send the same value field of the hint type, to
        // agreeMarking and cancelMarking respectively.
        enqueue(liveApi.agreeMarking(openLiveAgreeHintType.value), successCallback, errorCallback);
    }

    /**
     * 取消同意开播协议 (/user_marking/del_agree.json)
     */
    public static void cancelAgreeHint(LiveConstants.OpenLiveAgreeHintType openLiveAgreeHintType, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        enqueue(liveApi.cancelMarking(openLiveAgreeHintType.value), successCallback, errorCallback);
    }

    /**
     * 获取连麦申请列表
     */
    public static void getLinkMicApplyList(String liveId, long minLinkMicId, int count, SuccessCallback<LinkMicApplyListModel> successCallback, ErrorCallback<LinkMicApplyListModel> errorCallback) {
        // The count is passed through unchanged, with no check on its range.
        enqueue(liveApi.getApplyList(liveId, minLinkMicId, count), successCallback, errorCallback);
    }

    /**
     * 获取连麦邀请列表
     */
    public static void getLinkMicInviteList(String liveId, int page, int count, SuccessCallback<LinkMicInviteListModel> successCallback, ErrorCallback<LinkMicInviteListModel> errorCallback) {
        // Page comes before count here, as page comes before pageSize in getOnlineUsers, and
        // each must match its own LiveApi signature.
        enqueue(liveApi.getInviteList(liveId, page, count), successCallback, errorCallback);
    }

    /**
     * 主播邀请用户连麦 (/voice_host_in/start.json)
     */
    public static void inviteLinkMic(final String liveId, final long toUid, final LiveConstants.RoomType roomType, SuccessCallback<LinkMicModel> successCallback,
                                    ErrorCallback<LinkMicModel> errorCallback) {
        // The link-mic methods (invite, apply, cancel, status, users, agree, refuse, stop) send
        // the RoomType through its code field. The other enums here, RequestLiveInfoIDType,
        // MicrophoneState and OpenLiveAgreeHintType, go through value.
        enqueue(liveApi.startHostIn(liveId, toUid, roomType.code), successCallback, errorCallback);

    }

    /**
     * 观众申请连麦 (/voice_host_in/apply.json)
     */
    public static void applyLinkMic(final String liveId, final long toUid, String imDeviceId, final LiveConstants.RoomType roomType, SuccessCallback<LinkMicModel> successCallback, ErrorCallback<LinkMicModel> errorCallback) {
        // Unlike agreeLinkMic, which reads the device id from ScreenUtils, this method takes
        // imDeviceId from the caller.
        enqueue(liveApi.applyHostIn(liveId, toUid, imDeviceId, roomType.code), successCallback, errorCallback);
    }

    /**
     * 取消连麦申请
     */
    public static void cancelLinkMic(final String liveId, final long mUid, final LiveConstants.RoomType roomType, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // The user id is named mUid here, but it is sent in the same position as toUid in
        // inviteLinkMic and applyLinkMic.
        enqueue(liveApi.cancelHostIn(liveId, mUid, roomType.code), successCallback, errorCallback);
    }

    /**
     * 断开连麦 (/voice_host_in/stop.json): 主播踢连麦观众，或连麦观众下播
     */
    public static void stopLinkMic(final String liveId, final long linkMicId, final LiveConstants.RoomType roomType, boolean byAudience, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // true is sent as 1 and false as 2, not 0. agreeLinkMic and muteGuest use the
        // same 1/2 coding for byAnchor and mute.
        enqueue(liveApi.stopHostIn(liveId, linkMicId, roomType.code, byAudience ? 1 : 2), successCallback, errorCallback);
    }

    /**
     * 轮询连麦状态
     */
    public static void getLinkMicStatus(String liveId, long userId, LiveConstants.RoomType roomType, SuccessCallback<LinkMicStatusModel> successCallback, ErrorCallback<LinkMicStatusModel> errorCallback) {
        // Each call makes a single request; any repetition for polling has to be driven by the
        // caller.
        enqueue(liveApi.checkHostInStatus(liveId, userId, roomType.code), successCallback, errorCallback);
    }

    /**
     * 设置连麦应许设置
     *
     * @param isAllow     是否允许
     */
    public static void setLinkMicEnabled(boolean isAllow, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // Allowed maps to 1 and disallowed to 0.
        enqueue(liveApi.setApplyPermission(isAllow ? 1 : 0), successCallback, errorCallback);
    }

    /**
     * 同意连麦 (/voice_host_in/agree.json): 主播同意申请，或嘉宾接受邀请
     *
     * @param linkMicId  连麦记录ID
     */
    public static void agreeLinkMic(String liveId, long userId, LiveConstants.RoomType roomType, long linkMicId, boolean byAnchor, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // The device id is attached as in getLiveInfoById, and linkMicId is forwarded as is.
        // byAnchor true gives 1, false gives 2.
        enqueue(liveApi.agreeHostIn(liveId, userId, roomType.code, ScreenUtils.getDeviceId(),linkMicId, byAnchor?1:2), successCallback, errorCallback);
    }

    /**
     * 禁止连麦用户语音(mute)
     */
    public static void setLiveMuted(String liveId, long linkMicId, boolean muted, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // Here muted is 1 and unmuted is 0, unlike the 1/2 coding of byAnchor in agreeLinkMic.
        enqueue(liveApi.setHostInStatus(liveId, linkMicId, muted ? 1 : 0), successCallback, errorCallback);
    }

    /**
     * 进入直播间: adds the user to the room's online list
     */
    public static void enterLiveRoom(String liveId,  SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // enterLiveRoom and leaveLiveRoom call addOnlineUser and clearOnlineUsers with only the
        // room id; nothing else about the user is sent from here.
        enqueue(liveApi.addOnlineUser(liveId), successCallback, errorCallback);
    }

    /**
     * 离开直播间: takes the user off the room's online list
     */
    public static void leaveLiveRoom(String liveId,  SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        enqueue(liveApi.clearOnlineUsers(liveId), successCallback, errorCallback);
    }

    /**
     *拒绝连麦邀请 (/voice_host_in/refuse.json)
     */
    public static void refuseLinkMic(String liveId, long linkMicId, LiveConstants.RoomType roomType, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // refuseHostIn takes strings, so both numbers are converted by concatenation: a linkMicId
        // of 42 and a code of 1 go out as "42" and "1".
        enqueue(liveApi.refuseHostIn(liveId, "" + linkMicId,""+roomType.code), successCallback, errorCallback);
    }

    /**
     *
     * 禁言或取消禁言某个麦上用户 (/voice_host_in/mute.json)
     */
    public static void muteGuest(String liveId, long muteUid, boolean mute, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // muteUid is forwarded unchanged as the second argument. mute maps to 1
        // or 2.
        enqueue(liveApi.muteGuest(liveId, muteUid, mute?1:2), successCallback, errorCallback);
    }

    /**
     *
     * 获取直播间在线用户列表
     */
    public static void getOnlineUsers(String liveId, int page, int pageSize, SuccessCallback<List<OnlineUserModel>> callback, ErrorCallback<List<OnlineUserModel>> errorCallback) {
        // page precedes pageSize here, as page precedes count in getLinkMicInviteList.
        enqueueList(liveApi.getOnlineList(liveId, page, pageSize), callback, errorCallback);
    }

    /**
     * 发送礼物
     *
     * @param giftId  礼物ID
     * @param liveId  直播间ID
     * @param comboId 连送ID
     */
    public static void sendGift(String giftId, String liveId, String comboId, String orderId, long guestUid, SuccessCallback<SendGiftResultModel> successCallback, ErrorCallback<SendGiftResultModel> errorCallback) {
        // guestUid is clamped at zero: -5 or 0 is sent as 0, while 30 stays 30. The fifth
        // argument (bag_gift_id) is always 0, and comboId travels as a string.
        enqueue(liveApi.sendGift(giftId, liveId, comboId,orderId, 0, guestUid <= 0 ? 0 : guestUid), successCallback, errorCallback);
    }

    /**
     *
     * 获取连麦用户
     */
    public static void getLinkMicUsers(String liveId, LiveConstants.RoomType roomType, SuccessCallback<List<LinkMicUserInfoModel>> successCallback, ErrorCallback<List<LinkMicUserInfoModel>> errorCallback) {
        // The result is a list, hence enqueueList. The room type is sent through its code field,
        // as in the other link-mic calls.
        enqueueList(liveApi.getHostInGuests(liveId, roomType.code), successCallback, errorCallback);
    }

    /**
     *
     * 清除魅力值 (清榜): clearAll 清全部嘉宾，否则只清 guestUid
     */
    public static void clearCharm(String liveId, boolean clearAll, long guestUid, SuccessCallback<BaseModel> callback, ErrorCallback<BaseModel> errorCallback) {
        // The coding is reversed from the other flags: clearAll sends 2 and one guest sends 1.
        enqueue(liveApi.clearCharm(liveId, clearAll ? 2 : 1, guestUid), callback, errorCallback);
    }

    /**
     *
     * 获取直播间收益信息
     */
    public static void requestLiveEnd(String liveId, SuccessCallback<LiveEndModel> successCallback, ErrorCallback<LiveEndModel> errorCallback){
        // The request goes to getLiveSummary; closing the room is done separately, by closeLive.
        enqueue(liveApi.getLiveSummary(liveId), successCallback, errorCallback);
    }

    /**
     * 修改直播间公告
     */
    public static void updateAnnouncement(long liveId, String announcement, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        // liveId is a long here, while every other method in this class takes it as a String, so
        // callers that hold a String id must parse it first.
        enqueue(liveApi.updateAnnouncement(liveId, announcement), successCallback, errorCallback);
    }

    /**
     * anchorUid is a long and both values are forwarded without mapping.
     */
    public static void reportVoice(int type, long anchorUid, SuccessCallback<BaseModel> successCallback, ErrorCallback<BaseModel> errorCallback) {
        enqueue(liveApi.reportVoice(type,anchorUid), successCallback, errorCallback);
    }

    public static void getFunctionalConfigs(SuccessCallback<LiveFunctionalConfigsParent> callback, ErrorCallback<LiveFunctionalConfigsParent> errorCallback) {
        // Takes no arguments and fetches the functional configs in one request.
        enqueue(liveApi.getFunctionalConfigs(), callback, errorCallback);
    }

}
