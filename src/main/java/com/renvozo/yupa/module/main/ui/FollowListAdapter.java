/*
 * Shows a list of FollowListItemModel entries in a RecyclerView, one FollowListItemView per row,
 * and reports row taps by adapter position to an optional ItemClickListener. setItems replaces the
 * whole list and redraws every row; until it is first called the adapter reports zero rows.
 */
package com.renvozo.yupa.module.main.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui.ItemClickListener;
import com.renvozo.yupa.module.main.model.FollowListItemModel;

import java.util.List;

public class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemClickListener itemClickListener;
    private List<FollowListItemModel> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder just wraps a freshly built item view; the empty anonymous subclass is needed
        // because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new FollowListItemView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FollowListItemView view = (FollowListItemView) holder.itemView;
        view.bind(items.get(position));
        // The click listener is replaced on every bind, so a recycled view reports the position of
        // its latest bind; the listener field is read at tap time, so one set later still takes
        // effect.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<FollowListItemModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
