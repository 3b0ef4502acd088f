/*
 * Pairs the announcement presenter and view: the presenter starts from a Bundle and publishes
 * text, and the view shows an announcement and receives each publish result with a message and a
 * success flag.
 */
package com.renvozo.voicelive.module.live.room.announcement.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

public class AnnouncementContract {

    public interface Presenter extends MvpPresenter {
        void initData(Bundle args);

        void publish(String text);
    }

    public interface View extends MvpView<Presenter> {
        void showAnnouncement(String announcement, boolean muteMqtt);

        void onPublishResult(String msg, boolean success);
    }

}
