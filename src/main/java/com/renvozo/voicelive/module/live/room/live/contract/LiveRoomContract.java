/*
 * Declares the paired presenter and view interfaces for a live room screen in an MVP split. The
 * presenter takes the launching Intent, starts the room and asks to close it. The view is typed to
 * that presenter through MvpView and exposes UI updates such as live info, loading state, comment
 * layout offset and the cover bitmap.
 */
package com.renvozo.voicelive.module.live.room.live.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;

public interface LiveRoomContract {

    interface LiveRoomPresenter extends MvpPresenter {

        void handleIntent(Intent intent);

        void start();

        void requestCloseRoom();
    }

    interface LiveRoomView extends MvpView<LiveRoomPresenter> {
        void updateCommentLayout(int move);

        void setLiveInfo(LiveInfoModel liveInfo);

        /**
         * Unlike setLiveInfo, this also receives a LiveRole along with the info.
         */
        void setLiveInfoWithRole(LiveInfoModel liveInfo, LiveRole role);

        void setLoadingVisible(boolean visible);

        /**
         * Whether to show the loading dialog and whether its message is visible arrive as separate
         * arguments rather than one combined value.
         */
        void showLoadingDialog(boolean show, boolean messageVisible);

        /**
         * The only view method here that hands a value back to its caller instead of returning
         * void.
         */
        Bitmap getCover();

        void showLiveInfo(LiveInfoModel liveInfo, LiveRole role);

        void hideLinkMicGuard();

        void removeSelf();
    }
}
