/*
 * Drives a voice live room on the Agora RtcEngine. prepare builds the engine with an inner event
 * handler, startLive records the room info and role and joins, and closeLive or destroy tear it
 * down. Join progress is kept in joinState: joinChannel sets JOINING, leaveChannel sets LEAVED,
 * and engine callbacks set JOINED or IDLE, with each change also posted to the main thread for
 * onJoinChannel. Switching to another room or role leaves first and rejoins from onLeaveChannel,
 * which happens only while liveInfo and liveRole are still set. Engine callbacks also feed anchor
 * presence, local network state and per-user volumes to the base class.
 */
package com.renvozo.voicelive.feature.live.impl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.annimon.stream.Stream;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.voicelive.config.ServerEnv;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.feature.live.agora.AgoraEngineManager;
import com.renvozo.voicelive.feature.live.controller.JoinChannelState;
import com.renvozo.voicelive.feature.live.controller.LiveControllerBase;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 基于 RtcEngine 的语音直播控制器
 */
public class LiveRtcController extends LiveControllerBase {

    /**
     * Owns the engine session; null until prepare and again after destroy, and most engine calls
     * below check for that.
     */
    private AgoraEngineManager                   rtcWrapper;
    private RtcEngine                            rtcEngine;
    private LiveInfoModel                        liveInfo;
    /**
     * Main-thread handler; onJoinChannel, showMessage and release are posted through it because
     * engine events arrive on the SDK's own thread.
     */
    private Handler                              handler       = new Handler(Looper.getMainLooper());
    private LiveRole                             liveRole      = null;
    private JoinChannelState                     joinState     = JoinChannelState.IDLE;
    /**
     * Together with networkGood, decides the flag passed to showMessage: the warning is on
     * whenever the network is bad or the anchor is offline.
     */
    private boolean                              anchorOffline = false;
    private boolean                              networkGood   = true;
    private boolean                              monitorEnabled  = false;
    /**
     * Wanted microphone state; kept across joins so joinChannel can reapply it, and read by the
     * volume handler to mute again.
     */
    private boolean                              recordingEnabled  = true;

    /**
     * Latest accepted volume snapshot keyed by uid, cleared and refilled on each accepted report
     * and handed to onVolumes.
     */
    private ConcurrentHashMap<Integer, Integer> volumeByUid = new ConcurrentHashMap<>();

    @Override
    public synchronized void prepare() {
        // Makes prepare idempotent: a second call keeps the existing engine instead of building
        // another.
        if (rtcEngine != null) {
            return;
        }

        rtcWrapper = new AgoraEngineManager(MTVoiceLive.getApplication(), ServerEnv.getAppKey(), new RtcEventHandler());
        rtcEngine = rtcWrapper.getEngine();
    }

    @Override
    public void setMicrophoneEnabled(boolean enabled) {
        // Audience mutes its outgoing stream. Any other role, including a null role before
        // startLive, keeps the stream and sets recording volume to 100 or 0, remembering the
        // choice in recordingEnabled.
        if (liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
            // 观众
            if (rtcEngine != null) {
                rtcEngine.muteLocalAudioStream(!enabled);
            }
        } else {
            // 主播
            recordingEnabled = enabled;
            if (rtcEngine != null) {
                rtcEngine.adjustRecordingSignalVolume(enabled ? 100 : 0);
            }
        }
    }

    /**
     * 仅记录开关状态，不操作引擎
     */
    @Override
    @SuppressLint("MissingBraces")
    public void setEarReturnEnabled(boolean open) {
        monitorEnabled = open;
        if (rtcEngine == null) {
            return;
        }
    }


    @Override
    public boolean startAudioMixing(String filePath,int cycle) {
        if (rtcEngine != null) {
            // Mixes the file into the published audio alongside the microphone instead of
            // replacing it, and cycle is passed through as the play count. Any non-zero return is
            // a failure and is reported with the code and the path.
            int state = rtcEngine.startAudioMixing(filePath, false, false, cycle);
            if (state != 0) {
                ApmReporter.getInstance().report("voice-room-music", "startAudioMixing play music failed:" + state + "  file:" + filePath);
            }
            return state == 0;
        }
        return false;
    }


    @Override
    public void stopAudioMixing() {
        if (rtcEngine != null) {
            rtcEngine.stopAudioMixing();
        }
    }

