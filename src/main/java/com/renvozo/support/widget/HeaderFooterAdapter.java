/*
 * Maps a RecyclerListView's header and footer views and a subclass's content items onto one
 * adapter: headers first, then content, then footers. Negative view types mark extra views and
 * become holders around the view already registered on the list. Non-negative types go to the
 * subclass's create and bind methods, which get a content index that excludes headers.
 */
package com.renvozo.support.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基本Adapter的封装,方便计算Header和Footer的类型
 */
public abstract class HeaderFooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    /**
     * When null, both counts are 0 and every position is treated as content.
     */
    protected RecyclerListView listView;

    public HeaderFooterAdapter(RecyclerListView listView) {
        this.listView = listView;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow((VH) holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, header and footer cells are made to span every column instead of
        // one.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {

            int position = holder.getLayoutPosition();
            // For example, with 2 headers and 5 content items, positions 0–1 and 7 onward get full
            // span.
            if (position < getHeaderCount() || position >= getHeaderCount() + getContentCount()) {
                // 只要是Header或者Footer,都独占一行
                ((StaggeredGridLayoutManager.LayoutParams) lp)
                        .setFullSpan(true);
            }

        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types from -10000 to -1 are looked up as headers, and lower ones such as -20001 and
        // -30001 as footers.
        if (viewType < 0) {
            final View view;
            if (viewType >= -10000) {//头部
                view = listView.findHeaderView(viewType);
            } else {//尾部
                view = listView.findFooterView(viewType);
            }
            return new ExtraViewHolder(view);
        } else {
            return onCreateContentViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        final int itemType = getItemViewType(position);
        // Extra views are never bound; position 3 with 2 headers binds content index 1.
        if (itemType >= 0) {
            onBindContentViewHolder((VH) holder, Math.max(0, position - getHeaderCount()));
        }
    }

    protected abstract void onBindContentViewHolder(VH holder, int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemCount() {
        return getContentCount() + getHeaderCount() + getFooterCount();
    }

    public abstract int getContentCount();

    protected abstract VH onCreateContentViewHolder(ViewGroup parent, int viewType);

    public final int getHeaderCount() {
        return listView != null ? listView.getHeaderViewsCount() : 0;
    }

    public final int getFooterCount() {
        return listView != null ? listView.getFooterViewsCount() : 0;
    }

    /**
     * With 2 headers and 5 content items, position 7 becomes footer index 0; a header or footer
     * index without info yields type 0.
     */
    @Override
    public final int getItemViewType(int position) {

        final int headersCount = getHeaderCount();
        final int footersCount = getFooterCount();

        final int itemType;
        if (headersCount > 0 && position < headersCount) {//Header
            int viewType = 0;
            RecyclerListView.ExtraViewInfo info = listView.getHeaderInfo(position);
            if (info != null) viewType = info.viewType;
            itemType = viewType;
        } else if (position >= getContentCount() + getHeaderCount() && footersCount > 0) {//Footer
            int footerIndex = position - (getContentCount() + getHeaderCount());
            int viewType = 0;
            RecyclerListView.ExtraViewInfo info = listView.getFooterInfo(footerIndex);
            if (info != null) viewType = info.viewType;
            itemType = viewType;
        } else {//Content
            itemType = getContentViewType(position - getHeaderCount());
        }
        return itemType;
    }

    /**
     * Content types must stay non-negative, or they are routed to the header/footer lookup and
     * never bound.
     */
    protected int getContentViewType(int position) {
        return 0;
    }

    static class ExtraViewHolder extends RecyclerView.ViewHolder {
        public ExtraViewHolder(View itemView) {
            super(itemView);
        }
    }

}
