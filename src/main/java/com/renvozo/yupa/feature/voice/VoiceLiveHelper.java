/*
 * Static entry points into the voice-live module. They report whether a live room is active,
 * return the current LiveInfoModel, post a RoomEvent on the default EventBus, and add or remove
 * release and join-channel listeners. Each listener call fetches the view from
 * LiveViewManager.getView() again rather than holding a reference to it.
 */
package com.renvozo.yupa.feature.voice;

import com.renvozo.voicelive.common.manager.LiveManager;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.feature.live.listener.JoinChannelListener;
import com.renvozo.voicelive.feature.live.listener.ReleaseListener;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.live.event.RoomEvent;

import org.greenrobot.eventbus.EventBus;

public class VoiceLiveHelper {

    public static boolean isInLiveRoom() {
        // True only when the view reports it is living and LiveManager also holds live info; if
        // either is missing, the result is false.
        return LiveViewManager.getView().isLiving() && LiveManager.getInstance().getLiveInfo() != null;
    }

    public static LiveInfoModel getCurrentLiveInfo() {
        // May be null; isInLiveRoom checks for that null to decide whether a room is active.
        return LiveManager.getInstance().getLiveInfo();
    }

    /**
     * post room event
     */
    public static void postRoomEvent() {
        EventBus.getDefault().post(new RoomEvent());
    }

    /**
     * add state listener
     */
    public static void addStateListener(ReleaseListener stateChangeListener) {
        // Pass the same listener instance to removeStateListener to unregister it.
        LiveViewManager.getView().addReleaseListener(stateChangeListener);
    }

    /**
     * remove state listener
     */
    public static void removeStateListener(ReleaseListener stateChangeListener) {
        LiveViewManager.getView().removeReleaseListener(stateChangeListener);
    }

    /**
     * add live callback
     */
    public static void addLiveCallback(JoinChannelListener callback) {
        // Pairs with removeLiveCallback, which needs the same JoinChannelListener instance.
        LiveViewManager.getView().addJoinChannelListener(callback);
    }

    /**
     * remove live callback
     */
    public static void removeLiveCallback(JoinChannelListener callback) {
        LiveViewManager.getView().removeJoinChannelListener(callback);
    }
}
