package com.renvozo.voicelive.feature.live.listener;

public interface StartListener {

    /**
     * LiveControllerBase.onAudioMixingFinished calls this on every registered listener, in registration order.
     */
    void onAudioMixingFinished();
}