    @Override
    public void pauseAudioMixing() {
        if (rtcEngine != null) {
            rtcEngine.pauseAudioMixing();
        }
    }

    @Override
    public boolean resumeAudioMixing() {
        // True only when an engine exists and resume returns 0.
        return rtcEngine != null && rtcEngine.resumeAudioMixing() == 0;
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        if (rtcEngine != null) {
            rtcEngine.adjustAudioMixingVolume(volume);
        }
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        if (rtcEngine != null) {
            return rtcEngine.getAudioMixingCurrentPosition();
        }
        // Without an engine the position is reported as 0.
        return 0;
    }


    @Override
    public boolean isLiving() {
        // Needs both a JOINED state and current room info, so a join confirmed after closeLive
        // cleared the info does not count as live.
        return joinState == JoinChannelState.JOINED && liveInfo != null;
    }

    @Override
    public boolean switchLinkMic(boolean linkMic) {
        // Allowed only while the stored role is audience. liveRole itself is not changed, so a
        // linked audience member can call this again to step back down. Returns true when
        // setClientRole returns 0.
        if (rtcEngine != null && liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
            return rtcEngine.setClientRole((linkMic ? LiveRole.CLIENT_ROLE_BROADCASTER : LiveRole.CLIENT_ROLE_AUDIENCE).code) == 0;
        }
        return false;
    }

    @Override
    public void startLive(@NonNull LiveInfoModel liveInfo, LiveRole role) {

        // A repeat call with the same object, or the same voice id, and the same role is ignored
        // and does not rejoin, unless an engine error left the channel idle.
        if (this.liveInfo != null && joinState != JoinChannelState.IDLE) {
            if (this.liveInfo == liveInfo && this.liveRole == role) {
                return;
            } else if (this.liveInfo.getVoiceId().equals(liveInfo.getVoiceId()) && this.liveRole == role) {
                return;
            }
        }

        this.liveInfo = liveInfo;
        this.liveRole = role;

        // With a join pending or done, leave first; onLeaveChannel then sees the new liveInfo and
        // liveRole and calls joinChannel. From IDLE, join directly.
        if (rtcEngine != null && joinState != JoinChannelState.IDLE) {
            leaveChannel();  // 先离开再加入
        } else {
            joinChannel();
        }
    }

    @Override
    public void closeLive() {
        LogUtils.logError("closeLive---");
        // Info is cleared before leaving so onLeaveChannel finds it null and does not rejoin.
        clearLiveInfo();
        // Nothing to leave when already left or idle.
        if (joinState != JoinChannelState.LEAVED && joinState != JoinChannelState.IDLE) {
            leaveChannel();
        }
    }

