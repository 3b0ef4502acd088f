/*
 * Feeds the fan list into the content section of HeaderFooterAdapter, using three content view
 * types. Type 0 is a placeholder page for an empty list with no network, type 1 is a placeholder
 * for an empty list with a network, and type 2 is a UserItemView row for each fan. getContentCount
 * sets emptyMode and getContentViewType reads it, so the count must be taken before types are
 * asked for. A click on a fan row goes to the listener set through setItemClickListener.
 */
package com.renvozo.voicelive.module.user.fans.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.support.widget.HeaderFooterAdapter;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.module.user.fans.model.FansModel;
import com.renvozo.voicelive.module.user.follow.ui.view.DefaultPage;
import com.renvozo.voicelive.module.user.follow.ui.view.UserItemView;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends HeaderFooterAdapter {
    /**
     * After setFansList this holds the caller's list itself, and addFans appends into that list.
     */
    private List<FansModel> fansList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private boolean emptyMode = false;

    FansAdapter(RecyclerListView recyclerView) {
        super(recyclerView);
    }

    /**
     * Does not notify; the caller reports the inserted range afterwards.
     */
    public void addFans(final List<FansModel> fansList) {
        this.fansList.addAll(fansList);
    }

    protected FansViewHolder createFansViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 build the same DefaultPage view and differ only in the page type set when
        // bound.
        if (viewType == 0) {
            DefaultPage defaultPage = new DefaultPage(parent.getContext());
            return new FansViewHolder(defaultPage);
        } else if (viewType == 1) {
            DefaultPage defaultPage = new DefaultPage(parent.getContext());
            return new FansViewHolder(defaultPage);
        }
        UserItemView userItemView = new UserItemView(parent.getContext());
        return new FansViewHolder(userItemView);
    }

    protected void bindFansViewHolder(FansViewHolder holder, int position) {
        switch (getContentViewType(position)) {
            case 0:
                DefaultPage emptyPage = (DefaultPage) holder.itemView;
                // The no-network placeholder and the type 1 placeholder pass different page types
                // to the same view.
                emptyPage.setPageType(-1);
                break;
            case 1:
                DefaultPage emptyPage1 = (DefaultPage) holder.itemView;
                emptyPage1.setPageType(1);
                break;
            case 2:
                // Content positions map directly to fansList indexes; the base class handles any
                // header offset.
                final FansModel item = fansList.get(position);
                UserItemView userItemView = (UserItemView) holder.itemView;
                userItemView.bindUser(item.getUserInfo());
                // The listener is read at click time, so setItemClickListener must have run before
                // a row is tapped.
                userItemView.setOnClickListener(view -> itemClickListener.onItemClick(item));
                break;
            default:
                break;
        }
    }

    @Override
    protected FansViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createFansViewHolder(parent, viewType);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFansViewHolder((FansViewHolder) holder, position);
    }

    static final class FansViewHolder extends RecyclerView.ViewHolder {
        FansViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getContentCount() {
        int count;
        // An empty list still shows one placeholder page
        if (fansList.size() == 0) {
            // Side effect read by getContentViewType; e.g. 0 fans gives a count of 1 for the
            // placeholder row.
            emptyMode = true;
            count = fansList.size() + 1;
        } else {
            emptyMode = false;
            count = fansList.size();
        }
        return count;
    }

    @Override
    protected int getContentViewType(int position) {
        // The network is checked on every call, so the placeholder type can change between binds.
        if (emptyMode && position == 0 && !NetworkUtils.isNetworkAvailable()) {
            return 0;
        }
        if (emptyMode && position == 0 && NetworkUtils.isNetworkAvailable()) {
            return 1;
        }
        return 2;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFansList(List<FansModel> fansModelList) {
        // Replaces the list reference and does not notify; showFans calls notifyDataSetChanged
        // itself.
        fansList = fansModelList;
    }

    /**
     * Ignores the placeholder row, e.g. 0 fans gives a content count of 1 but still returns true.
     */
    public boolean isListEmpty() {
        return fansList.isEmpty();
    }

    interface ItemClickListener {
        void onItemClick(FansModel fansModel);
    }
}
