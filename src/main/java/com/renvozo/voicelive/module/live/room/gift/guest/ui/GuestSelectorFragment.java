/*
 * A selectable strip of guests, built as a view group rather than a Fragment. The constructor
 * inflates its layout and hands the first list and selected position to the presenter, which calls
 * back into updateGuestList. The first such call builds the recycler and adapter, and later calls
 * reuse the adapter, replacing its rows and selection. Taps on a guest are forwarded to the
 * listener set with setGuestItemClickListener.
 */
package com.renvozo.voicelive.module.live.room.gift.guest.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvozo.live.common.base.layout.MvpStatusFrameLayout;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.layoutmanager.SafeLinearLayoutManager;
import com.renvozo.voicelive.module.live.room.gift.guest.contract.LinkMicGiftContract;
import com.renvozo.voicelive.module.live.room.gift.guest.presenter.GuestSelectorPresenter;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

@SuppressLint("ViewConstructor")
public class GuestSelectorFragment extends MvpStatusFrameLayout<GuestSelectorPresenter, LinkMicGiftContract.LinkMicGiftPresenter>
        implements LinkMicGiftContract.LinkMicGiftView {

    private RecyclerView recyclerView;
    private OnGuestClickListener mOnItemClickListener;
    private GuestListAdapter adapter;
    /**
     * Bound to the main looper, so posted scrolls run on the UI thread as a later message, after
     * the adapter has been set.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public GuestSelectorFragment(@NonNull Context context, List<LinkMicUserInfoModel> guestList, int position) {
        super(context);
        // Must run before initViews, which looks up recycler_view in this layout.
        // showGuestList then calls back into updateGuestList, which needs recyclerView.
        inflate(context, R.layout.voice_fragment_guest_selector, this);
        initViews();
        presenter.showGuestList(guestList, position);
    }

    public static GuestSelectorFragment newInstance(Context context, List<LinkMicUserInfoModel> guestList, int position) {
        return new GuestSelectorFragment(context, guestList, position);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
    }


    @Override
    public void updateGuestList(List<LinkMicUserInfoModel> guestList, int position) {
        // A null list is ignored, leaving any current rows in place.
        if (guestList == null) {
            return;
        }
        if (adapter == null) {
            SafeLinearLayoutManager linearLayoutManager = new SafeLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new GuestListAdapter(guestList);
            adapter.setSelectedPosition(position);
            // The lambda reads mOnItemClickListener only at tap time. That lets the listener be
            // set after construction, which is the first chance newInstance callers get.
            adapter.setOnGuestSelectListener(userId -> mOnItemClickListener.onGuestClick(userId));
            recyclerView.setAdapter(adapter);

            // On first show, scrolls only when the selected position is at or past the last
            // visible item. For example, with items 0 to 3 visible, position 5 scrolls and
            // position 2 does not.
            handler.post(() -> {
                if (position >= ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                    recyclerView.scrollToPosition(position);
                }
            });
        } else {
            // The selection is set before updateList so that its notifyDataSetChanged redraws the
            // rows with the new selection. This path always scrolls.
            adapter.setSelectedPosition(position);
            adapter.updateList(guestList);
            handler.post(() -> recyclerView.scrollToPosition(position));
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void setGuestItemClickListener(GuestSelectorFragment.OnGuestClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnGuestClickListener {
        void onGuestClick( long uid);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return null;
    }
}
