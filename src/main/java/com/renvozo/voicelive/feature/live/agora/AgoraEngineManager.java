/*
 * Creates one RtcEngine per instance for live voice rooms and fans each of its event callbacks out
 * to two listeners: a per-channel ApmReporter and a handler supplied by the caller. The
 * constructor rejects an empty app id, then initEngine creates the engine with the internal
 * forwarding handler and sets the live-broadcasting profile and volume reporting. startSession
 * stops any earlier reporter and installs a new one for the given channel, while releaseSession
 * only stops it. Every forwarded callback calls the reporter before the external handler and skips
 * whichever of the two is null.
 */
package com.renvozo.voicelive.feature.live.agora;

import android.app.Application;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * 声网引擎管理入口
 *
 * @see ApmReporter 在引擎回调外加了一层session监听
 */

public class AgoraEngineManager {

    /**
     * Kept so that startSession can pass the same Application to each new reporter it creates.
     */
    private final Application application;
    /**
     * Starts as null and is set only by initEngine; once the constructor has returned normally it
     * holds a created engine.
     */
    private RtcEngine engine = null;
    /**
     * May be null, which is why every forwarding method checks it before calling through.
     */
    private IRtcEngineEventHandler externalHandler;
    /**
     * Null until the first startSession call; until then engine events reach only the external
     * handler.
     */
    private ApmReporter session;

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either fails here with a
     * RuntimeException before any engine is created.
     */
    public AgoraEngineManager(Application application, String appId, IRtcEngineEventHandler handler) {
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("Invalid appId");
        }
        this.application = application;
        // The engineEventHandler field initializer runs before this constructor body, so the
        // handler object already exists when initEngine passes it to RtcEngine.create.
        this.initEngine(application, appId, handler);
    }

    /**
     * Any join, error or stats event delivered before this call reaches only the external handler,
     * and the new reporter does not receive those earlier events.
     */
    public void startSession(String channelId, int localUid, int clientRole) {
        // Stops the previous reporter before the field is overwritten; on the first call session
        // is null and releaseSession does nothing.
        releaseSession();
        // localUid and clientRole are passed to the reporter unchecked; this class applies no
        // range to them.
        session = new ApmReporter(this.application, "voice_live", channelId, localUid, clientRole);
    }

    /**
     * Runs once, from the constructor; calling it again would create a second engine and replace
     * both the engine and the external handler references.
     */
    private void initEngine(Application application, String appId, IRtcEngineEventHandler handler) {
        try {
            // Assigned before the engine is created, so the forwarding handler can already reach
            // the caller's handler when the first events arrive.
            this.externalHandler = handler;
            engine = RtcEngine.create(application, appId, engineEventHandler);
        } catch (Exception e) {
            // Any exception from create is printed and then rethrown as an unchecked exception
            // with the full stack trace text in its message, so construction fails instead of
            // returning with engine left null.
            ThrowableExtension.printStackTrace(e);
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n"
                    + Log.getStackTraceString(e));
        }
        // Reached only when create did not throw. If create returned null, this call throws and
        // construction still fails.
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Requests onAudioVolumeIndication callbacks every 400 ms with a smoothing factor of 3.
        // Changing these values changes how often both the reporter and the external handler
        // receive volume updates.
        engine.enableAudioVolumeIndication(400, 3);
    }

    /**
     * Callers use this engine directly; channel joins and leaves are not wrapped by this class, so
     * the reporter learns of them only through the forwarded callbacks.
     */
    public RtcEngine getEngine() {
        return engine;
    }

    /**
     * Stops the reporter but does not clear the field, so later engine callbacks are still
     * forwarded to the stopped reporter until startSession replaces it.
     */
    public void releaseSession() {
        if (session != null)
            session.stop();
    }

    /**
     * Each override first forwards to the reporter and then to the external handler, passing the
     * arguments unchanged. If the reporter's method throws, the exception leaves the override and
     * the external handler is not called for that event.
     */
    private IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            if (session != null) {
                session.onJoinChannelSuccess(channel, uid, elapsed);
            }
            if (externalHandler != null) {
                externalHandler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            if (session != null) {
                session.onRejoinChannelSuccess(channel, uid, elapsed);
            }
            if (externalHandler != null) {
                externalHandler.onRejoinChannelSuccess(channel, uid, elapsed);
            }
        }

        // Warning codes are forwarded as received, with no filtering or mapping in this class.
        @Override
        public void onWarning(int warn) {
            if (session != null) {
                session.onWarning(warn);
            }
            if (externalHandler != null) {
                externalHandler.onWarning(warn);
            }

        }

        // Error codes are forwarded as received; this class takes no recovery action of its own,
        // such as leaving the channel or recreating the engine.
        @Override
        public void onError(int err) {
            if (session != null) {
                session.onError(err);
            }
            if (externalHandler != null) {
                externalHandler.onError(err);
            }

        }

        // Each result of an API call made on getEngine() passes through here, whoever made the
        // call.
        @Override
        public void onApiCallExecuted(int err, String api, String result) {
            if (session != null) {
                session.onApiCallExecuted(err, api, result);
            }
            if (externalHandler != null) {
                externalHandler.onApiCallExecuted(err, api, result);
            }

        }

        @Override
        public void onCameraReady() {
            if (session != null) {
                session.onCameraReady();
            }
            if (externalHandler != null) {
                externalHandler.onCameraReady();
            }

        }

        @Override
        public void onCameraFocusAreaChanged(Rect rect) {
            if (session != null) {
                session.onCameraFocusAreaChanged(rect);
            }
            if (externalHandler != null) {
                externalHandler.onCameraFocusAreaChanged(rect);
            }
        }

        @Override
        public void onVideoStopped() {
            if (session != null) {
                session.onVideoStopped();
            }
            if (externalHandler != null) {
                externalHandler.onVideoStopped();
            }

        }

        // delay and lost arrive as short values and are passed through without widening or
        // conversion.
        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            if (session != null) {
                session.onAudioQuality(uid, quality, delay, lost);
            }
            if (externalHandler != null) {
                externalHandler.onAudioQuality(uid, quality, delay, lost);
            }
        }

        // Leaving the channel does not stop or clear the reporter; it only receives the event.
        // Stopping is left to releaseSession or the next startSession.
        @Override
        public void onLeaveChannel(RtcStats stats) {
            if (session != null) {
                session.onLeaveChannel(stats);
            }
            if (externalHandler != null) {
                externalHandler.onLeaveChannel(stats);
            }

        }

        // The same RtcStats object is handed to both listeners, so any change the reporter makes
        // to it is seen by the external handler.
        @Override
        public void onRtcStats(RtcStats stats) {
            if (session != null) {
                session.onRtcStats(stats);
            }
            if (externalHandler != null) {
                externalHandler.onRtcStats(stats);
            }
        }

        // Fires at the interval set in initEngine. Both listeners receive the same speakers array,
        // so changes made by the reporter are visible to the external handler.
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (session != null) {
                session.onAudioVolumeIndication(speakers, totalVolume);
            }
            if (externalHandler != null) {
                externalHandler.onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            if (session != null) {
                session.onNetworkQuality(uid, txQuality, rxQuality);
            }
            if (externalHandler != null) {
                externalHandler.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onLastmileQuality(int quality) {
            if (session != null) {
                session.onLastmileQuality(quality);
            }
            if (externalHandler != null) {
                externalHandler.onLastmileQuality(quality);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (session != null) {
                session.onUserJoined(uid, elapsed);
            }
            if (externalHandler != null) {
                externalHandler.onUserJoined(uid, elapsed);
            }

        }

        // The reason code is passed through unchanged, so the listeners must interpret it
        // themselves.
        @Override
        public void onUserOffline(int uid, int reason) {
            if (session != null) {
                session.onUserOffline(uid, reason);
            }
            if (externalHandler != null) {
                externalHandler.onUserOffline(uid, reason);
            }

        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            if (session != null) {
                session.onUserMuteAudio(uid, muted);
            }
            if (externalHandler != null) {
                externalHandler.onUserMuteAudio(uid, muted);
            }

        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            if (session != null) {
                session.onUserMuteVideo(uid, muted);
            }
            if (externalHandler != null) {
                externalHandler.onUserMuteVideo(uid, muted);
            }

        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            if (session != null) {
                session.onUserEnableVideo(uid, enabled);
            }
            if (externalHandler != null) {
                externalHandler.onUserEnableVideo(uid, enabled);
            }
        }

        @Override
        public void onUserEnableLocalVideo(int uid, boolean enabled) {
            if (session != null) {
                session.onUserEnableLocalVideo(uid, enabled);
            }
            if (externalHandler != null) {
                externalHandler.onUserEnableLocalVideo(uid, enabled);
            }

        }

        @Override
        public void onLocalVideoStat(int sentBitrate, int sentFrameRate) {
            if (session != null) {
                session.onLocalVideoStat(sentBitrate, sentFrameRate);
            }
            if (externalHandler != null) {
                externalHandler.onLocalVideoStat(sentBitrate, sentFrameRate);
            }

        }

        @Override
        public void onRemoteVideoStat(int uid, int delay, int width, int height) {
            if (session != null) {
                session.onRemoteVideoStat(uid, delay, width, height);
            }
            if (externalHandler != null) {
                externalHandler.onRemoteVideoStat(uid, delay, width, height);
            }

        }

        // The stats object is shared between both listeners in the same order as every other
        // callback: reporter first, external handler second.
        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            if (session != null) {
                session.onRemoteVideoStats(stats);
            }
            if (externalHandler != null) {
                externalHandler.onRemoteVideoStats(stats);
            }
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            if (session != null) {
                session.onLocalVideoStats(stats);
            }
            if (externalHandler != null) {
                externalHandler.onLocalVideoStats(stats);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            if (session != null) {
                session.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }
            if (externalHandler != null) {
                externalHandler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }

        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            if (session != null) {
                session.onFirstLocalVideoFrame(width, height, elapsed);
            }
            if (externalHandler != null) {
                externalHandler.onFirstLocalVideoFrame(width, height, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            if (session != null) {
                session.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
            if (externalHandler != null) {
                externalHandler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
            if (session != null) {
                session.onVideoSizeChanged(uid, width, height, rotation);
            }
            if (externalHandler != null) {
                externalHandler.onVideoSizeChanged(uid, width, height, rotation);
            }
        }

        // Losing the connection does not end the session here; the reporter stays installed and
        // keeps receiving later events.
        @Override
        public void onConnectionLost() {
            if (session != null) {
                session.onConnectionLost();
            }
            if (externalHandler != null) {
                externalHandler.onConnectionLost();
            }
        }

        @Override
        public void onConnectionInterrupted() {
            if (session != null) {
                session.onConnectionInterrupted();
            }
            if (externalHandler != null) {
                externalHandler.onConnectionInterrupted();
            }
        }

        @Override
        public void onConnectionBanned() {
            if (session != null) {
                session.onConnectionBanned();
            }
            if (externalHandler != null) {
                externalHandler.onConnectionBanned();
            }
        }

        // The same data array reaches both listeners without being copied, so the external handler
        // sees any change the reporter makes to its contents.
        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            if (session != null) {
                session.onStreamMessage(uid, streamId, data);
            }
            if (externalHandler != null) {
                externalHandler.onStreamMessage(uid, streamId, data);
            }
        }

        // code, missed and cached are forwarded as received, with no retry or buffering in this
        // class.
        @Override
        public void onStreamMessageError(int uid, int streamId, int code, int missed, int cached) {
            if (session != null) {
                session.onStreamMessageError(uid, streamId, code, missed, cached);
            }
            if (externalHandler != null) {
                externalHandler.onStreamMessageError(uid, streamId, code, missed, cached);
            }
        }

        @Override
        public void onMediaEngineLoadSuccess() {
            if (session != null) {
                session.onMediaEngineLoadSuccess();
            }
            if (externalHandler != null) {
                externalHandler.onMediaEngineLoadSuccess();
            }
        }

        @Override
        public void onMediaEngineStartCallSuccess() {
            if (session != null) {
                session.onMediaEngineStartCallSuccess();
            }
            if (externalHandler != null) {
                externalHandler.onMediaEngineStartCallSuccess();
            }
        }

        @Override
        public void onAudioMixingFinished() {
            if (session != null) {
                session.onAudioMixingFinished();
            }
            if (externalHandler != null) {
                externalHandler.onAudioMixingFinished();
            }
        }

        // No token is renewed here; any renewal has to be done by a listener calling into
        // getEngine().
        @Override
        public void onRequestToken() {
            if (session != null) {
                session.onRequestToken();
            }
            if (externalHandler != null) {
                externalHandler.onRequestToken();
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            if (session != null) {
                session.onAudioRouteChanged(routing);
            }
            if (externalHandler != null) {
                externalHandler.onAudioRouteChanged(routing);
            }
        }

        // elapsed is forwarded as given by the engine, with no offset added by this class.
        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            if (session != null) {
                session.onFirstLocalAudioFrame(elapsed);
            }
            if (externalHandler != null) {
                externalHandler.onFirstLocalAudioFrame(elapsed);
            }
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            if (session != null) {
                session.onFirstRemoteAudioFrame(uid, elapsed);
            }
            if (externalHandler != null) {
                externalHandler.onFirstRemoteAudioFrame(uid, elapsed);
            }
        }

        @Override
        public void onActiveSpeaker(int uid) {
            if (session != null) {
                session.onActiveSpeaker(uid);
            }
            if (externalHandler != null) {
                externalHandler.onActiveSpeaker(uid);
            }
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            if (session != null) {
                session.onAudioEffectFinished(soundId);
            }

            if (externalHandler != null) {
                externalHandler.onAudioEffectFinished(soundId);
            }

        }

        // The clientRole value passed to startSession is not updated here; the reporter learns of
        // role changes only through this forwarded callback.
        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            if (session != null) {
                session.onClientRoleChanged(oldRole, newRole);
            }

            if (externalHandler != null) {
                externalHandler.onClientRoleChanged(oldRole, newRole);
            }
        }

        // A non-zero error is still forwarded to both listeners in the usual order, and this class
        // does no retrying of its own.
        @Override
        public void onStreamPublished(String url, int error) {
            if (session != null) {
                session.onStreamPublished(url, error);
            }

            if (externalHandler != null) {
                externalHandler.onStreamPublished(url, error);
            }

        }

        @Override
        public void onStreamUnpublished(String url) {
            if (session != null) {
                session.onStreamUnpublished(url);
            }
            if (externalHandler != null) {
                externalHandler.onStreamUnpublished(url);
            }
        }

        @Override
        public void onTranscodingUpdated() {
            if (session != null) {
                session.onTranscodingUpdated();
            }
            if (externalHandler != null) {
                externalHandler.onTranscodingUpdated();
            }
        }

        // Only the callbacks overridden in this anonymous class are forwarded; any other engine
        // callback reaches neither the reporter nor the external handler.
        @Override
        public void onStreamInjectedStatus(String url, int uid, int status) {
            if (session != null) {
                session.onStreamInjectedStatus(url, uid, status);
            }
            if (externalHandler != null) {
                externalHandler.onStreamInjectedStatus(url, uid, status);
            }
        }
    };
}
