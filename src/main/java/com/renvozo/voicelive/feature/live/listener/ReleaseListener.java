/*
 * Callback run for each registration whenever LiveControllerBase.release is called.
 */
package com.renvozo.voicelive.feature.live.listener;

public interface ReleaseListener {

    void release();
}
