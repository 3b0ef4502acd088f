/*
 * Reads the room from the page arguments and hands it to the view's setLiveInfo; it keeps no state
 * of its own.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract.LiveInfoContract;

/**
 * 主播连麦列表页面Presenter
 * <p>
 */

public class AnchorLinkMicPresenter extends BasePresenter<LiveInfoContract.View> implements LiveInfoContract.Presenter {


    @Override
    public void attachView(LiveInfoContract.View view) {
        super.attachView(view);
    }

    @Override
    public void loadArguments(Bundle args) {
        // Without a live_info_model entry nothing happens; an entry that holds null is still
        // passed to setLiveInfo.
        if (args != null && args.containsKey("live_info_model")) {
            LiveInfoModel liveInfoModel = args.getParcelable("live_info_model");
            view.setLiveInfo(liveInfoModel);
        }
    }

    @Override
    public void detachView() {
        super.detachView();

    }
}
