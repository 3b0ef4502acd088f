/*
 * Adapts the online users to a list that supports headers and footers: each user becomes a user
 * row. An empty list becomes a single placeholder page whose kind depends on network availability.
 * getContentCount records whether the placeholder is showing and getContentViewType reads that
 * flag, so the count must be taken before view types are asked for. Rows open the user page
 * through a click listener that the fragment sets.
 */
package com.renvozo.voicelive.module.live.room.onlinelist.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.support.widget.HeaderFooterAdapter;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.module.live.room.onlinelist.model.OnlineUserModel;
import com.renvozo.voicelive.module.user.follow.ui.view.DefaultPage;
import com.renvozo.voicelive.module.user.follow.ui.view.UserItemView;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class OnlineListAdapter extends HeaderFooterAdapter
{
    OnlineListAdapter(RecyclerListView recyclerListView)
    {
        super(recyclerListView);
    }

    private List<OnlineUserModel> users = new ArrayList<>();
    private OnUserClickListener userClickListener;
    /**
     * Set as a side effect of getContentCount; true means position 0 is the placeholder rather
     * than a user.
     */
    private boolean showingPlaceholder = false;

    /**
     * Appends into whichever list setUsers last stored, which is the list object the presenter
     * passed in.
     */
    public void addUsers(List<OnlineUserModel> users)
    {
        this.users.addAll(users);
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder
    {
        ItemViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((ItemViewHolder) holder, position);
    }

    protected ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        ItemViewHolder holder;
        // Types 0 and 1 both build a placeholder page and differ only in how bindItem configures
        // it; any other type builds a user row.
        if (viewType == 0)
        {
            DefaultPage defaultPage = new DefaultPage(parent.getContext());
            holder = new ItemViewHolder(defaultPage);
        }
        else if (viewType == 1)
        {
            DefaultPage emptyPage = new DefaultPage(parent.getContext());
            holder = new ItemViewHolder(emptyPage);
        }
        else
        {
            UserItemView userItemView = new UserItemView(parent.getContext());
            holder = new ItemViewHolder(userItemView);
        }
        return holder;
    }

    protected void bindItem(ItemViewHolder holder, int position)
    {
        switch (getContentViewType(position))
        {
            case 2:
                // Assigning an OnlineUserModel here makes it a UserModel subtype; bindRole still
                // receives the online-specific model.
                UserModel userModel = users.get(position);

                UserItemView view = (UserItemView) holder.itemView;
                view.bindUser(userModel);
                view.bindRole(users.get(position));
                // The listener field is read when the row is tapped, so setOnUserClickListener has
                // to run before any tap.
                view.setOnClickListener(v -> userClickListener.onUserClick(userModel));
                break;
            case 0:
                ((DefaultPage) holder.itemView).setPageType(-1);
                break;
            case 1:
                ((DefaultPage) holder.itemView).setPageType(2);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentCount()
    {
        // An empty list still shows one placeholder page
        if (users == null || users.isEmpty())
        {
            showingPlaceholder = true;
            return 1;
        }
        else
        {
            showingPlaceholder = false;
            return users.size();
        }
    }

    @Override
    protected int getContentViewType(int position)
    {
        // Example: an empty list gives a count of 1, and position 0 maps to type 0 offline or type
        // 1 online; a non-empty list maps every position to type 2.
        if (showingPlaceholder && position == 0 && !NetworkUtils.isNetworkAvailable())
        {
            return 0;
        }
        else if (showingPlaceholder && position == 0 && NetworkUtils.isNetworkAvailable())
        {
            return 1;
        }
        else
        {
            return 2;
        }
    }

    public void setOnUserClickListener(OnUserClickListener listener)
    {
        userClickListener = listener;
    }

    public void setUsers(List<OnlineUserModel> users)
    {
        // Keeps the given list itself rather than a copy.
        this.users = users;
    }

    public boolean isEmpty()
    {
        // Unlike getContentCount, reports real emptiness with no placeholder counted.
        return users.isEmpty();
    }

    interface OnUserClickListener
    {
        void onUserClick(UserModel user);
    }
}
