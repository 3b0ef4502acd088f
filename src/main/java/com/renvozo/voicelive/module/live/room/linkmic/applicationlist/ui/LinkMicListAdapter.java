/*
 * Shows link mic users as numbered LinkMicListItemView rows and reports row clicks to
 * userClickListener with the row's position. setData replaces the list and redraws all rows.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvozo.support.widget.HeaderFooterAdapter;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;

/**
 * 连麦的列表adapter
 */

public class LinkMicListAdapter extends HeaderFooterAdapter<RecyclerView.ViewHolder> {

    private List<LinkMicUserInfoModel> userList;
    private UserClickListener userClickListener;

    public LinkMicListAdapter(RecyclerListView listView) {
        super(listView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new LinkMicListItemView(parent.getContext())) {
        };
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes userList directly. The list is held by reference, so later changes
        // to it only appear after another setData.
        LinkMicUserInfoModel user = userList.get(position);
        LinkMicListItemView itemView = (LinkMicListItemView) holder.itemView;
        itemView.bind(user, position);
        // Reset on each bind so a recycled view reports the position it now shows.
        itemView.setOnClickListener(view -> {
            if (userClickListener != null) {
                userClickListener.onUserClick(position);
            }
        });
    }

    @Override
    public int getContentCount() {
        // A null list counts as empty, so no row is bound before setData.
        return userList == null ? 0 : userList.size();
    }

    public void setData(List<LinkMicUserInfoModel> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }


}
