/*
 * Feeds the received-gift rows to a RecyclerView from its own list and tells each row whether it
 * is the last one, so that its bottom divider can be hidden.
 */
package com.renvozo.voicelive.module.live.room.gift.received.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.voicelive.module.live.room.gift.received.model.ReceivedGiftModel;

import java.util.ArrayList;
import java.util.List;

public class ReceivedGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds its own list, so later changes to the list passed in do not show until updateGifts
     * runs.
     */
    private List<ReceivedGiftModel> gifts = new ArrayList<>();

    ReceivedGiftAdapter(List<ReceivedGiftModel> gifts) {
        this.gifts.addAll(gifts);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are plain item views; the holder only keeps the view.
        return new GiftViewHolder(new ReceivedGiftItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ReceivedGiftItemView) holder.itemView).bind(gifts.get(position), position == gifts.size() - 1);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    // The given list holds all gifts loaded so far; only the entries past the old size are new.
    void updateGifts(List<ReceivedGiftModel> gifts) {
        int startPosition = this.gifts.size();
        int itemCount = gifts.size();
        this.gifts.clear();
        this.gifts.addAll(gifts);
        // Example: with 20 rows shown and a new list of 35, rows 20 to 34 are reported as
        // inserted, 15 in all.
        notifyItemRangeInserted(startPosition, itemCount - startPosition);
        // The old last row is bound again so its foot line shows.
        if (startPosition > 0) {
            notifyItemChanged(startPosition - 1);
        }
    }

    private static class GiftViewHolder extends RecyclerView.ViewHolder {

        GiftViewHolder(View itemView) {
            super(itemView);
        }
    }
}
