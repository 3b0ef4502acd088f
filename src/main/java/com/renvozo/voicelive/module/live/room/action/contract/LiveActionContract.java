/*
 * Defines both sides of an MVP pairing for the live room's action controls. The presenter receives
 * user actions and the room's arguments. The view exposes the display changes, permission requests
 * and room exit that the presenter drives. initWithArguments supplies the room state that the
 * other presenter calls read.
 */
package com.renvozo.voicelive.module.live.room.action.contract;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;

public interface LiveActionContract {

    interface LiveActionPresenter extends MvpPresenter {

        /**
         * Receives the room's arguments bundle. The presenter shown here reads the live info and
         * role from it, and its other actions depend on those values.
         */
        void initWithArguments(Bundle bundle);

        /**
         * 打开收到的礼物页，观众则打开送礼面板
         */
        void showReceivedGifts(FragmentManager fragmentManager);

        /**
         * 更新直播信息
         * @param liveInfo 直播信息
         */
        void updateLiveInfo(LiveInfoModel liveInfo);

        /**
         * 开关麦
         */
        void setMicrophoneMuted(boolean mute);

        /**
         * 打开连麦窗口
         */
        void showLinkMic();

        /**
         * 分享直播间
         */
        void shareLive();

        void refreshGiftSelector();

        /**
         * 关闭或者开启耳返
         */
        void toggleEarReturn();

        /**
         * 打开背景音乐页
         */
        void showBackgroundMusic();

        /**
         * 在连麦状态下，退出直播需要提示
         */
        boolean showExitLinkMicDialog();

        /**
         * 申请连麦排麦
         */
        void joinQueue();
    }

    interface LiveActionView extends MvpView<LiveActionPresenter> {

        void exitLiveRoom();

        void setRole(LiveRole liveRole);

        void setLinkMicStatus(boolean linked);

        /**
         * The headset state and the ear-return state are passed separately, so the view can show
         * the saved ear-return choice even while no headset is plugged in.
         */
        void setHeadsetState(boolean headsetOn, boolean earReturnOpen);

        void requestAudioPermission();

        void setLinkMicApplyVisible(boolean visible);

        void setLinkMicGuardVisible(boolean visible, boolean neverShowAgain);

        void setGuestMuted(boolean muted);

        /**
         * Redeclared so the presenter can show dialogs and panels through the view's fragment
         * manager without knowing the concrete view class.
         */
        @Override
        FragmentManager getFragmentManager();
    }
}
