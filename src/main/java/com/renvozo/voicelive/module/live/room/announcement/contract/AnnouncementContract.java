package com.renvozo.voicelive.module.live.room.announcement.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 * Holder for the two announcement interfaces. It declares no members of its own.
 */
public class AnnouncementContract {

    public interface AnnouncementView extends MvpPresenter {
        void init(Bundle arg);

        void showContent(String content);

    }

    public interface AnnouncementPresenter2 extends MvpView<AnnouncementView> {
        void setAnnouncement(String announcement, boolean forceShow);

        void setDescription(String description, boolean forceShow);
    }

}
