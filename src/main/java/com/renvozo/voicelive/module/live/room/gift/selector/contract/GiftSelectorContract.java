/*
 * Declares the two sides of the gift selector's MVP pairing. The view interface is what the
 * presenter drives to show loading, balance, gift pages, guests and the current selection. The
 * actions interface is what the view calls to read arguments, load, select, send and recharge.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.ArrayList;
import java.util.List;

public interface GiftSelectorContract {

    interface GiftSelectorView extends MvpView<GiftSelectorActions> {
        void showLoading(boolean show);
        void showBalance(int balance);
        void showSelectedGift(int selectGiftIndex, int selectGiftPageIndex, GiftMaterialModel selectedGiftModel);
        void showGuests(List<LinkMicUserInfoModel> guests, int selectGuestIndex);
        void showGiftPages(List<ArrayList<GiftMaterialModel>> giftPages);
        void clearGuestSelection();
        void clearGifts();
        void highlightGift(GiftMaterialModel model);
    }

    interface GiftSelectorActions extends MvpPresenter {
        void readArguments(Bundle args);
        void loadGifts();
        void selectGift(GiftMaterialModel model);
        /**
         * When isComboClick is true, the presenter keeps the earlier send time, so repeated sends
         * share one combo start.
         */
        void sendGift(boolean isComboClick);
        void recharge();
        /**
         * The room owner's id is treated the same as choosing no guest.
         */
        void selectGuest(long id);
        void refreshGuests();
    }

}
