package com.renvozo.library.im.login;

/**
 * 信封消息监听器。
 */
public interface EnvelopeListener {

    /**
     * 获取到新的信封消息。
     */
    void onEnvelope(Envelope response);
}
