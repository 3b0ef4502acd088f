/*
 * Reacts to any envelope from the IM engine by logging it and posting a KickedOutEvent on the
 * default EventBus; the envelope's contents are never inspected.
 */
package com.renvozo.yupa.feature.chat.socket;

import com.renvozo.library.im.login.Envelope;
import com.renvozo.library.im.login.EnvelopeListener;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.yupa.feature.chat.event.KickedOutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户被踢下线
 */
public class KickOutListener implements EnvelopeListener {
    @Override
    public void onEnvelope(Envelope envelope) {
        LogUtils.logError("socket   账户被踢 -- ");
        EventBus.getDefault().post(new KickedOutEvent());
    }
}
