/*
 * Loads the received-gift totals and pages through the gift list for one live room. It keeps every
 * loaded gift in memory and hands the whole list to the view after each page. init must run first
 * so that liveId is set. loadMore then asks for the page after lastGiftId, and the loading and
 * noMore flags stop overlapping or endless requests.
 */
package com.renvozo.voicelive.module.live.room.gift.received.presenter;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.module.live.room.gift.received.contract.ReceivedGiftContract;
import com.renvozo.voicelive.module.live.room.gift.received.model.ReceivedGiftModel;

import java.util.ArrayList;
import java.util.List;

public class ReceivedGiftPresenter extends BasePresenter<ReceivedGiftContract.View> implements ReceivedGiftContract.Presenter {

    /**
     * Accumulates all pages; the view gets this same list each time.
     */
    private List<ReceivedGiftModel> gifts = new ArrayList<>();

    private String liveId;
    private boolean loading;
    private boolean noMore;
    /**
     * Id of the last gift in the latest non-empty page; it starts at zero for the first request.
     */
    private long lastGiftId;

    @Override
    public void init(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        liveId = bundle.getString("live_id");
        loadGiftNumber();
        loadMore();
    }

    private void loadGiftNumber() {
        LiveRoomApi.getReceivedGiftNumber(liveId,
                model -> {
                    if (isViewAttached()) {
                        view.showGiftNumber(model);
                    }
                },
                (code, message, model) -> {
                    //nothing
                });
    }

    @Override
    public synchronized void loadMore() {
        if (noMore || loading) {
            return;
        }
        loading = true;
        LiveRoomApi.getReceivedGifts(liveId, lastGiftId,
                this::onGiftsLoaded,
                (code, message, model) -> {
                    // Clearing the flag lets a later scroll retry the request.
                    loading = false;
                    ToastUtils.showToast(message);
                });
    }

    private void onGiftsLoaded(List<ReceivedGiftModel> gifts) {
        loading = false;
        if (!isViewAttached()) {
            return;
        }
        // An empty page ends paging. The empty state appears only if nothing was ever loaded, so a
        // list with earlier pages stays visible.
        if (!gifts.isEmpty()) {
            view.showEmpty(false);
            this.gifts.addAll(gifts);
            view.showGifts(this.gifts);
            lastGiftId = gifts.get(gifts.size() - 1).getId();
        } else {
            noMore = true;
            if (this.gifts.isEmpty()) {
                view.showEmpty(true);
            }
        }
    }
}
