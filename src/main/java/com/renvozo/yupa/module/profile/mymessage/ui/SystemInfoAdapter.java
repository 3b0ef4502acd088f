/*
 * Feeds the system message list to a RecyclerView, appending each page delivered by the fragment
 * and showing a footer row whose state tells whether more can load. The footer is a blank entity
 * added to the same list and tracked by hasFooter, so getItemCount counts it and getItemViewType
 * marks the last position as type 2 while it exists. appendMessages removes the footer before
 * adding new entries, so the footer stays last.
 */
package com.renvozo.yupa.module.profile.mymessage.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.library.optimus.log.LogManager;
import com.renvozo.yupa.data.database.entity.SystemInfoEntity;
import com.renvozo.yupa.module.profile.mymessage.ui.view.SystemInfoHeaderItem;
import com.renvozo.yupa.module.profile.mymessage.ui.view.SystemInfoViewItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SystemInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * True while the last list entry is the blank footer placeholder.
     */
    private boolean hasFooter;
    private boolean finished;//是否已结束

    private SystemInfoFragment fragment;

    private List<SystemInfoEntity> entities = new ArrayList<>();

    public SystemInfoAdapter(SystemInfoFragment fragment ) {
        this.fragment = fragment;
    }

    public void appendMessages(List<SystemInfoEntity> onePageList, boolean needClear, boolean isFinished) {

        // An empty page changes only the end state: when finished flips, an existing footer is
        // rebound, otherwise a footer is added. For example, finished false with isFinished true
        // and no footer adds a footer showing the finished state.
        if (onePageList == null || onePageList.size() == 0) {//为空
            if(finished != isFinished){
                finished = isFinished;
                if(hasFooter){
                    notifyItemChanged(entities.size()-1);
                }else{
                    addFooter();
                }
            }
            return;
        }
        LogManager.debug("SystemInfoAdapter", "onePageList.size():" + onePageList.size() + ",needClear:" + needClear + ",isFinished:" + isFinished);
        if (entities == null) {
            entities = new LinkedList<>();
        }
        // Clearing drops the footer with everything else, so hasFooter is reset along with it.
        if (needClear) {
            int removed = entities.size();
            entities.clear();
            hasFooter = false;
            notifyItemRangeRemoved(0, removed);
        }
        // The footer is taken out first so new entries are not placed after it.
        if(hasFooter){
            removeFooter();
        }
        finished = isFinished;
        int preSize = entities.size();
        int currentSize = onePageList.size();
        entities.addAll(onePageList);
        // For example, 10 shown entries and a 5-entry page notify an insert of 5 items at position
        // 10.
        notifyItemRangeInserted(preSize, currentSize);
    }

    private SystemInfoEntity getEntity(int pos) {
        // Returns null past the end, so binding skips positions outside the list.
        return entities.size() > pos ? entities.get(pos) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 is the footer, drawn by SystemInfoHeaderItem with the finished flag.
        if(2 == viewType){//footer
            return new SystemInfoViewHolder(new SystemInfoHeaderItem(parent.getContext()));
        }else{
            return new SystemInfoViewHolder(new SystemInfoViewItem(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder == null || position < 0){
            return;
        }
        if(getItemViewType(position) == 2){//footer
            ((SystemInfoHeaderItem)holder.itemView).setFinished(finished);
        }else {//普通
            SystemInfoEntity entity = getEntity(position);
            if (entity != null) {
                ((SystemInfoViewItem) holder.itemView).bind(entity);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer exists only at the last position.
        if(hasFooter && position == entities.size()-1){
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return entities != null ? entities.size() : 0;
    }

    public void addFooter() {
        // Calling again while a footer exists does nothing, so there is at most one footer.
        if(!hasFooter){
            hasFooter = true;
            entities.add(new SystemInfoEntity());
            notifyItemInserted(entities.size() - 1);
        }
    }

    public void removeFooter() {
        if(hasFooter){
            hasFooter = false;
            int pos = entities.size() - 1;
            entities.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    private class SystemInfoViewHolder extends RecyclerView.ViewHolder {

        public SystemInfoViewHolder(View itemView) {
            super(itemView);
        }
    }




}
