/*
 * Passes the guest list and selected position straight to the attached view's updateGuestList
 * without filtering or changing them. The view decides how to handle a null list or a reused
 * adapter.
 */
package com.renvozo.voicelive.module.live.room.gift.guest.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.live.room.gift.guest.contract.LinkMicGiftContract;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

public class GuestSelectorPresenter extends BasePresenter<LinkMicGiftContract.LinkMicGiftView>
        implements LinkMicGiftContract.LinkMicGiftPresenter {

    @Override
    public void showGuestList(List<LinkMicUserInfoModel> data, int position) {
        view.updateGuestList(data, position);
    }
}
