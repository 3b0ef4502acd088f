/*
 * Always shows eight guest seats. It maps each 0-based adapter position to a 1-based seat key in a
 * SparseArray of guests. A seat with no entry is drawn as an empty seat labelled with its number.
 * Taps send the 0-based position back to the fragment. updateGuest writes into the same array and
 * refreshes only the seat that changed.
 */
package com.renvozo.voicelive.module.live.room.linkmic.multitalk.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

public class GuestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final MultiTalkInfoFragment fragment;
    /**
     * Fixed at eight whatever the array holds, so keys outside 1..8 are never displayed.
     */
    private final int itemCount = 8;
    private SparseArray<LinkMicUserInfoModel> guestList;

    GuestAdapter(MultiTalkInfoFragment fragment, SparseArray<LinkMicUserInfoModel> guestList) {
        this.fragment = fragment;
        this.guestList = guestList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new MultiTalkUserLayout(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MultiTalkUserLayout view = (MultiTalkUserLayout) holder.itemView;
        // Seat keys are 1-based, so adapter position 0 reads key 1 and position 7 reads key 8.
        LinkMicUserInfoModel guest = guestList.get(position + 1);
        if (guest != null) {
            view.bindGuest(guest);
        } else {
            view.showEmptySeat(position + 1);
        }
        // The lambda captures the position at bind time and passes the 0-based value to
        // onSeatClick.
        view.setOnClickListener(v -> fragment.onSeatClick(position));
    }

    /**
     * Only swaps the reference without notifying; the fragment calls notifyDataSetChanged right
     * after.
     */
    public void setGuestList(SparseArray<LinkMicUserInfoModel> guestList) {
        this.guestList = guestList;
    }

    void updateGuest(LinkMicUserInfoModel model) {
        // Writes into the array reference supplied by the caller, so the caller's array changes
        // too. A guest at seat 3 then refreshes adapter position 2.
        guestList.put(model.getPosition(), model);
        notifyItemChanged(model.getPosition() - 1);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
