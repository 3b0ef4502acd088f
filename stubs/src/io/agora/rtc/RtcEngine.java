/*
 * Stand-in for the Agora RTC SDK (2.x API as the app calls it), written from the app's calls. There
 * is no media: a channel is the set of engines of this process that joined it by name, so the
 * callbacks follow what the engines do. Join and leave report to the handler and to the other
 * users; only broadcasters are seen by the others (audience users are not); role changes, local
 * mute and publishing report as the SDK does. Every enableAudioVolumeIndication interval a joined
 * engine reports the broadcasters of its channel that are heard: a broadcaster that hasn't muted its
 * stream is heard at its recording volume (0-400) scaled to 0-255, plus its mixing volume (0-100 of
 * 255) while a file is mixed (the local user as uid 0). Audio
 * mixing plays a file whose length counts as 128 kbit/s audio: its position advances with the clock
 * (SystemClock.elapsedRealtime), pause and resume hold and restart it, and after the asked number
 * of cycles (-1: no end) it stops and reports onAudioMixingFinished. Callbacks run on each engine's
 * own thread.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import io.agora.rtc.live.LiveTranscoding;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RtcEngine {

    private static final int ERR_FAILED = -1;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_READY = -3;
    private static final int ERR_REFUSED = -5;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final int USER_OFFLINE_QUIT = 0;
    private static final int USER_OFFLINE_BECOME_AUDIENCE = 2;
    private static final long MIXING_BYTES_PER_MS = 128 / 8;

    /** channel name -> the engines in it; every engine's channel state is guarded by this map */
    private static final Map<String, Set<RtcEngine>> CHANNELS = new HashMap<>();
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private static final Random RANDOM = new Random();

    private final IRtcEngineEventHandler handler;
    private final HandlerThread thread;
    private final Handler events;

    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean localMuted;
    private int recordingVolume = 100;
    private int volumeInterval;
    private final Runnable volumeTick = this::reportVolumes;

    private String mixingFile;
    private long mixingDuration;
    private int mixingCycles;
    private long mixingStartedAt;
    private long mixingPausedAt = -1;
    private int mixingVolume = 100;
    private final Runnable mixingEnd = this::checkMixingEnd;

    private LiveTranscoding transcoding;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
        thread = new HandlerThread("rtc-engine");
        thread.start();
        events = new Handler(thread.getLooper());
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("RtcEngine.create needs a context and an app id");
        }
        RtcEngine engine = new RtcEngine(handler);
        synchronized (CHANNELS) {
            ENGINES.add(engine);
        }
        return engine;
    }

    /** Shuts the SDK down: every engine leaves its channel (the others see it go) and stops. */
    public static void destroy() {
        List<RtcEngine> engines;
        synchronized (CHANNELS) {
            engines = new ArrayList<>(ENGINES);
            ENGINES.clear();
        }
        for (RtcEngine engine : engines) {
            engine.leave(false);
            engine.thread.quitSafely();
        }
    }

    /**
     * The profile is ignored here and 0 is returned. In the SDK it chooses communication or live
     * broadcasting, but this stub's channels always hide audience users, as in live broadcasting.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    /**
     * Both arguments are ignored here, while the SDK uses them to set audio quality and scenario.
     */
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    /**
     * smooth is ignored in this stub, while the SDK uses it to smooth the reported levels.
     */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        synchronized (CHANNELS) {
            volumeInterval = interval;
            events.removeCallbacks(volumeTick);
            if (channel != null && interval > 0) {
                events.postDelayed(volumeTick, interval);
            }
        }
        return 0;
    }

    /**
     * token and optionalInfo are ignored, so no token is checked as the SDK does, and every
     * callback posted here passes 0 as its elapsed argument.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_ARGUMENT;
        }
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            Set<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new LinkedHashSet<>();
                CHANNELS.put(channelName, members);
            }
            uid = optionalUid != 0 ? optionalUid : newUid(members);
            others = new ArrayList<>(members);
            members.add(this);
            channel = channelName;
            joinedAt = SystemClock.elapsedRealtime();
            final String joined = channelName;
            final int self = uid;
            events.post(() -> handler.onJoinChannelSuccess(joined, self, 0));
            for (RtcEngine other : others) {
                if (other.role == Constants.CLIENT_ROLE_BROADCASTER) {
                    final int otherUid = other.uid;
                    events.post(() -> handler.onUserJoined(otherUid, 0));
                }
            }
            if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                for (RtcEngine other : others) {
                    other.events.post(() -> other.handler.onUserJoined(self, 0));
                }
            }
            if (volumeInterval > 0) {
                events.postDelayed(volumeTick, volumeInterval);
            }
        }
        return 0;
    }

    public int leaveChannel() {
        leave(true);
        return 0;
    }

    public int setClientRole(int newRole) {
        if (newRole != Constants.CLIENT_ROLE_BROADCASTER && newRole != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            int oldRole = role;
            role = newRole;
            if (channel == null || oldRole == newRole) {
                return 0;
            }
            events.post(() -> handler.onClientRoleChanged(oldRole, newRole));
            final int self = uid;
            for (RtcEngine other : CHANNELS.get(channel)) {
                if (other == this) {
                    continue;
                }
                if (newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                    other.events.post(() -> other.handler.onUserJoined(self, 0));
                } else {
                    other.events.post(() -> other.handler.onUserOffline(self, USER_OFFLINE_BECOME_AUDIENCE));
                }
            }
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (CHANNELS) {
            if (localMuted == muted) {
                return 0;
            }
            localMuted = muted;
            if (channel != null && role == Constants.CLIENT_ROLE_BROADCASTER) {
                final int self = uid;
                for (RtcEngine other : CHANNELS.get(channel)) {
                    if (other != this) {
                        other.events.post(() -> other.handler.onUserMuteAudio(self, muted));
                    }
                }
            }
        }
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            recordingVolume = volume;
        }
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        if (transcoding == null) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            this.transcoding = transcoding;
            if (channel != null) {
                events.post(handler::onTranscodingUpdated);
            }
        }
        return 0;
    }

    /**
     * No stream is pushed here: given a channel, the broadcaster role and, when transcodingEnabled
     * is set, a stored transcoding, onStreamPublished reports error 0 at once.
     */
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (TextUtils.isEmpty(url)) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            if (channel == null || role != Constants.CLIENT_ROLE_BROADCASTER) {
                return ERR_REFUSED;
            }
            if (transcodingEnabled && transcoding == null) {
                return ERR_NOT_READY;
            }
        }
        events.post(() -> handler.onStreamPublished(url, 0));
        return 0;
    }

    /**
     * loopback and replace are ignored, so a mixed file always adds to what the others hear, where
     * the SDK with loopback true plays it to the local user only. filePath must name a local
     * non-empty file, so a URL fails here.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile() || file.length() == 0 || cycle == 0 || cycle < -1) {
            return ERR_FAILED;
        }
        synchronized (CHANNELS) {
            mixingFile = filePath;
            // The length comes from the file size, not from decoding: at 16 bytes per ms a
            // 160,000-byte file lasts 10,000 ms.
            mixingDuration = Math.max(1, file.length() / MIXING_BYTES_PER_MS);
            mixingCycles = cycle;
            mixingStartedAt = SystemClock.elapsedRealtime();
            mixingPausedAt = -1;
            scheduleMixingEnd();
        }
        return 0;
    }

    public int stopAudioMixing() {
        synchronized (CHANNELS) {
            mixingFile = null;
            events.removeCallbacks(mixingEnd);
        }
        return 0;
    }

    public int pauseAudioMixing() {
        synchronized (CHANNELS) {
            if (mixingFile == null) {
                return ERR_FAILED;
            }
            if (mixingPausedAt < 0) {
                mixingPausedAt = SystemClock.elapsedRealtime();
                events.removeCallbacks(mixingEnd);
            }
        }
        return 0;
    }

    public int resumeAudioMixing() {
        synchronized (CHANNELS) {
            if (mixingFile == null) {
                return ERR_FAILED;
            }
            if (mixingPausedAt >= 0) {
                mixingStartedAt += SystemClock.elapsedRealtime() - mixingPausedAt;
                mixingPausedAt = -1;
                scheduleMixingEnd();
            }
        }
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            mixingVolume = volume;
        }
        return 0;
    }

    /** The position in the file being mixed, in ms; 0 when nothing is mixed. */
    public int getAudioMixingCurrentPosition() {
        synchronized (CHANNELS) {
            if (mixingFile == null) {
                return 0;
            }
            return (int) (mixingElapsed() % mixingDuration);
        }
    }

    private long mixingElapsed() {
        long now = mixingPausedAt >= 0 ? mixingPausedAt : SystemClock.elapsedRealtime();
        return now - mixingStartedAt;
    }

    private void scheduleMixingEnd() {
        events.removeCallbacks(mixingEnd);
        if (mixingCycles > 0) {
            events.postDelayed(mixingEnd, Math.max(0, mixingDuration * mixingCycles - mixingElapsed()));
        }
    }

    private void checkMixingEnd() {
        synchronized (CHANNELS) {
            if (mixingFile == null || mixingPausedAt >= 0) {
                return;
            }
            if (mixingElapsed() < mixingDuration * mixingCycles) {
                scheduleMixingEnd();
                return;
            }
            mixingFile = null;
        }
        handler.onAudioMixingFinished();
    }

    private void leave(boolean report) {
        synchronized (CHANNELS) {
            events.removeCallbacks(volumeTick);
            mixingFile = null;
            events.removeCallbacks(mixingEnd);
            if (channel == null) {
                return;
            }
            Set<RtcEngine> members = CHANNELS.get(channel);
            // Only totalDuration, in whole seconds, and users, counted before this engine is
            // removed, are filled in; the SDK's other stats stay at their defaults.
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
            stats.users = members.size();
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            if (role == Constants.CLIENT_ROLE_BROADCASTER) {
                final int self = uid;
                for (RtcEngine other : members) {
                    other.events.post(() -> other.handler.onUserOffline(self, USER_OFFLINE_QUIT));
                }
            }
            channel = null;
            if (report) {
                events.post(() -> handler.onLeaveChannel(stats));
            }
        }
    }

    private void reportVolumes() {
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        int total = 0;
        synchronized (CHANNELS) {
            if (channel == null || volumeInterval <= 0) {
                return;
            }
            for (RtcEngine member : CHANNELS.get(channel)) {
                int volume = member.heardVolume();
                if (volume > 0) {
                    IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                    info.uid = member == this ? 0 : member.uid;
                    info.volume = volume;
                    speakers.add(info);
                    total = Math.max(total, volume);
                }
            }
            events.postDelayed(volumeTick, volumeInterval);
        }
        handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), total);
    }

    private int heardVolume() {
        if (role != Constants.CLIENT_ROLE_BROADCASTER || localMuted) {
            return 0;
        }
        int mixing = mixingFile != null && mixingPausedAt < 0 ? mixingVolume * 255 / 100 : 0;
        return Math.min(255, recordingVolume * 255 / 400 + mixing);
    }

    private static int newUid(Set<RtcEngine> members) {
        while (true) {
            int candidate = 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            boolean used = false;
            for (RtcEngine member : members) {
                used |= member.uid == candidate;
            }
            if (!used) {
                return candidate;
            }
        }
    }
}
