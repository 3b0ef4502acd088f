/*
 * Feeds a list of LinkMicUserInfoModel entries into AnchorLinkMicApplyListItemView rows. setData
 * swaps in three things at once: the users, a status map keyed by link mic id and a showAction
 * flag. It then redraws every row, and each bind looks up the user's status through
 * isLinkMicSelected. A click on the whole row goes to userClickListener and a click on the row's
 * acceptFrame goes to itemClickListener, both with the row's position.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvozo.support.widget.HeaderFooterAdapter;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;
import java.util.Map;

/**
 * 主播连麦申请列表的adapter
 */

public class AnchorLinkMicApplyListAdapter extends HeaderFooterAdapter<RecyclerView.ViewHolder> {

    private List<LinkMicUserInfoModel> userList;
    /**
     * Status per user, keyed by the value of getLinkMicId; a user missing from the map counts as
     * not selected.
     */
    private Map<Long, Boolean> linkMicStatusMap;
    private ItemClickListener itemClickListener;
    private UserClickListener userClickListener;
    /**
     * Passed unchanged to every row; stays false until setData supplies a value.
     */
    private boolean showAction = false;

    public AnchorLinkMicApplyListAdapter(RecyclerListView listView) {
        super(listView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new AnchorLinkMicApplyListItemView(parent.getContext())) {
        };
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnchorLinkMicApplyListItemView itemView = (AnchorLinkMicApplyListItemView) holder.itemView;
        LinkMicUserInfoModel user = userList.get(position);
        itemView.bind(user, position, isLinkMicSelected(user), showAction);
        // Both listeners are set again on each bind, so a recycled view reports the position it
        // now shows rather than an earlier one; a null listener makes the click do nothing.
        itemView.setOnClickListener(view -> {
            if (userClickListener != null) {
                userClickListener.onUserClick(position);
            }
        });
        itemView.acceptFrame.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getContentCount() {
        return userList == null ? 0 : userList.size();
    }

    public void setData(List<LinkMicUserInfoModel> userList, Map<Long, Boolean> linkMicStatusMap, boolean showAction) {
        this.showAction = showAction;
        this.linkMicStatusMap = linkMicStatusMap;
        this.userList = userList;
        notifyDataSetChanged();
    }

    /**
     * 查询当前用户在linkMicStatusMap里记录的状态
     *
     * @param user 当前用户
     * @return 记录的状态，不存在时为false
     */
    public boolean isLinkMicSelected(LinkMicUserInfoModel user) {
        // Example: with a map of {42=true}, a user whose link mic id is 42 gives true and a user
        // with id 7 falls through to false; a null or empty map gives false without any lookup.
        if (linkMicStatusMap == null || linkMicStatusMap.isEmpty()) {
            return false;
        }

        if (linkMicStatusMap.containsKey(user.getLinkMicId())) {
            return linkMicStatusMap.get(user.getLinkMicId());
        }

        return false;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
