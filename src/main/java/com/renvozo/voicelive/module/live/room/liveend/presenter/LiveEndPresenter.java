/*
 * Drives the live-end screen. loadArguments takes the live info from the fragment arguments and
 * shows the host at once. fetchLiveEndData then registers for the sticky background event and
 * requests the end statistics by voice id. Results reach the view only while it is attached, and
 * both outcomes are logged to the APM reporter. detachView clears the sticky background event and
 * unregisters from the event bus. loadArguments must run before fetchLiveEndData, since the fetch
 * does nothing without liveInfo.
 */
package com.renvozo.voicelive.module.live.room.liveend.presenter;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.utils.GsonUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.liveend.contract.LiveEndContract;
import com.renvozo.voicelive.module.live.room.liveend.event.BackgroundEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveEndPresenter extends BasePresenter<LiveEndContract.LiveEndView>
        implements LiveEndContract.LiveEndPresenterContract {

    private LiveInfoModel liveInfo;

    @Override
    public void loadArguments(Bundle arguments) {
        // With no attached view or no arguments, liveInfo stays null, and fetchLiveEndData then
        // returns without requesting anything.
        if (isViewAttached() && arguments != null) {
            liveInfo = arguments.getParcelable("live_info_model");
            view.showLiveEnd(null, liveInfo);
        }
    }

    @Override
    public void fetchLiveEndData() {
        if (liveInfo == null) {
            return;
        }

        // Registering for a sticky subscription delivers an already posted BackgroundEvent right
        // away, on the main thread.
        EventBus.getDefault().register(this);

        LiveRoomApi.requestLiveEnd(String.valueOf(liveInfo.getVoiceId()), data -> {
            if (isViewAttached()) {
                view.showLiveEnd(data, liveInfo);
            }
            // Logged whether or not the view is still attached, with the response serialized to
            // JSON.
            ApmReporter.getInstance().log("voice", "live end " + liveInfo.getVoiceId() + " " + GsonUtils.toJson(data));
        }, (responseCode, message, errorData) -> {
            if (isViewAttached()) {
                ToastUtils.showToast(message);
            }
            ApmReporter.getInstance().log("voice", "live end failed " + liveInfo.getVoiceId());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBackgroundEvent(BackgroundEvent event) {
        if (event.getBitmap() != null) {
            view.showBackground(event.getBitmap());
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removing the sticky event keeps this background from being handed to the next subscriber
        // that registers.
        EventBus.getDefault().removeStickyEvent(BackgroundEvent.class);
        EventBus.getDefault().unregister(this);

    }
}
