/*
 * Declares the live voice controller contract: prepare the RTC engine, join a channel with a
 * LiveInfoModel and role, control accompaniment mixing, and register listeners for messages,
 * release, channel joins, volume and mixing end. It also toggles the microphone and ear return and
 * tears the controller down. LiveViewManager hands out a single instance, a LiveRtcController, and
 * calls destroy on it when reset.
 */
package com.renvozo.voicelive.feature.live;

import android.support.annotation.NonNull;

import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.feature.live.listener.JoinChannelListener;
import com.renvozo.voicelive.feature.live.listener.MessageListener;
import com.renvozo.voicelive.feature.live.listener.ReleaseListener;
import com.renvozo.voicelive.feature.live.listener.StartListener;
import com.renvozo.voicelive.feature.live.listener.VolumeListener;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;

public interface LiveView {

    /** 创建rtc引擎 */
    void prepare();

    /** 加入直播间频道 */
    void startLive(@NonNull final LiveInfoModel liveInfo, final LiveRole role);

    /** 离开频道 */
    void closeLive();

    /** 播放伴奏: mixes the file into the outgoing audio, cycle times */
    boolean startAudioMixing(String filePath, int cycle);

    /** 伴奏音量 */
    void adjustAudioMixingVolume(int volume);

    /** 暂停伴奏 */
    void pauseAudioMixing();

    /** 继续伴奏: true when mixing resumed */
    boolean resumeAudioMixing();

    /** 停止伴奏 */
    void stopAudioMixing();

    /** 伴奏播放位置 (ms) */
    int getAudioMixingCurrentPosition();

    /**
     * Listener registration comes in add and remove pairs, one pair per event kind.
     */
    void addMessageListener(MessageListener messageListener);

    void removeMessageListener(MessageListener messageListener);

    void addReleaseListener(ReleaseListener releaseListener);

    void removeReleaseListener(ReleaseListener releaseListener);

    void addJoinChannelListener(final JoinChannelListener joinChannelListener);

    void removeJoinChannelListener(final JoinChannelListener joinChannelListener);

    void addVolumeListener(final VolumeListener volumeListener);

    void removeVolumeListener(final VolumeListener volumeListener);

    /**
     * The mixing-finished listener is typed as StartListener.
     */
    void addAudioMixingFinishedListener(StartListener audioMixingFinishedListener);

    void removeAudioMixingFinishedListener(StartListener audioMixingFinishedListener);

    /** 是否在频道中 */
    boolean isLiving();

    /**
     * Declared next to the mixing-finished listener methods, which cover the same event.
     */
    void onAudioMixingFinished();

    /**
     * Separate from destroy; LiveViewManager.reset calls destroy only.
     */
    void release();

    /**
     * 开关麦克风: true 为开麦 (麦克风打开)
     *
     * @param enabled
     */
    void setMicrophoneEnabled(boolean enabled);

    /**
     * 设置耳返
     *
     * @param open
     */
    void setEarReturnEnabled(boolean open);

    //切换通话模式
    boolean switchLinkMic(boolean turnOn);

    //销毁rtc
    void destroy();
}
