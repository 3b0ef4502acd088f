package com.renvozo.voicelive.module.live.room.gift.guest.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * MVP contract: the presenter takes the guest list and the selected position, and the view shows
 * them with the same two arguments.
 */
public class LinkMicGiftContract {

    public interface LinkMicGiftView extends MvpView<LinkMicGiftPresenter> {

        void updateGuestList(List<LinkMicUserInfoModel> guestList, int position);
    }

    public interface LinkMicGiftPresenter extends MvpPresenter {

        void showGuestList(List<LinkMicUserInfoModel> guestList, int position);

    }

}
