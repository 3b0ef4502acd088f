/*
 * Pairs a View that renders the anchor card, the link-mic seats, the follow state and the
 * permission prompt with a Presenter that receives clicks, arguments, back presses and permission
 * results from that View.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * MVP contract for the link-mic user info panel. LinkMicUserInfoFragment implements View.
 */
public interface LinkMicInfoContract {

    //V层接口
    interface View extends MvpView<Presenter> {

        void showLiveInfo(LiveInfoModel liveInfoModel, LiveRole liveRole);

        void setAnnouncement(String notice, long voiceId);

        /**
         * A null or empty list hides both seats in the fragment.
         */
        void showLinkUsers(List<LinkMicUserInfoModel> linkUsers);

        void setFollowed(boolean followed);

        void exitLiveRoom();

        void playFollowAnimation();

        void refreshLinkUsers(List<LinkMicUserInfoModel> linkUsers);

        /**
         * Slot 0 is the left seat and 1 the right; the fragment ignores any other value.
         */
        void updateLinkSlot(int position, int rippleLevel, boolean muted);

        void setAnchorVolume(int rippleLevel);

        void requestAudioPermission();
    }

    //P层接口
    interface Presenter extends MvpPresenter {

        /**
         * True for the left seat, false for the right.
         */
        void onLinkSlotClicked(boolean leftSlot);

        void setLiveInfo(LiveInfoModel liveInfoModel);

        void onFollowClicked();

        void onAnchorInfoClicked();

        void handleArguments(Bundle bundle);

        /**
         * The fragment returns this value from onBackPressed.
         */
        boolean isLinkMicActive();

        void onAudioPermissionGranted();

        /**
         * The fragment also calls this when permission was granted but the microphone is not
         * available.
         */
        void onAudioPermissionDenied();
    }
}
