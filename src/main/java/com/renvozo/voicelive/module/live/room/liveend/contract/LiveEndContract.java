/*
 * Pairs the view and presenter interfaces of the live-end screen. The presenter reads the launch
 * arguments and fetches the end-of-live statistics. The view renders those statistics with the
 * live info and a background bitmap.
 */
package com.renvozo.voicelive.module.live.room.liveend.contract;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.liveend.model.LiveEndModel;

public class LiveEndContract {

    public interface LiveEndView extends MvpView<LiveEndPresenterContract> {

        /**
         * liveEndModel may be null, as on the first call from loadArguments, and then only the
         * host from liveInfo is shown.
         */
        void showLiveEnd(LiveEndModel liveEndModel, LiveInfoModel liveInfo);

        void showBackground(Bitmap bitmap);
    }

    public interface LiveEndPresenterContract extends MvpPresenter {

        void loadArguments(Bundle arguments);

        void fetchLiveEndData();
    }
}
