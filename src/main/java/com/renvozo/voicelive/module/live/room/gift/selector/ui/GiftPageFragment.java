/*
 * A FrameLayout serving as one pager page: it inflates a grid RecyclerView and hands data and
 * click handling to a GiftPagePresenter. The presenter is created in the constructor, receives the
 * page's gifts and page index, and is bound and unbound as the view enters and leaves the window.
 * setData builds a four-column GiftPageAdapter, and selection calls made before it are ignored.
 * Chosen items are reported upward to GiftSelectorFragment through onItemChosen.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.ui;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.lifecycle.ComponentProvider;
import com.renvozo.voicelive.common.base.lifecycle.ViewComponent;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.live.room.gift.selector.presenter.GiftPagePresenter;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class GiftPageFragment extends FrameLayout implements ComponentProvider {
    RecyclerView recyclerView;
    private final GiftSelectorFragment selectorFragment;
    private View contentView;
    private GiftPageAdapter adapter;
    private GiftPagePresenter presenter;

    public GiftPageFragment(@NonNull GiftSelectorFragment selectorFragment,
                            ArrayList<GiftMaterialModel> gifts, GiftType type, int page) {
        super(selectorFragment.getHostActivity());
        // getComponent assigns the presenter field, so it must run before presenter.setGifts
        // below.
        getComponent();
        this.selectorFragment = selectorFragment;

        contentView = inflate(selectorFragment.getHostActivity(), R.layout.gift_live_pager_view, this);
        initRecycler();

        presenter.setGifts(gifts, type, page);
    }

    private void initRecycler() {
        contentView.setPadding(ScreenUtils.dipToPx(8), 0, ScreenUtils.dipToPx(8), 0);
        recyclerView = contentView.findViewById(R.id.gridView_gift);
        recyclerView.setHasFixedSize(true);
        // With no item animator, notifyItemChanged swaps a cell's highlight without a cross-fade.
        recyclerView.setItemAnimator(null);
    }

    @NonNull
    @Override
    public ViewComponent getComponent() {
        // Every call builds a new presenter and replaces the field, so calling it again drops the
        // old presenter's state.
        return presenter = new GiftPagePresenter(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.bind();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.unbind();
    }

    public void setData(ArrayList<GiftMaterialModel> models, GiftType type) {
        // A fresh adapter starts with no highlighted cell, so any earlier selection on this page
        // is lost until setSelectItem is called again.
        adapter = new GiftPageAdapter(this, models, type);
        recyclerView.setAdapter(adapter);
        // Four spans match the screen-width / 4 cell width computed in GiftItemView.
        recyclerView.setLayoutManager(new GridLayoutManager(GiftContext.getApplication(), 4));
    }

    /**
     * Clicks go through the presenter, which decides whether to report them back through
     * onItemChosen.
     */
    public void onItemSelected(int page, GiftMaterialModel model) {
        presenter.onGiftClicked(page, model);
    }

    public void clearItemSelection(int position) {
        if (adapter != null) {
            adapter.clearSelection(position);
        }
    }

    public void setSelectItem(int position) {
        if (adapter != null) {
            adapter.setSelection(position);
        }
    }

    public void onItemChosen(int page, int index, GiftMaterialModel model) {
        selectorFragment.showSelectedGift(page, index, model);
    }
}
