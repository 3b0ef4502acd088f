/*
 * Backs the host's announcement dialog: initData takes the live id and any current announcement
 * from the dialog's arguments and shows that text, and publish sends new text for that live id
 * through LiveRoomApi, then reports the outcome to the view. The live id is kept in a field, so
 * initData has to run before publish.
 */
package com.renvozo.voicelive.module.live.room.announcement.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.module.live.room.announcement.contract.AnnouncementContract;
import com.renvozo.voicelive.sdk.MTVoiceLive;

/**
 * 主播端公告栏的 Presenter
 */

public class AnnouncementPresenter extends BasePresenter<AnnouncementContract.View> implements AnnouncementContract.Presenter {
    /**
     * Stays 0 when initData gets no bundle or the bundle lacks "args_live_id", because
     * Bundle.getLong returns 0 for a missing key.
     */
    private long mLiveId = 0;

    @Override
    public void initData(Bundle args) {
        if (args != null) {
            String announcment = args.getString("args_announcement");
            mLiveId = args.getLong("args_live_id");

            if (!TextUtils.isEmpty(announcment) && isViewAttached()) {
                view.showAnnouncement(announcment, false);
            }
        }
    }

    @Override
    public void publish(String text) {
        LiveRoomApi.updateAnnouncement(mLiveId, text, data -> {
            if (isViewAttached()) {
                view.onPublishResult(MTVoiceLive.getApplication().getString(R.string.voice_notice_room_pub_succ), true);
            }
        }, (code, msg, ex) -> {
            // The failure callback passes the message it receives straight to the view, which uses
            // it as the toast text.
            if (isViewAttached()) {
                view.onPublishResult(msg, false);
            }
        });
    }
}
