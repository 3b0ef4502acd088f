/*
 * Callback given the speakers map of integer keys and values, passed unchanged by
 * LiveControllerBase.onVolumes.
 */
package com.renvozo.voicelive.feature.live.listener;

import java.util.concurrent.ConcurrentHashMap;

public interface VolumeListener {

    void onVolumes(final ConcurrentHashMap<Integer, Integer> speakers);

}
