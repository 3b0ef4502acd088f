/*
 * Gathers Agora RTC engine callbacks into batched JSON reports and hands them to the optimus APM
 * reporter. Each reporting callback checks the shared enabled flag and, while it is set, posts a
 * message with its values to ReportHandler, which runs on its own HandlerThread. That handler adds
 * one timestamped object per event to an array keyed by event name inside a single payload. It
 * submits the payload once more than ten seconds have passed since the last submit, and it only
 * checks this when it handles a message. stop() clears the flag, queues a final flush, and then
 * quits the thread's looper.
 */
package com.renvozo.voicelive.feature.live.agora;

import android.app.Application;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.renvozo.library.optimus.apm.ApmResult;
import com.renvozo.library.optimus.apm.model.ApmEntry;
import com.renvozo.voicelive.config.ServerEnv;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApmReporter extends IRtcEngineEventHandler {
    /**
     * Set in the constructor and never reassigned, so the callbacks use it without a null check.
     * It also holds the enabled flag that every reporting callback tests first.
     */
    private ReportHandler handler;

    /**
     * localUid and clientRole become the user_info values attached to each submitted batch. The
     * uid is later replaced by the one reported when the channel is joined.
     */
    ApmReporter(Application application,
                String appKey, String channelId,
                int localUid, int clientRole) {
        com.renvozo.library.optimus.apm.ApmReporter reporter = new com.renvozo.library.optimus.apm.ApmReporter.Builder(application)
                .build();
        // The library reporter's config gets debug switched on only when ServerEnv reports the pre
        // environment. Otherwise the builder's default config is kept.
        if (ServerEnv.isPreEnvironment()) {
            reporter.getConfig().setDebug(true);
        }

        // The thread runs until ON_STOP_APM is handled and its looper is quit. ReportHandler is
        // bound to this looper, so all recording and submitting happen on this thread.
        HandlerThread thread = new HandlerThread("ApmReporter");
        thread.start();
        handler = new ReportHandler(thread.getLooper(), reporter, appKey, channelId, localUid, clientRole);
    }


    /**
     * Repeated calls queue only one final flush, because ReportHandler.stop changes the flag with
     * compareAndSet.
     */
    public void stop() {
        if (handler != null) {
            handler.stop();
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        if (!handler.isEnabled()) {
            return;
        }
        // Callbacks with one or two int values pass them in arg1 and arg2. Callbacks with three or
        // more values box them into an Object[] in obj, and the handler pairs that array with key
        // names by index.
        handler.obtainMessage(DID_AUDIO_ROUTE_CHANGED, routing, 0).sendToTarget();
    }

    @Override
    public void onWarning(int warn) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(DID_OCCUR_WARNING, warn, 0, null).sendToTarget();
    }

    @Override
    public void onError(int err) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(DID_OCCUR_ERROR, err, 0, null).sendToTarget();
    }

    /**
     * Left empty, so API call results never reach the payload. The same holds for the other empty
     * overrides below, including every video callback and the stream publish callbacks.
     */
    @Override
    public void onApiCallExecuted(int error, String api, String result) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (!handler.isEnabled()) {
            return;
        }
        // The uid is boxed here as a signed Integer. The handler turns it into an unsigned value
        // for user_info but records the boxed value unchanged.
        handler.obtainMessage(DID_JOIN_CHANNEL,
                new Object[]{channel, uid, elapsed})
                .sendToTarget();
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(DID_REJOIN_CHANNEL,
                new Object[]{channel, uid, elapsed})
                .sendToTarget();
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        if (!handler.isEnabled()) {
            return;
        }
        // The RtcStats object travels as obj and is read field by field when the handler processes
        // the message.
        handler.obtainMessage(DID_LEAVE_CHANNEL, stats).sendToTarget();
    }

    /**
     * Role changes are not forwarded, so clientRole in user_info keeps the constructor's value for
     * the life of the reporter.
     */
    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(DID_USER_JOINED_OF_UID, uid, elapsed, null)
                .sendToTarget();
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(DID_USER_OFFLINE_OF_UID, uid, reason, null)
                .sendToTarget();
    }

    @Override
    public void onConnectionLost() {
        if (!handler.isEnabled()) {
            return;
        }
        // Connection events carry no values; the handler records only a timestamp under the
        // event's key.
        handler.obtainMessage(RTC_CONNECTION_LOST).sendToTarget();
    }

    @Override
    public void onConnectionInterrupted() {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(RTC_CONNECTION_INTERRUPTED).sendToTarget();
    }

    @Override
    public void onConnectionBanned() {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(RTC_CONNECTION_BANNED).sendToTarget();
    }

    @Override
    public void onRequestToken() {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(RTC_ENGINE_REQUEST_TOKEN).sendToTarget();
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(AUDIO_QUALITY_OF_UID,
                new Object[]{uid, quality, delay, lost})
                .sendToTarget();
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        if (!handler.isEnabled()) {
            return;
        }
        // totalVolume goes in arg1 and the speakers array in obj. The array is read on the handler
        // thread when the message is processed.
        handler.obtainMessage(AUDIO_INDICATION_SPEAKERS, totalVolume, 0, speakers)
                .sendToTarget();
    }

    @Override
    public void onActiveSpeaker(int uid) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(ACTIVE_SPEAKER, uid, 0).sendToTarget();
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        if (!handler.isEnabled()) {
            return;
        }
        // The boolean is encoded as 1 or 0 in arg2, so the recorded muted field is a number, not a
        // JSON boolean.
        handler.obtainMessage(DID_AUDIO_MUTED, uid, muted ? 1 : 0).sendToTarget();
    }

    @Override
    public void onUserMuteVideo(int uid, boolean mute) {

    }

    @Override
    public void onMediaEngineLoadSuccess() {

    }

    @Override
    public void onMediaEngineStartCallSuccess() {

    }

    @Override
    public void onAudioMixingFinished() {

    }

    @Override
    public void onAudioEffectFinished(int soundId) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(RTC_ENGINE_AUDIO_EFFECT_FINISH, soundId, 0, null).sendToTarget();
    }

    @Override
    public void onVideoStopped() {

    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {

    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }

    @Override
    public void onStreamInjectedStatus(String url, int uid, int status) {

    }

    @Override
    public void onCameraReady() {
        if (!handler.isEnabled()) {
            return;
        }
        handler.sendEmptyMessage(DID_CAMERA_READY);
    }

    @Override
    public void onCameraFocusAreaChanged(Rect rect) {

    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        if (!handler.isEnabled()) {
            return;
        }
        // Only the sender uid and the stream id are posted; the message bytes themselves are not
        // recorded.
        handler.obtainMessage(RECEIVE_STREAM_MESSAGE_FROM_UID, uid, streamId).sendToTarget();
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(DID_OCCUR_STREAM_MESSAGE_ERROR_FROM_UID,
                new Object[]{uid, streamId, error, missed, cached})
                .sendToTarget();
    }

    @Override
    public void onLastmileQuality(int quality) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(LASTMILE_QUALITY_MESSAGE, quality, 0).sendToTarget();

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (!handler.isEnabled()) {
            return;
        }
        handler.obtainMessage(NETWORK_QUALITY,
                new Object[]{uid, txQuality, rxQuality})
                .sendToTarget();

    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {

    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {

    }

    @Override
    public void onRtcStats(RtcStats stats) {
        if (!handler.isEnabled()) {
            return;
        }
        // Periodic stats and the leave event share one handler path, and the handler picks the
        // array key from msg.what.
        handler.obtainMessage(REPORT_RTC_STATS, stats).sendToTarget();
    }

    @Override
    public void onStreamPublished(String url, int error) {

    }

    @Override
    public void onStreamUnpublished(String url) {

    }

    @Override
    public void onTranscodingUpdated() {

    }

    @Override
    public void onUserEnableLocalVideo(int uid, boolean enabled) {

    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {

    }

    /**
     * Every field except enabled is read and written only from handleMessage and the methods it
     * calls, so those fields stay on the looper thread. enabled is atomic because the callbacks
     * and stop() also use it outside that thread.
     */
    private static class ReportHandler extends Handler {
        private String appKey;
        private JSONObject payload;
        private com.renvozo.library.optimus.apm.ApmReporter apm;
        private String channelId = "";
        private long uid = 0;
        private int clientRole = 2;
        /**
         * Set at construction, so the first flush can happen once ten seconds have passed since
         * the handler was created, not since the first event.
         */
        private long lastSubmitTime = SystemClock.elapsedRealtime();
        private AtomicBoolean enabled = new AtomicBoolean(true);

        ReportHandler(Looper looper,
                      com.renvozo.library.optimus.apm.ApmReporter reporter,
                      String appKey, String channelId, int localUid, int clientRole) {
            super(looper);
            this.appKey = appKey;
            this.payload = new JSONObject();
            this.apm = reporter;
            this.channelId = channelId;
            // Masking with 0xFFFFFFFFL reads the int as an unsigned 32-bit value. For example, a
            // localUid of -1 becomes 4294967295, while non-negative values stay the same.
            this.uid = localUid & 0xFFFFFFFFL;
            this.clientRole = clientRole;
        }

        public void stop() {
            // Only the call that changes true to false queues ON_STOP_APM. Since sendEmptyMessage
            // appends behind messages already queued, events posted before the flag fell are still
            // recorded before the final flush.
            if (enabled.compareAndSet(true, false)) {
                this.sendEmptyMessage(ON_STOP_APM);
            }
        }

        boolean isEnabled() {
            return enabled.get();
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_STOP_APM: {
                    // This sends whatever the current batch holds. An empty payload makes
                    // submitReport return without submitting anything.
                    submitReport();
                    // Quitting the looper ends the HandlerThread. Any messages still queued behind
                    // ON_STOP_APM are discarded.
                    this.getLooper().quit();
                    return;
                }
                case DID_JOIN_CHANNEL: {
                    Object param[] = (Object[]) msg.obj;
                    // param[1] is a boxed Integer: the cast unboxes it and the mask makes it
                    // unsigned, so later batches carry the joined uid in user_info. The recorded
                    // join entry still holds the signed value.
                    uid = (int) param[1] & 0xFFFFFFFFL;
                    recordValues("did_join_channel", new String[]{
                                    "channel_name",
                                    "uid",
                                    "elapsed"
                            },
                            param);
                    break;
                }
                case DID_REJOIN_CHANNEL: {
                    Object param[] = (Object[]) msg.obj;
                    // The first value here is stored under channel rather than channel_name as in
                    // the join record. The uid field is not updated on rejoin.
                    recordValues("did_rejoin_channel", new String[]{
                                    "channel",
                                    "uid",
                                    "elapsed"
                            },
                            param);
                    break;
                }
                case DID_OCCUR_WARNING: {
                    recordValue("did_occur_warning", "warning_code", msg.arg1, null, 0);
                    break;
                }
                case DID_OCCUR_ERROR: {
                    recordValue("did_occur_error", "error_code", msg.arg1, null, 0);
                    break;
                }
                case RTC_ENGINE_AUDIO_EFFECT_FINISH: {
                    recordValue("rtc_engine_audio_effect_finish", "sound_id", msg.arg1, null, 0);
                    break;
                }
                case DID_USER_JOINED_OF_UID: {
                    recordValue("did_joined_of_uid", "uid", msg.arg1, "elapsed", msg.arg2);
                    break;
                }
                case DID_USER_OFFLINE_OF_UID: {
                    recordValue("did_offline_of_uid", "uid", msg.arg1, "reason", msg.arg2);
                    break;
                }
                case DID_AUDIO_MUTED: {
                    recordValue("did_audio_muted", "uid", msg.arg1, "muted", msg.arg2);
                    break;
                }
                case RTC_CONNECTION_LOST: {
                    recordEvent("rtc_connection_lost");
                    break;
                }
                case RTC_CONNECTION_INTERRUPTED: {
                    recordEvent("rtc_connection_interrupted");
                    break;
                }
                case RTC_CONNECTION_BANNED: {
                    recordEvent("rtc_connection_banned");
                    break;
                }
                case NETWORK_QUALITY: {
                    recordValues("network_quality", new String[]{
                                    "uid",
                                    "tx_quality",
                                    "rx_quality"
                            },
                            (Object[]) msg.obj);
                    break;
                }
                case LASTMILE_QUALITY_MESSAGE: {
                    recordValue("lastmile_quality", "quality", msg.arg1, null, 0);
                    break;
                }
                // Both codes carry RtcStats and produce identical fields. They differ only in the
                // array key, which is did_leave_channel or report_rtc_stats depending on msg.what.
                case DID_LEAVE_CHANNEL:
                case REPORT_RTC_STATS: {
                    recordRtcStats(msg.what == DID_LEAVE_CHANNEL ? "did_leave_channel" : "report_rtc_stats",
                            (RtcStats) msg.obj);
                    break;
                }
                case ACTIVE_SPEAKER: {
                    recordValue("active_speaker", "speakerUid", msg.arg1, null, 0);
                    break;
                }
                case AUDIO_QUALITY_OF_UID: {
                    recordValues("audio_quality_of_uid", new String[]{
                                    "uid",
                                    "quality",
                                    "delay",
                                    "lost"
                            },
                            (Object[]) msg.obj);
                    break;
                }
                case AUDIO_INDICATION_SPEAKERS: {
                    recordSpeakers("audio_indication_speakers", msg.arg1, (AudioVolumeInfo[]) msg.obj);
                    break;
                }
                case DID_AUDIO_ROUTE_CHANGED: {
                    recordValue("did_audio_route_changed", "routing", msg.arg1, null, 0);
                    break;
                }
                case RTC_ENGINE_REQUEST_TOKEN: {
                    recordEvent("rtc_engine_request_token");
                    break;
                }
                case RECEIVE_STREAM_MESSAGE_FROM_UID: {
                    recordValue("receive_stream_message_from_uid", "uid", msg.arg1, "streamId", msg.arg2);
                    break;
                }
                case DID_OCCUR_STREAM_MESSAGE_ERROR_FROM_UID: {
                    recordValues("did_occur_stream_message_error_from_uid", new String[]{
                            "uid",
                            "streamId",
                            "error",
                            "missed",
                            "cached",
                    }, (Object[]) msg.obj);
                    break;
                }
                // Codes with no case record nothing but still reach the flush check below.
                default: {
                    break;
                }
            }

            // Flush collected events periodically
            if (SystemClock.elapsedRealtime() - lastSubmitTime > APM_SUBMIT_THRESHOLD) {
                // The check runs only when a message is handled, so a quiet batch waits for the
                // next event or stop(). With lastSubmitTime at 1000 ms, an event at 11000 ms does
                // not flush, because 10000 is not greater than the threshold. One at 11001 ms does
                // flush, and the batch includes that event because it was recorded above.
                submitReport();
            }
        }


        /**
         * Reuses the array already stored under key, so events of one kind pile up within a batch.
         * For example, two warnings before a flush give a did_occur_warning array of two objects.
         * The array is created and stored on first use, and payload is recreated if it is null.
         */
        private JSONArray getArray(String key) throws JSONException {
            if (payload == null) {
                payload = new JSONObject();
            }

            JSONArray array = payload.optJSONArray(key);

            if (array == null) {
                array = new JSONArray();
                payload.put(key, array);
            }
            return array;
        }

        /**
         * Records get a wall-clock time_stamp from currentTimeMillis. The flush interval uses
         * elapsedRealtime instead, so changes to the device clock do not shift batching.
         */
        private void recordEvent(String key) {
            try {
                JSONArray array = getArray(key);
                JSONObject object = new JSONObject();
                object.put("time_stamp", System.currentTimeMillis());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * A null or empty name2 stores only the first value; callers with a single value pass null
         * and 0. On JSONException the stack trace is printed and the event is dropped.
         */
        private void recordValue(String key, String name, int value, String name2, int value2) {
            try {
                JSONArray array = getArray(key);
                JSONObject object = new JSONObject();
                object.put("time_stamp", System.currentTimeMillis());
                object.put(name, value);
                if (name2 != null && name2.length() > 0) {
                    object.put(name2, value2);
                }
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Names and data are paired by index, so values must have at least as many entries as
         * names. Only JSONException is caught here, so a shorter array throws out of the handler.
         */
        private void recordValues(String key, String names[], Object values[]) {
            try {
                JSONArray array = getArray(key);
                JSONObject object = new JSONObject();
                object.put("time_stamp", System.currentTimeMillis());
                // Values are put as given, so boxed Integer, Short and String entries become JSON
                // numbers or strings. If put throws partway, the half-built object is never added,
                // because array.put comes last.
                for (int i = 0; i < names.length; i++) {
                    object.put(names[i], values[i]);
                }
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * stats must not be null, since only JSONException is caught and every field is read
         * directly from it.
         */
        private void recordRtcStats(String key, RtcStats stats) {
            try {
                JSONArray array = getArray(key);
                JSONObject object = new JSONObject();
                object.put("time_stamp", System.currentTimeMillis());
                object.put("duration", stats.totalDuration);
                object.put("tx_bytes", stats.txBytes);
                object.put("rx_bytes", stats.rxBytes);
                object.put("tx_audio_kbitrate", stats.txAudioKBitRate);
                object.put("rx_audio_kbitrate", stats.rxAudioKBitRate);
                object.put("user_count", stats.users);
                object.put("cpu_app_usage", stats.cpuAppUsage);
                object.put("cpu_total_usage", stats.cpuTotalUsage);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Each speaker becomes a uid and volume object in a nested speakers list. An empty
         * speakers array still records total_volume with an empty list.
         */
        private void recordSpeakers(String key, int totalVolume, AudioVolumeInfo[] speakers) {
            try {
                JSONArray array = getArray(key);
                JSONObject object = new JSONObject();
                object.put("time_stamp", System.currentTimeMillis());
                object.put("total_volume", totalVolume);
                JSONArray list = new JSONArray();
                for (int i = 0; i < speakers.length; i++) {
                    JSONObject speaker = new JSONObject();
                    speaker.put("uid", speakers[i].uid);
                    speaker.put("volume", speakers[i].volume);
                    list.put(speaker);
                }
                object.put("speakers", list);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * An early return leaves lastSubmitTime unchanged, so the next handled message is checked
         * against the older time again.
         */
        private void submitReport() {
            if (payload == null || payload.length() == 0) {
                return;
            }

            // The batch is stamped with the submit time, alongside the per-event time_stamp
            // values.
            try {
                payload.put("current_time_stamp", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // payload is replaced after every submit, so user_info is built fresh for each batch
            // from the current channelId, uid and clientRole.
            JSONObject userInfo = payload.optJSONObject("user_info");
            if (userInfo == null) {
                userInfo = new JSONObject();
                try {
                    userInfo.put("channel_id", channelId);
                    userInfo.put("uid", uid);
                    userInfo.put("client_role", clientRole);
                    payload.put("user_info", userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The listener only logs the result. Nothing is retried and the batch is not kept for
            // a later submit.
            apm.submit(appKey, payload, null, new com.renvozo.library.optimus.apm.ApmReporter.ApmListener() {

                @Override
                public void onComplete(boolean success, ApmResult apmResult) {
                    Log.i("ApmReporter", "submit complete, success: " + success);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onEntries(List<ApmEntry> list) {

                }

                @Override
                public void onProgress(int p, int t) {

                }
            });

            // A new object is started right after the submit call, whatever the result, and the
            // submitted one is not written again by this handler. Resetting lastSubmitTime
            // restarts the ten-second interval.
            payload = new JSONObject();
            lastSubmitTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * This value differs from every listener event code below, so handleMessage can tell the stop
     * request apart from events.
     */
    private static final int ON_STOP_APM = 0x00000044;

    /**
     * In milliseconds, because it is compared with differences of SystemClock.elapsedRealtime. 10
     * * 1000 means ten seconds.
     */
    private static final long APM_SUBMIT_THRESHOLD = 10 * 1000;

    // Listener events
    private static final int DID_JOIN_CHANNEL = 0x00000100;
    private static final int DID_REJOIN_CHANNEL = 0x00000101;
    private static final int DID_OCCUR_WARNING = 0x00000102;
    private static final int DID_OCCUR_ERROR = 0x00000103;
    private static final int DID_CAMERA_READY = 0x00000105;

    private static final int AUDIO_QUALITY_OF_UID = 0x00000108;
    private static final int DID_LEAVE_CHANNEL = 0x00000109;
    private static final int REPORT_RTC_STATS = 0x0000010a;
    private static final int AUDIO_INDICATION_SPEAKERS = 0x0000010b;
    private static final int NETWORK_QUALITY = 0x0000010c;
    private static final int LASTMILE_QUALITY_MESSAGE = 0x0000010d;

    private static final int DID_USER_JOINED_OF_UID = 0x0000010e;
    private static final int DID_USER_OFFLINE_OF_UID = 0x0000010f;
    private static final int DID_AUDIO_MUTED = 0x00000110;

    private static final int RTC_CONNECTION_LOST = 0x0000011a;
    private static final int RTC_CONNECTION_INTERRUPTED = 0x0000011b;
    private static final int RTC_CONNECTION_BANNED = 0x0000011c;
    private static final int RECEIVE_STREAM_MESSAGE_FROM_UID = 0x0000011e;
    private static final int DID_OCCUR_STREAM_MESSAGE_ERROR_FROM_UID = 0x0000011f;

    private static final int RTC_ENGINE_REQUEST_TOKEN = 0x00000123;

    private static final int DID_AUDIO_ROUTE_CHANGED = 0x00000124;
    private static final int ACTIVE_SPEAKER = 0x00000127;
    private static final int RTC_ENGINE_AUDIO_EFFECT_FINISH = 0x00000128;
}
