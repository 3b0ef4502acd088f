package com.renvozo.voicelive.feature.live;

import android.support.annotation.NonNull;

import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.feature.live.listener.JoinChannelListener;
import com.renvozo.voicelive.feature.live.listener.MessageListener;
import com.renvozo.voicelive.feature.live.listener.ReleaseListener;
import com.renvozo.voicelive.feature.live.listener.StartListener;
import com.renvozo.voicelive.feature.live.listener.VolumeListener;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;

/**
 * LiveViewManager hands out one shared LiveRtcController as this view. After LiveViewManager.reset
 * calls destroy, the next getView builds a new one.
 */
public interface LiveView {

    boolean checkPermission(String msg, int event);

    void showLiveInfo(@NonNull final LiveInfoModel mInfoModel, final LiveRole role);

    void setState(int state);

    void addTimerListener(MessageListener timerListener);

    void removeTimerListener(MessageListener timerListener);

    void addListener(ReleaseListener releaseListener);

    void removeListener(ReleaseListener releaseListener);

    void addErrorListener(final JoinChannelListener joinChannelListener);

    void removeErrorListener(final JoinChannelListener joinChannelListener);

    void addSettingsListener(final VolumeListener settingListener);

    void removeSettingsListener(final VolumeListener settingListener);

    void addStateListener(StartListener stateListener);

    void removeStateListener(StartListener stateListener);


    boolean isPlaying();

    boolean isRunning();

    void pause();

    void start();

    void stop();

    void release();

    int getVolume();

    /**
     * 设置静音
     *
     * @param isMuted
     */
    void setMuted(boolean isMuted);

    /**
     * 设置耳返
     *
     * @param open
     */
    void setEarReturn(boolean open);

    //切换通话模式
    boolean toggleLinkMic(boolean turnOn);

    //销毁rtc
    void destroy();
}
