/*
 * Defines the two sides of the received-gift screen. The presenter is started once with an
 * arguments bundle and then asked for further pages. The view is told to show the totals, the gift
 * list or an empty state.
 */
package com.renvozo.voicelive.module.live.room.gift.received.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.room.gift.received.model.ReceivedGiftModel;
import com.renvozo.voicelive.module.live.room.gift.received.model.ReceivedGiftNumberModel;

import java.util.List;

public interface ReceivedGiftContract {

    interface Presenter extends MvpPresenter {
        void init(Bundle bundle);

        void loadMore();
    }

    interface View extends MvpView<Presenter> {
        void showEmpty(boolean isEmpty);

        /**
         * Receives every gift loaded so far, not only the latest page.
         */
        void showGifts(List<ReceivedGiftModel> gifts);

        void showGiftNumber(ReceivedGiftNumberModel numberModel);
    }

}
