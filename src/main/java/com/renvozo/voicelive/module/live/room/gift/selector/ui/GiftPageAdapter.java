/*
 * Feeds one page's list of gifts into GiftItemView cells and tracks at most one highlighted
 * position. Clicks are passed to the owning GiftPageFragment, while the selector drives highlight
 * changes through setSelection and clearSelection, each of which rebinds only the affected cell.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.live.gift.data.model.GiftMaterialModel;

import java.util.List;

public class GiftPageAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no cell on this page is highlighted.
     */
    private int selectedPosition = -1;
    private final GiftPageFragment page;
    private List<GiftMaterialModel> models;
    private GiftType type;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((GiftItemHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class GiftItemHolder extends RecyclerView.ViewHolder {

        GiftItemHolder(View itemView) {
            super(itemView);
        }
    }

    GiftPageAdapter(GiftPageFragment fragment, List<GiftMaterialModel> models, GiftType type) {
        this.page = fragment;
        this.models = models;
        this.type = type;
    }

    @NonNull
    public GiftItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is built with the adapter's gift type, which decides whether package fields
        // are shown.
        return new GiftItemHolder(new GiftItemView(parent.getContext(), type));
    }

    public void bindHolder(@NonNull GiftItemHolder holder, int position) {
        final GiftMaterialModel model = models.get(position);
        final GiftItemView itemView = (GiftItemView) holder.itemView;
        itemView.bind(model);
        // Both branches call setSelectedState because recycled views carry their previous
        // highlight and preview animation.
        if (selectedPosition != -1 && selectedPosition == position) {
            itemView.setSelectedState(true);
        } else {
            itemView.setSelectedState(false);
        }
        // The listener captures the adapter position from bind time and passes it as the first
        // argument of onItemSelected.
        itemView.setOnClickListener(v -> page.onItemSelected(position, model));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Rebinds only the given position, so the caller must pass the index that was highlighted
     * before.
     */
    void clearSelection(int position) {
        selectedPosition = -1;
        notifyItemChanged(position);
    }

    void setSelection(int position) {
        selectedPosition = position;
        notifyItemChanged(position);
    }
}
