/*
 * Adapts the follow list to RecyclerListView through HeaderFooterAdapter's content hooks. An empty
 * list yields one placeholder row, a DefaultPage that shows the no-network page or the empty-list
 * page depending on connectivity at the moment the type is read. Otherwise each row is a
 * UserItemView bound to one FollowModel, and clicks go to the ItemClickListener. getContentCount
 * both counts the rows and sets showDefaultPage, which getContentViewType reads, so the count must
 * be taken before any types are read.
 */
package com.renvozo.voicelive.module.user.follow.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.support.widget.HeaderFooterAdapter;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.module.user.follow.model.FollowModel;
import com.renvozo.voicelive.module.user.follow.ui.view.DefaultPage;
import com.renvozo.voicelive.module.user.follow.ui.view.UserItemView;

import java.util.ArrayList;
import java.util.List;

/**
 *      关注列表的adapter
 */
public class FollowAdapter extends HeaderFooterAdapter {
    /**
     * Starts as an empty ArrayList; setData replaces the reference with the caller's list and
     * addData appends into whatever list is held, so the list passed to setData is modified in
     * place.
     */
    private List<FollowModel> data = new ArrayList<>();
    private FollowAdapter.ItemClickListener itemClickListener;

    /**
     * Set to whether data is empty each time getContentCount runs.
     */
    public boolean showDefaultPage = false;

    FollowAdapter(RecyclerListView recyclerListView) {
        super(recyclerListView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createFollowViewHolder(parent, viewType);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFollowViewHolder((FollowViewHolder) holder, position);
    }

    // view types: 0 = no network page, 1 = empty list page, 2 = user item
    protected FollowViewHolder createFollowViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 both build a DefaultPage; bindFollowViewHolder tells them apart through
        // setPageType.
        if (viewType == 0) {
            return new FollowViewHolder(new DefaultPage(parent.getContext()));
        } else if (viewType == 1) {
            return new FollowViewHolder(new DefaultPage(parent.getContext()));
        } else {
            return new FollowViewHolder(new UserItemView(parent.getContext()));
        }
    }

    protected void bindFollowViewHolder(FollowViewHolder holder, int position) {
        int contentViewType = getContentViewType(position);
        switch (contentViewType) {
            case 0:
                //NO NET
                ((DefaultPage) holder.itemView).setPageType(-1);
                break;
            case 1:
                //无内容界面
                ((DefaultPage) holder.itemView).setPageType(0);
                break;
            case 2:
                if (data == null) {
                    return;
                }
                FollowModel followModel = data.get(position);
                UserItemView view = (UserItemView) holder.itemView;
                view.bindUser(followModel.getUserInfo());
                // The listener field is read when the row is clicked, not when it is bound, so
                // setItemClickListener only needs to run before the first click.
                view.setOnClickListener(v -> itemClickListener.onItemClick(followModel));
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentCount() {
        // For example, 0 rows gives a count of 1 for the placeholder, and 5 rows gives 5.
        if (data.size() == 0) {
            showDefaultPage = true;
            return data.size() + 1;
        }
        showDefaultPage = false;
        return data.size();
    }

    @Override
    protected int getContentViewType(int position) {
        // Network state is checked on every call, so a placeholder bound while offline shows the
        // no-network page until it is rebound.
        if (showDefaultPage && position == 0 && !NetworkUtils.isNetworkAvailable()) {
            return 0;
        } else if (showDefaultPage && position == 0 && NetworkUtils.isNetworkAvailable()) {
            return 1;
        } else {
            return 2;
        }
    }

    void setItemClickListener(FollowAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    void setData(List<FollowModel> data) {
        this.data = data;
    }

    public void addData(List<FollowModel> followModels) {
        this.data.addAll(followModels);
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    interface ItemClickListener {
        void onItemClick(FollowModel followModel);
    }

    static final class FollowViewHolder extends RecyclerView.ViewHolder {
        FollowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
