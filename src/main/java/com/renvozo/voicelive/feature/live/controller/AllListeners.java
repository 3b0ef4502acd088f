/*
 * Combines the five live listener interfaces into one package-private type, so LiveControllerBase
 * can take every event kind that it passes on to listeners.
 */
package com.renvozo.voicelive.feature.live.controller;

import com.renvozo.voicelive.feature.live.listener.JoinChannelListener;
import com.renvozo.voicelive.feature.live.listener.MessageListener;
import com.renvozo.voicelive.feature.live.listener.ReleaseListener;
import com.renvozo.voicelive.feature.live.listener.StartListener;
import com.renvozo.voicelive.feature.live.listener.VolumeListener;

interface AllListeners extends ReleaseListener, StartListener, MessageListener, JoinChannelListener, VolumeListener {
}
