/*
 * Binds a horizontal row of guests in which the selected row is shown in full color and the rest
 * are gray. A click moves the selection and rebinds only the old and new rows. It then reports the
 * chosen guest's user id to the listener, or -1 for the first row.
 */
package com.renvozo.voicelive.module.live.room.gift.guest.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class GuestListAdapter extends RecyclerView.Adapter<GuestListAdapter.GuestViewHolder> {

    /**
     * The adapter's own copy of the rows. The constructor and updateList copy into it, so later
     * changes to the caller's list do not show here.
     */
    private List<LinkMicUserInfoModel> guestList = new ArrayList<>();

    private int previousPosition = 0;
    private int selectedPosition = 0;
    private GuestListAdapter.OnGuestSelectListener onGuestSelectListener;

    GuestListAdapter(List<LinkMicUserInfoModel> guestList) {
        this.guestList.addAll(guestList);
    }


    static final class GuestViewHolder extends RecyclerView.ViewHolder {
        GuestViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public GuestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuestViewHolder(new GuestItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(GuestViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        GuestItemView guestItemView = (GuestItemView) holder.itemView;

        LinkMicUserInfoModel guestUserInfoModel = guestList.get(position);
        if (selectedPosition == position) {
            //选中
            guestItemView.bind(false, guestUserInfoModel);
        } else {
            guestItemView.bind(true, guestUserInfoModel);
        }

        // position is captured at bind time, and clicking the already selected row does nothing.
        // Example: with row 0 selected, tapping row 2 sets previousPosition to 0 and rebinds rows
        // 0 and 2, and the listener gets row 2's user id.
        guestItemView.setOnClickListener(v -> {
            if (selectedPosition == position) {
                return;
            }
            previousPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
            if (guestUserInfoModel != null) {
                onGuestSelectListener.onGuestSelect(position == 0 ? -1: guestUserInfoModel.getUserId());
            }
        });
    }

    /**
     * Does not notify. The fragment calls it before attaching the adapter, or before updateList,
     * whose full refresh redraws the selection.
     */
    void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void updateList(List<LinkMicUserInfoModel> guestUserInfoModelList) {
        guestList.clear();
        guestList.addAll(guestUserInfoModelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return guestList.size();
    }

    void setOnGuestSelectListener(GuestListAdapter.OnGuestSelectListener onGuestSelectListener) {
        this.onGuestSelectListener = onGuestSelectListener;
    }

    interface OnGuestSelectListener {
        void onGuestSelect(long userId);
    }
}
