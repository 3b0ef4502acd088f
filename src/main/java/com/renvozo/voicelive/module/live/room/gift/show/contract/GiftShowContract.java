/*
 * Lets the gift view hand its two animation layouts to the presenter: the presenter reads the
 * layout ids from arguments, the view binds them by id, and the presenter later reads them back
 * for drawing.
 */
package com.renvozo.voicelive.module.live.room.gift.show.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.live.gift.animation.view.GiftAnimationLayout;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;

public interface GiftShowContract {
    interface View extends MvpView<Presenter> {
        void bindLayouts(int topLayoutId, int bottomLayoutId);

        GiftAnimationLayout getGiftTopLayout();

        GiftAnimationLayout getGiftBottomLayout();
    }

    interface Presenter extends MvpPresenter {
        void loadArguments(Bundle bundle);

        void setLiveInfo(LiveInfoModel liveInfo);
    }
}
