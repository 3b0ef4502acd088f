/*
 * Callback to which LiveControllerBase.showMessage forwards the message text and its long-display
 * flag.
 */
package com.renvozo.voicelive.feature.live.listener;

public interface MessageListener {

    void showMessage(String message, boolean isLongTime);

}
