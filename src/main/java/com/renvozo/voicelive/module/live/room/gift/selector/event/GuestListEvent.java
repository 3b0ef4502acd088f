/*
 * Carries a link-mic guest list over EventBus. GiftSelectorPresenter sorts this same list in place
 * and rebuilds its guests from it.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.event;

import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

public class GuestListEvent {
    private List<LinkMicUserInfoModel> guests;

    public GuestListEvent(List<LinkMicUserInfoModel> guests) {
        this.guests = guests;
    }

    public List<LinkMicUserInfoModel> getGuests() {
        return guests;
    }

}
