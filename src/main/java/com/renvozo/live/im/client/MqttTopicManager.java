/*
 * Static helpers that turn a role, room id, connection id, user id or device id into MQTT topic
 * strings, plus one method that packs device, account and room data into a serialized Message. No
 * state is kept here; each value comes from the arguments or is read on each call from AppHolder,
 * ClientParams and IMEnvironment. Every topic begins with a slash, and any role other than
 * CLIENT_ROLE_ANCHOR, null included, takes the audience branch.
 */
package com.renvozo.live.im.client;

import android.text.TextUtils;

import com.renvozo.live.common.account.AppHolder;
import com.renvozo.live.common.account.LiveUser;
import com.renvozo.live.common.http.params.ClientParams;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.common.utils.PackageUtils;
import com.renvozo.live.im.IMBusinessType;
import com.renvozo.live.im.IMEnvironment;
import com.renvozo.live.im.IMLiveRole;

import videolive.proto.ClientInfo;
import videolive.proto.Message;
import videolive.proto.UserEntity;

/**
 * IM支持MQTT协议，需要订阅不同的topic，topic中会收到不同类型的消息。
 */
class MqttTopicManager {

    private static final String TAG = "MqttTopicManager ";

    // 根据设备id来获取订阅topic
    static String subscribe_ClientId(String clientId) {
        // For clientId "abc" this yields "/user/abc"; a null id is concatenated as the text
        // "null".
        return "/user/" + clientId;
    }

    // 构建上报客户端信息的消息（eventType 110），包含设备信息、用户信息和直播id
    static byte[] public_ClientInfo(long roomId, String did, UserMinimizeType minimizeType) {
        ClientInfo.Builder clientInfoBuilder = ClientInfo.newBuilder().clear();
        clientInfoBuilder.setChannel(AppHolder.getChannel());
        clientInfoBuilder.setVersion(String.valueOf(PackageUtils.getVersionCode()));
        clientInfoBuilder.setLanguage(ClientParams.getLanguage());
        clientInfoBuilder.setDeviceId(did);
        // Each optional id is set only when TextUtils.isEmpty is false, so a null or empty value
        // leaves that field unset.
        String tempId = ClientParams.getRealDeviceId();
        if (!TextUtils.isEmpty(tempId)) {
            clientInfoBuilder.setRealDeviceId(tempId);
        }
        tempId = ClientParams.getImei();
        if (!TextUtils.isEmpty(tempId)) {
            clientInfoBuilder.setImei(tempId);
        }
        tempId = ClientParams.getAndroidId();
        if (!TextUtils.isEmpty(tempId)) {
            clientInfoBuilder.setAndroidId(tempId);
        }
        // With no logged-in user the message carries no user entity, and the log line below then
        // reads the nick of the default entity.
        LiveUser userMemberModel = AppHolder.getUser();
        if (userMemberModel != null) {
            UserEntity.Builder builder = UserEntity.newBuilder();
            builder.setUid(userMemberModel.getUid());
            builder.setNick(userMemberModel.getNick());
            builder.setUrl(userMemberModel.getUrl());
            builder.setLevel(userMemberModel.getLevel());
            clientInfoBuilder.setUserEntity(builder.build());
        }
        String accessToken = AppHolder.getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            clientInfoBuilder.setAccessToken(accessToken);
        }
        clientInfoBuilder.setLiveId(roomId);
        clientInfoBuilder.setRealClientId(AppHolder.getRealClientId());
        clientInfoBuilder.setSdkClientId(AppHolder.getSdkClientId());
        clientInfoBuilder.setAppId(IMEnvironment.getBusinessType().value);

        // minimizeType is dereferenced only here, so callers on other business types may pass
        // null.
        if (IMEnvironment.getBusinessType() == IMBusinessType.VOICE_LIVE) {
            clientInfoBuilder.setMinimize(minimizeType.value);
        }
        LogHelper.error(TAG + "nickName:" + clientInfoBuilder.build().getUserEntity().getNick());
        // The ClientInfo is serialized into the body of a Message envelope, and the bytes returned
        // are those of the envelope.
        return Message.newBuilder().setEventType(110).setBody(clientInfoBuilder.build().toByteString()).build().toByteArray();
    }

    // 按角色返回直播的订阅topic
    static String subscribeLive(IMLiveRole role) {
        String topic = "/" + (role == IMLiveRole.CLIENT_ROLE_ANCHOR ? "anchor" : "audience");
        LogHelper.debug(TAG + "subscribeLive : " + topic);
        return topic;
    }

    static String subscribeLive(IMLiveRole role, long roomId) {
        // An anchor in room 42 gives "/anchor/42".
        String topic = "/" + (role == IMLiveRole.CLIENT_ROLE_ANCHOR ? "anchor" : "audience") + "/" + roomId;
        LogHelper.debug(TAG + "subscribeLive : " + topic);
        return topic;
    }

    static String subscribeLive(IMLiveRole role, long roomId, long connectId) {
        // An audience member in room 42 with connectId 7 gives "/audience/42-7"; the connection id
        // is joined with a hyphen, not a slash.
        String topic = "/" + (role == IMLiveRole.CLIENT_ROLE_ANCHOR ? "anchor" : "audience") + "/" + roomId + "-"
                + String.valueOf(connectId);
        LogHelper.debug(TAG + "subscribeLive : " + topic);
        return topic;
    }

    /**
     * 返回订阅的用户专刊的topic
     *
     * @param liveId 直播id
     * @return 订阅的用户专刊的topic，未登录时返回null
     */
    static String subscribeAudienceUser(long liveId) {
        long userId = AppHolder.getUserId();
        // A user id of zero or below counts as logged out, so callers must handle the null topic.
        if (userId <= 0L) {
            return null;
        }
        // liveId 42 and user 9 give "/audience/42/9".
        String topic = "/audience/" + liveId + "/" + userId;
        LogHelper.debug(TAG + "subscribeAudienceUser : " + topic);
        return topic;
    }

    //私有topic '/anchor/meipai_voice'
    static String subscribeVoiceLive(IMLiveRole role){
        // The suffix is fixed and no room id is added, so each call with the same role returns the
        // same topic.
        String topic = "/" + (role == IMLiveRole.CLIENT_ROLE_ANCHOR ? "anchor" : "audience") + "/meipai_voice";
        LogHelper.debug(TAG + "subscribeVoiceLive : " + topic);
        return topic;
    }

}
