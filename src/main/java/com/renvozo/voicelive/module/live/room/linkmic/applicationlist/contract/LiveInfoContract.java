/*
 * Pairs a presenter that reads a Bundle of arguments with a view that receives the resulting live
 * info; loadArguments is the presenter's only declared step.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;

public interface LiveInfoContract {
    interface View extends MvpView<Presenter>{
        void setLiveInfo(LiveInfoModel liveInfo);
    }

    interface Presenter extends MvpPresenter{
        void loadArguments(Bundle bundle);
    }
}
