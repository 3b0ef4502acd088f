/*
 * Hosts the gift presenter and finds the two animation layouts inside its parent fragment's view.
 * newInstance packs live info, role and both layout ids into the arguments; onCreateView passes
 * them to the presenter, which calls bindLayouts with the ids, and the presenter later reads the
 * bound layouts through the getters.
 */
package com.renvozo.voicelive.module.live.room.gift.show.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.live.gift.animation.view.GiftAnimationLayout;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.gift.show.contract.GiftShowContract;
import com.renvozo.voicelive.module.live.room.gift.show.presenter.GiftShowPresenter;

public class GiftShowFragment extends MvpBaseFragment<GiftShowPresenter, GiftShowContract.Presenter> implements GiftShowContract.View {
    private GiftAnimationLayout giftTopLayout;
    private GiftAnimationLayout giftBottomLayout;

    public static GiftShowFragment newInstance(LiveInfoModel liveInfo, LiveRole role, @IdRes int topLayoutId, @IdRes int bottomLayoutId) {
        GiftShowFragment fragment = new GiftShowFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live_stream_info", liveInfo);
        bundle.putSerializable("live_role", role);
        bundle.putInt("gift_top_layout_id", topLayoutId);
        bundle.putInt("gift_bottom_layout_id", bottomLayoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are handed over before the superclass builds this fragment's view; the layouts
        // are looked up in the parent's view, not in this one.
        presenter.loadArguments(getArguments());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void bindLayouts(int topLayoutId, int bottomLayoutId) {
        // Without a parent fragment or its view, both layouts stay unset and the getters return
        // null.
        if (getParentFragment() == null || getParentFragment().getView() == null) {
            return;
        }

        // The ids must name GiftAnimationLayout views in the parent's hierarchy; a view of another
        // type fails the cast.
        giftTopLayout = (GiftAnimationLayout) getParentFragment().getView().findViewById(topLayoutId);
        giftBottomLayout = (GiftAnimationLayout) getParentFragment().getView().findViewById(bottomLayoutId);
    }

    @Override
    public GiftAnimationLayout getGiftTopLayout() {
        return giftTopLayout;
    }

    @Override
    public GiftAnimationLayout getGiftBottomLayout() {
        return giftBottomLayout;
    }


    /*===========================================================================================
                                    具体方法实现的地方
    ===========================================================================================*/

    public void setLiveInfo(LiveInfoModel liveInfo) {
        // Replaces the live info the presenter read from the arguments.
        presenter.setLiveInfo(liveInfo);
    }
}
