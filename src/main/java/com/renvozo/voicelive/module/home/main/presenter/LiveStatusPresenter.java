/*
 * Watches live-room state on behalf of the feed fragment's activity. The constructor installs a
 * back handler and registers this object as a release listener. While LiveViewManager's view
 * reports living, the back handler shows a confirm dialog and returns true. bind and unbind add
 * and remove the EventBus subscription, and unbind also removes the release listener. Room events
 * and release callbacks hide the activity's live window when the fragment view is active; a
 * push-stream-closed event from another device shows a single notice dialog.
 */
package com.renvozo.voicelive.module.home.main.presenter;

import android.text.TextUtils;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.lifecycle.ViewComponent;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.feature.live.listener.ReleaseListener;
import com.renvozo.voicelive.module.home.main.ui.VoiceLiveFeedFragment;
import com.renvozo.voicelive.module.live.room.live.event.PushStreamClosedEvent;
import com.renvozo.voicelive.module.live.room.live.event.RoomEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//监听直播相关状态
public class LiveStatusPresenter extends ViewComponent implements ReleaseListener {

    private final VoiceLiveFeedFragment fragment;
    /**
     * Kept so that a second event arriving while the notice is still showing does not stack
     * another dialog.
     */
    private HintDialog otherDeviceDialog;

    public LiveStatusPresenter(VoiceLiveFeedFragment fragment) {
        this.fragment = fragment;
        this.fragment.getVoiceLiveActivity().addBackHandler(() -> {
            if (LiveViewManager.getView().isLiving()) {
                showListeningLiveDialog();
                return true;
            }
            return false;
        });
        // Added once in the constructor and removed in unbind.
        LiveViewManager.getView().addReleaseListener(this);
    }

    private void showListeningLiveDialog() {
        new HintDialog.Builder(fragment.getHostActivity())
                .setMessage(R.string.voice_listening_live_hint)
                .setOkButton(R.string.voice_button_ok, view -> {
                    // Confirming closes the feed page; the cancel listener does nothing beyond the
                    // dialog's own handling.
                    fragment.closePage();
                })
                .setCancelButton(R.string.voice_cancel, v -> {})
                .build()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveSuccess(RoomEvent event) {
        if (fragment != null && fragment.isViewActive()) {
            fragment.getVoiceLiveActivity().hideLiveWindow();
        }
    }

    //当前页面 && 不是同设备，收到关闭推流事件，弹框提醒
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveClosePushEvent(PushStreamClosedEvent event) {
        // Events with an empty device id, or with this device's own id, are ignored.
        if (fragment != null && fragment.isViewActive() && !TextUtils.isEmpty(event.getDeviceId())
                && !event.getDeviceId().equals(ScreenUtils.getSystemDeviceId())) {
            if (otherDeviceDialog != null && otherDeviceDialog.isShowing()) {
                return;
            }
            otherDeviceDialog = new HintDialog.Builder(fragment.getHostActivity())
                    .setMessage(R.string.voice_stop_stream_by_other_device)
                    .setOkButton(R.string.voice_ok, null)
                    .build();
            otherDeviceDialog.show();
        }
    }

    @Override
    public void release() {
        if (fragment.isViewActive()) {
            fragment.getVoiceLiveActivity().hideLiveWindow();
        }
    }

    @Override
    public void bind() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
        // Release callbacks stop only here; bind does not add the listener back.
        LiveViewManager.getView().removeReleaseListener(this);
    }

}
