/*
 * Feeds a list of LinkMicUserInfoModel entries into the content area of a HeaderFooterAdapter and
 * draws each entry as a LinkMicListItemView, highlighting at most one of them. setData swaps the
 * list and the selection together and redraws everything, so the two always change in the same
 * call. The selection index is one-based, and 0 means no row is highlighted. Taps go to the
 * optional ItemClickListener with the content position the row had when it was bound.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvozo.support.widget.HeaderFooterAdapter;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

public class LinkMicApplicationAdapter extends HeaderFooterAdapter<RecyclerView.ViewHolder> {

    private List<LinkMicUserInfoModel> userInfoList;
    /**
     * One-based index of the highlighted row; 0 or any negative value highlights nothing.
     */
    private int selectedPosition;
    private ItemClickListener itemClickListener;

    public LinkMicApplicationAdapter(RecyclerListView recyclerListView) {
        super(recyclerListView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Every row starts with the selected-state drawable as its background and unselected;
        // onBindContentViewHolder then picks the style for each row.
        LinkMicListItemView linkMicListItemView = new LinkMicListItemView(context);
        Drawable background = context.getResources().getDrawable(R.drawable.voice_fragment_link_mic_list_item_selected);
        linkMicListItemView.setBackground(background);
        linkMicListItemView.setSelected(false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the item view.
        return new RecyclerView.ViewHolder(linkMicListItemView) {
        };
    }

    @Override
    public void onBindContentViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinkMicUserInfoModel linkMicUserInfoModel = userInfoList.get(position);
        LinkMicListItemView linkMicListItemView = ((LinkMicListItemView) holder.itemView);
        linkMicListItemView.bind(linkMicUserInfoModel, position);
        // Converts the one-based selection to a content index: selectedPosition 3 highlights the
        // row at position 2, and 0 matches no row.
        if (selectedPosition > 0 && selectedPosition - 1 == position) {
            linkMicListItemView.setBackgroundStyle(true);
        } else {
            linkMicListItemView.setBackgroundStyle(false);
        }
        linkMicListItemView.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getContentCount() {
        return userInfoList == null ? 0 : userInfoList.size();
    }

    public void setData(List<LinkMicUserInfoModel> userInfoList, int selectedPosition) {
        this.userInfoList = userInfoList;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
