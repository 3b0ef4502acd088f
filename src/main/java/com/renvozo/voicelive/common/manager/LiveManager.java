/*
 * Singleton that ties the voice live session to the app's activity lifecycle. observeActivities
 * installs a listener on ActivityTracker: attach runs when the first tracked activity appears and
 * detach when the list becomes empty. Between the two it receives room and push-stream close
 * events from EventBus and join and release callbacks from LiveViewManager's view, while startLive
 * and closeLive set and clear the current live info and role. detach tears everything down and
 * drops the singleton, so the next tracked activity builds a new one.
 */
package com.renvozo.voicelive.common.manager;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.live.agora.loader.AgoraLoader;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.manager.live.service.VoiceLiveService;
import com.renvozo.voicelive.common.manager.live.service.event.LiveClosedEvent;
import com.renvozo.voicelive.common.manager.live.service.event.LiveRoleEvent;
import com.renvozo.voicelive.common.manager.network.NetworkMonitor;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.feature.live.controller.JoinChannelState;
import com.renvozo.voicelive.feature.live.listener.JoinChannelListener;
import com.renvozo.voicelive.feature.live.listener.ReleaseListener;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.live.event.PushStreamClosedEvent;
import com.renvozo.voicelive.module.live.room.live.event.RoomEvent;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * LiveManager用来监听应用内Activity变化
 */
public class LiveManager implements ReleaseListener, JoinChannelListener {

    private static LiveManager instance;

    /**
     * Set by startLive and cleared by closeLive, along with liveRole.
     */
    private LiveInfoModel liveInfo;
    private LiveRole liveRole;

    /**
     * Size of the tracked list at the previous callback, used to spot the first activity
     * appearing.
     */
    private int activityCount = 0;
    /**
     * A Handler built with no Looper binds to the constructing thread; here that is the main
     * thread running onActivityCreated.
     */
    private Handler handler = new Handler();

    private LiveManager() {
        // Both listeners are removed again in detach.
        LiveViewManager.getView().addJoinChannelListener(this);
        LiveViewManager.getView().addReleaseListener(this);
    }

    void observeActivities() {
        ActivityTracker.getInstance().setListener(list -> {
            // Counts 0 to 1 attach; 1 to 2 and 2 to 1 do nothing; 1 to 0 detaches.
            if (activityCount == 0 && list.size() == 1) {
                attach();
            } else if (list.isEmpty()) {
                detach();
            }
            activityCount = list.size();
        });
    }

    @Override
    public void onJoinChannel(JoinChannelState state) {
        // Only JOINED acts; with no resumed voice live activity nothing is shown.
        if (state == JoinChannelState.JOINED) {
            BaseVoiceLiveActivity activity = ActivityTracker.getInstance().getResumedActivity();
            if (activity == null) {
                return;
            }
            handler.post(ActivityPoster.create(activity));
        }
    }

    @Override
    public void release() {
        // While LiveNavigator.linkingMic is true, a release leaves the live session open.
        if (LiveNavigator.linkingMic) {
            return;
        }
        closeLive();
    }

    public static LiveManager getInstance() {
        if (instance == null) {
            synchronized (LiveManager.class) {
                if (instance == null) {
                    instance = new LiveManager();
                }
            }
        }
        return instance;
    }

    private void attach() {
        // The only registration; detach unregisters.
        EventBus.getDefault().register(this);

        // Calls AgoraLoader.load with no callback unless the host is the yupa package or the
        // loader reports it has already loaded.
        if (!YupaAppChecker.isYupaApp() && !AgoraLoader.getInstance().isLoaded()) {
            AgoraLoader.getInstance().load(null);
        }
        NetworkMonitor.start();
    }

    public LiveInfoModel getLiveInfo() {
        return liveInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveSuccess(RoomEvent roomEvent) {
        closeLive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveClosePushEvent(PushStreamClosedEvent event) {
        // Closes only when the event carries a device id that differs from this device's; an empty
        // id or this device's own id is ignored.
        if (!TextUtils.isEmpty(event.getDeviceId()) && !event.getDeviceId().equals(ScreenUtils.getSystemDeviceId())) {
            closeLive();
            return;
        }
    }


    public void startLive(@NonNull LiveInfoModel liveInfo, LiveRole liveRole) {
        this.liveInfo = liveInfo;
        this.liveRole = liveRole;
        // The service is started before the role is posted and the view prepared and started.
        MTVoiceLive.getApplication().startService(new Intent(MTVoiceLive.getApplication(), VoiceLiveService.class));
        // Posted sticky, so subscribers that register later still receive the current role.
        EventBus.getDefault().postSticky(new LiveRoleEvent(this.liveRole));
        LiveViewManager.getView().prepare();
        LiveViewManager.getView().startLive(this.liveInfo, this.liveRole);
    }

    private void closeLive() {
        LiveViewManager.getView().closeLive();
        // LiveClosedEvent is posted after the view has closed, then the stored info and role are
        // cleared.
        EventBus.getDefault().post(new LiveClosedEvent());
        this.liveInfo = null;
        this.liveRole = null;
    }

    private void detach() {
        EventBus.getDefault().unregister(this);

        LiveNavigator.reset();
        NetworkMonitor.stop();
        // With the listener cleared, the next onActivityCreated calls getInstance again, which
        // builds a new manager because instance is nulled at the end of this method.
        ActivityTracker.getInstance().setListener(null);
        LiveViewManager.getView().removeJoinChannelListener(this);
        LiveViewManager.getView().removeReleaseListener(this);

        closeLive();
        // Stopping the service and resetting LiveViewManager are run 200 ms after closeLive rather
        // than at once.
        handler.postDelayed(() -> {
            MTVoiceLive.getApplication().stopService(new Intent(MTVoiceLive.getApplication(), VoiceLiveService.class));
            LiveViewManager.reset();
        }, 200);
        ApmReporter.getInstance().log("voice", "---- detachVoiceLive ----");
        ApmReporter.getInstance().flush();
        instance = null;
    }

}