    private synchronized void joinChannel() {
        // Needs liveInfo, liveRole, rtcWrapper and rtcEngine all set, so prepare must run before
        // startLive.
        final int uid = liveInfo.getAgoraUserId();
        LogUtils.logError("startLive  userId:" + uid + " channelName:" + liveInfo.getChannelName());
        rtcWrapper.startSession(liveInfo.getChannelName(), uid, liveRole.code);
        // JOINING is set before the join request so onLeaveChannel ignores any leave event that
        // arrives before the join succeeds.
        changeJoinState(JoinChannelState.JOINING);
        rtcEngine.setAudioProfile(
                Constants.AudioProfile.getValue(Constants.AudioProfile.MUSIC_HIGH_QUALITY),
                Constants.AudioScenario.getValue(Constants.AudioScenario.SHOWROOM));
        rtcEngine.joinChannel(liveInfo.getLiveToken(), liveInfo.getChannelName(), "voice_extra", uid);
        rtcEngine.setClientRole(liveRole.code);
        // Reapplies the stored microphone choice to the new session.
        setMicrophoneEnabled(recordingEnabled);
        // 如果是主播推流
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
            // A broadcaster also pushes the stream to the room's RTMP publish URL; the transcoding
            // settings are applied before the URL is added.
            LiveTranscoding config = new LiveTranscoding();
            config.width = 16;
            config.height = 16;
            config.audioBitrate = 1;
            config.videoBitrate = 1;
            config.videoFramerate = 15;
            config.audioChannels = 1;
            rtcEngine.setLiveTranscoding(config);
            rtcEngine.addPublishStreamUrl(liveInfo.getVideoStream().getRtmp_publish_url(), false);
        }
    }


    private void leaveChannel() {
        LogUtils.logError("leaveChannel  " + this.hashCode());
        if (rtcEngine != null) {
            // LEAVED is set before asking the engine to leave, so the following onLeaveChannel
            // passes its check and can move to IDLE and rejoin.
            changeJoinState(JoinChannelState.LEAVED);
            rtcEngine.leaveChannel();
        }
        if (rtcWrapper != null) {
            rtcWrapper.releaseSession();
        }
    }

    @Override
    public void destroy() {
        // 释放引擎并回到IDLE状态
        RtcEngine.destroy();
        changeJoinState(JoinChannelState.IDLE);
        rtcWrapper = null;
        rtcEngine = null;
        // Drops any UI tasks still waiting in the main-thread queue.
        handler.removeCallbacksAndMessages(null);
        clearLiveInfo();
    }

    private void clearLiveInfo() {
        liveInfo = null;
        liveRole = null;
    }

    private void updateNetworkState(boolean connected) {
        // Acts only on a change, so repeated reports of the same state post nothing.
        if (networkGood != connected) {
            networkGood = connected;
            if (handler != null) {
                handler.post(() -> {
                    if (liveInfo != null) {
                        showMessage(liveInfo.getVoiceId(), !networkGood || anchorOffline);
                    }
                });
            }
        }
    }

    private synchronized void updateAnchorState(int uid, boolean offline) {
        // Only the anchor's uid counts, and only a change of state posts a message.
        if (liveInfo != null && uid == liveInfo.getAgoraAnchorUserId() && anchorOffline != offline) {
            anchorOffline = offline;
            if (handler != null) {
                handler.post(() -> {
                    if (liveInfo != null) {
                        showMessage(liveInfo.getVoiceId(), !networkGood || anchorOffline);
                    }
                });
            }
        }
    }

    private void changeJoinState(JoinChannelState state) {
        LogUtils.logError("changeJoinState - " + state);
        joinState = state;
        if (handler != null) {
            handler.post(() -> onJoinChannel(this.joinState));
        }
    }

    private class RtcEventHandler extends IRtcEngineEventHandler {
        /**
         * Time of the last accepted volume report, used to throttle onAudioVolumeIndication.
         */
        private long lastVolumeTime      = 0;
        // Volume report per 50 MS
        private final long volumeIntervalMs = 50;

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.logError(LiveRtcController.this.hashCode() + "  " + this.hashCode() + "  onJoinChannelSuccess：" + channel + "  uid：" + uid + "  elapsed：" + elapsed);
            // Passing the local uid clears anchorOffline when the local user is the anchor; for
            // any other uid updateAnchorState ignores it.
            changeJoinState(JoinChannelState.JOINED);
            updateAnchorState(uid, false);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.logError("onRejoinChannelSuccess：" + channel + "  uid：" + uid + "  elapsed：" + elapsed);
            changeJoinState(JoinChannelState.JOINED);
            updateAnchorState(uid, false);
        }

        @Override
        public void onError(int err) {
            LogUtils.logError("onError：" + err);
            // Any engine error drops to IDLE, which lets startLive join again even for the same
            // room and role.
            changeJoinState(JoinChannelState.IDLE);
        }

        @Override
        public void onConnectionLost() {
            LogUtils.logError("onConnectionLost");
        }

        @Override
        public void onConnectionInterrupted() {
            LogUtils.logError("onConnectionInterrupted");
        }

        @Override
        public void onConnectionBanned() {
            LogUtils.logError("onConnectionBanned");
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            LogUtils.logError("  " + LiveRtcController.this.hashCode() + "  " + this.hashCode() + "  onLeaveChannel：" + stats.totalDuration);
            // Only a leave that arrives in LEAVED or JOINED goes on; in IDLE or JOINING the event
            // is ignored.
            if (joinState == JoinChannelState.IDLE || joinState == JoinChannelState.JOINING) {
                return;
            }
            changeJoinState(JoinChannelState.IDLE);
            // Info still set here means startLive switched rooms or roles, so join again with the
            // new values.
            if (liveInfo != null && liveRole != null) {
                joinChannel();
            }
        }

        @Override
        public void onRequestToken() {
            LogUtils.logError("onRequestToken");
        }


        @Override
        public void onUserJoined(final int uid, int elapsed) {
            LogUtils.logError("onUserJoined:  uid：" + uid + "  elapsed：" + elapsed);
            updateAnchorState(uid, false);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            LogUtils.logError("onUserOffline:  uid：" + uid + "  elapsed：" + reason);
            // The anchor leaving the channel shows the message and calls release on the main
            // thread.
            final LiveInfoModel info = liveInfo;
            if (info != null && uid == info.getAgoraAnchorUserId() && handler != null) {
                handler.post(() -> {
                    showMessage(info.getVoiceId(), true);
                    release();
                });
            }
            updateAnchorState(uid, true);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            LogUtils.logError("onClientRoleChanged:  oldRole：" + oldRole + "  newRole：" + newRole);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            LogUtils.logError("onUserMuteAudio:  uid：" + uid + "  muted：" + muted);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            LogUtils.logError("onAudioRouteChanged:" + routing);
        }

        @Override
        public void onStreamPublished(String url, int error) {
            LogUtils.logError("onStreamPublished:" + url + "  error:" + error);
            super.onStreamPublished(url, error);
        }

        @Override
        public void onStreamUnpublished(String url) {
            LogUtils.logError("onStreamUnpublished:" + url);
            super.onStreamUnpublished(url);
        }

        @Override
        public void onWarning(int warn) {
            LogUtils.logError("onWarning:" + warn);
            super.onWarning(warn);
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
        }

        @Override
        public synchronized void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            // Reports are ignored outside a live room.
            if (liveInfo == null || liveRole == null) {
                return;
            }
            // Throttle: with reports at 1000, 1030 and 1060 ms, the 1030 one is dropped because
            // only 30 ms have passed, and the 1060 one is accepted.
            if (System.currentTimeMillis() - lastVolumeTime < volumeIntervalMs) {
                return;
            }
            lastVolumeTime = System.currentTimeMillis();

            // 更新每个用户的音量
            volumeByUid.clear();
            // Uid 0 in a report is the local user, stored under the local Agora user id.
            Stream.of(speakers).forEach(item -> volumeByUid.put(item.uid == 0 ? liveInfo.getAgoraUserId() : item.uid, item.volume));
            // 主播未开启录音但仍检测到主播音量时 重新静音
            if (!recordingEnabled && liveRole == LiveRole.CLIENT_ROLE_BROADCASTER) {
                // A broadcaster who turned recording off but whose anchor uid still shows volume
                // above 0 gets the recording volume set to 0 again.
                if(volumeByUid.containsKey(liveInfo.getAgoraAnchorUserId()) && volumeByUid.get(liveInfo.getAgoraAnchorUserId()) > 0 ){
                    setMicrophoneEnabled(recordingEnabled);
                }
            }
            onVolumes(volumeByUid);
        }



        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            if (liveInfo == null) {
                return;
            }
            // The && operators bind tighter than ||. A local report from a broadcaster, or any
            // report about the anchor's uid, updates anchor state, and the anchor counts as
            // offline only when both qualities equal 6. For example, tx 6 with rx 3 leaves the
            // anchor online.
            if (uid == 0 && liveRole == LiveRole.CLIENT_ROLE_BROADCASTER || uid == liveInfo.getAgoraAnchorUserId()) {
                updateAnchorState(liveInfo.getAgoraAnchorUserId(), txQuality == 6 && rxQuality == 6);
            } else if (uid == 0 && liveRole == LiveRole.CLIENT_ROLE_AUDIENCE) {
                updateNetworkState(txQuality < 6 && rxQuality < 6);
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            super.onStreamMessage(uid, streamId, data);
        }

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
            super.onStreamMessageError(uid, streamId, error, missed, cached);
            LogUtils.logError("onStreamMessageError: uid:" + uid + "  streamId:" + streamId + "  error:" + error + "  missed：" + missed + "  cached：" + cached);
        }

        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();
            // Calls LiveControllerBase.onAudioMixingFinished each time mixing finishes.
            LiveRtcController.this.onAudioMixingFinished();
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            super.onAudioEffectFinished(soundId);
        }
    }
}
