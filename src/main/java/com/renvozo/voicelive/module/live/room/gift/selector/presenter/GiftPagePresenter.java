/*
 * Holds one page of gifts for a GiftPageFragment and relays taps back through that fragment.
 * setGifts stores the page, its GiftType and an index, then pushes the data to the fragment.
 * onGiftClicked forwards the stored index with the tapped position and model. bind and unbind do
 * nothing.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.presenter;

import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.voicelive.common.base.lifecycle.ViewComponent;
import com.renvozo.voicelive.module.live.room.gift.selector.ui.GiftPageFragment;
import com.renvozo.voicelive.module.live.room.gift.selector.ui.GiftType;

import java.util.ArrayList;

public class GiftPagePresenter extends ViewComponent {

    private final GiftPageFragment fragment;
    private ArrayList<GiftMaterialModel> gifts;
    private GiftType giftType;
    /**
     * Stays at -1 until setGifts supplies a value; it is the first argument passed to
     * onItemChosen.
     */
    private int selectedIndex = -1;

    public GiftPagePresenter(GiftPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind() {

    }

    @Override
    public void unbind() {

    }

    public void setGifts(ArrayList<GiftMaterialModel> gifts, GiftType giftType,int selectedIndex) {
        this.gifts = gifts;
        this.giftType = giftType;
        this.selectedIndex = selectedIndex;
        fragment.setData(gifts, giftType);
    }

    public void onGiftClicked(int position,GiftMaterialModel selectedModel) {
        // Taps are dropped while the fragment has no parent.
        if(fragment.getParent() != null) {
            fragment.onItemChosen(selectedIndex, position, selectedModel);
        }
    }

}
