package com.renvozo.voicelive.module.live.room.gift.guest.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * MVP contract: the presenter takes the guest list and the canSendGift value, and the view shows
 * them with the same two arguments.
 */
public class LinkMicGiftContract {

    public interface LinkMicGiftView extends MvpView {

        void showGuestList(List<LinkMicUserInfoModel> guestList, int canSendGift);
    }

    public interface LinkMicGiftPresenter extends MvpPresenter<LinkMicGiftView> {

        void updateGuestList(List<LinkMicUserInfoModel> guestList, int canSendGift);

    }

}
