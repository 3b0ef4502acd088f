/*
 * Callback that receives the JoinChannelState each time LiveControllerBase dispatches a join
 * event.
 */
package com.renvozo.voicelive.feature.live.listener;

import com.renvozo.voicelive.feature.live.controller.JoinChannelState;

public interface JoinChannelListener {

    void onJoinChannel(JoinChannelState state);
}
