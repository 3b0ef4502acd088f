/*
 * Defines the view and presenter roles for the multi-seat voice room panel. The view draws the
 * anchor card, the guest seats, speaking volumes, the announcement and the follow state. The
 * presenter receives seat taps, live-info changes, clicks on the anchor card and follow button,
 * and permission outcomes. Audio permission is a round trip: the presenter asks the view through
 * requestAudioPermission, and the view answers with onAudioPermissionGranted or
 * onAudioPermissionDenied.
 */
package com.renvozo.voicelive.module.live.room.linkmic.multitalk.contract;

import android.os.Bundle;
import android.util.SparseArray;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

public interface MultiTalkContract {

    interface View extends MvpView<Presenter> {
        void requestAudioPermission();

        void updateVolume(int volume);

        void setGuestList(SparseArray<LinkMicUserInfoModel> guestList);

        void showLiveInfo(LiveInfoModel liveInfoModel, LiveRole role);

        void updateGuest(LinkMicUserInfoModel guest);

        void updateGuestVolume(LinkMicUserInfoModel guest, int volume);

        void showAnnouncement(String content, long userId);

        void setFollowed(boolean isFollowed);

        void closeLive();

        void playFollowAnimation();
    }

    interface Presenter extends MvpPresenter {

        void onSeatSelected(int position);

        /**
         * The fragment calls this once, when it first creates its view, and passes its arguments
         * bundle holding the "live_stream_info" parcelable and the "live_role" serializable.
         */
        void restoreState(Bundle arguments);

        void onLiveInfoChanged(LiveInfoModel model);

        void onAnchorInfoClicked();

        void onAudioPermissionGranted();

        void onAudioPermissionDenied();

        /**
         * The fragment returns this value directly from its onBackPressed.
         */
        boolean isLinkMicActive();

        void onFollowClicked();
    }
}
