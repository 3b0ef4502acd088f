/*
 * Adapter for lists whose data rows all share one layout, built on HeaderFooterAdapter's header,
 * footer and placeholder rows. Data rows get type 100001, which isDataViewType accepts, and are
 * inflated from getLayoutId(); every other type goes to the parent. Each bind runs bindData and
 * sets click listeners on the row, on views named in childViewIds, and on views named in
 * childClickIds inside the holder's extra view. Listeners receive the holder, the item read from
 * getData() at click time, and its data index.
 */
package com.renvozo.voicelive.common.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.voicelive.common.view.recycler.ItemHolder;
import com.renvozo.voicelive.common.view.listener.ChildClickListener;
import com.renvozo.voicelive.common.view.listener.HeaderClickListener;
import com.renvozo.voicelive.common.view.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemAdapter<T> extends HeaderFooterAdapter<T> {
    private ItemClickListener<T> itemClickListener;
    /**
     * Parallel lists: the id at index i pairs with the listener at index i. The same holds for
     * childViewIds and childViewListeners.
     */
    private ArrayList<Integer> childClickIds = new ArrayList<Integer>();
    private ArrayList<HeaderClickListener<T>> childClickListeners = new ArrayList<HeaderClickListener<T>>();
    private ArrayList<Integer> childViewIds = new ArrayList<Integer>();
    private ArrayList<ChildClickListener<T>> childViewListeners = new ArrayList<ChildClickListener<T>>();

    public  MultiItemAdapter(Context context, List<T> data, boolean hasLoadMore) {
        super(context, data, hasLoadMore);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        if(isDataViewType(viewType)){
            return ItemHolder.create(context,getLayoutId(),parent);
        }else{
            return super.createItemHolder(parent,viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only data rows are bound; header, footer and placeholder rows keep the views they were
        // built with. Subtracting the header count turns the adapter position into a data index,
        // e.g. position 3 with 2 headers binds item 1.
        if(isDataViewType(holder.getItemViewType())){
            bindItem(holder, position - getExtraViewCount());
        }
    }

    /**
     * Listeners are set again on every bind, so a recycled holder drops those of its previous row.
     * Each listener captures the data index from this bind.
     */
    private void bindItem(RecyclerView.ViewHolder holder, final int position){
        final ItemHolder item = (ItemHolder) holder;
        bindData(item, getData().get(position),position);
        item.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, getData().get(position), position);
                }
            }
        });

        for (int i = 0; i < childViewIds.size(); i++) {
            // Ids missing from this row's layout are skipped.
            if (item.getItemView().findViewById(childViewIds.get(i)) != null){
                final int index = i;
                item.getItemView().findViewById(childViewIds.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        childViewListeners.get(index).onChildClick(item,getData().get(position),position);
                    }
                });
            }
        }

        // Runs only when both lists are non-empty and the holder has an extra view. Each id must
        // exist in that view, because the findViewById result is used directly.
        if (childClickIds.size()>0 && childClickListeners.size()>0 && item.getExtraView() != null){
            ViewGroup container = (ViewGroup) item.getExtraView();
            for (int i = 0; i < childClickIds.size(); i++) {
                final int index = i;
                container.findViewById(childClickIds.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        childClickListeners.get(index).onHeaderClick(item,getData().get(position), position);
                    }
                });
            }
        }
    }

    abstract protected void bindData(ItemHolder holder, T data, int position);
    @Override
    protected int getDataViewType(int position, T data){
        // Same type for every data row. It is below 200000 and not reserved, so isDataViewType
        // accepts it.
        return 100001;
    }
    protected abstract int getLayoutId();

    public void setItemClickListener(ItemClickListener<T> itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
