/*
 * Adapts a list of live-room models to a grid whose first rows are header views, with an optional
 * single placeholder page that replaces all content. Headers are stored by view type, 200000 plus
 * their index, so a header's type and position map to each other directly; items use type 100001
 * and the placeholder 100002. Positions count headers first, so binding, appending and replacing
 * all use item index = position minus header count. The span lookup installed on attach makes
 * headers, the placeholder and rows past the content full width, and gives each item one column.
 */
package com.renvozo.voicelive.module.home.main.ui.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.support.widget.HeaderFooterAdapter;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.home.main.model.VoiceLiveItemModel;
import com.renvozo.voicelive.module.home.main.ui.view.VoiceListItemView;
import com.renvozo.voicelive.module.user.follow.ui.view.DefaultPage;

import java.util.ArrayList;
import java.util.List;

public class VoiceLiveListAdapter extends HeaderFooterAdapter {
    private ItemClickListener itemClickListener;
    /**
     * Keys double as view types and run without gaps from 200000, so keyAt(position) is the type
     * of header row position.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    /**
     * setItems replaces this with the caller's own list rather than a copy.
     */
    private List<VoiceLiveItemModel> items = new ArrayList<>();
    /**
     * When true, the content is a single placeholder row and neither the items nor the headers are
     * shown.
     */
    private boolean defaultPage = false;
    private Context context;
    private final int columnCount;
    private final int itemSpacing;

    public VoiceLiveListAdapter(RecyclerListView view, int columnCount, int itemSpacing) {
        super(view);
        context = view.getContext();
        this.columnCount = columnCount;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // This applies only to a staggered grid; with a GridLayoutManager the span lookup
            // below does the same job.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p;
                p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must already be set, or this check fails and every row takes one
        // column.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Positions at or past getContentCount are the base adapter's extra rows, such
                    // as the footer. Example with 2 columns, 1 header and 4 items: position 0
                    // takes 2 spans, positions 1 to 4 take 1 each, and position 5 takes 2.
                    if (isHeaderPosition(i) || i >= getContentCount() || defaultPage && i == 0) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public int getContentCount() {
        if (defaultPage) {
            // The placeholder stands alone, so the header is left out of the count.
            return 1;
        }
        return items.size() + headerViews.size();
    }

    @Override
    protected int getContentViewType(int position) {
        // Checked before headers because position 0 is also a header position whenever a header
        // exists.
        if (defaultPage && position == 0) {
            return 100002;
        }
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        }
        return 100001;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItemHolder((ItemViewHolder) holder, i);
    }

    protected ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return new ItemViewHolder(headerViews.get(viewType));
        } else if (viewType == 100002) {
            return new ItemViewHolder(new DefaultPage(parent.getContext()));
        } else {
            VoiceListItemView v = new VoiceListItemView(context);
            // The width left after columnCount + 1 gaps is split per column: 1080 px, 28 px
            // spacing and 2 columns give (1080 - 3 * 28) / 2 = 498 px.
            v.setImageSize((ScreenUtils.getScreenWidth() - (columnCount + 1) * itemSpacing) / columnCount);
            return new ItemViewHolder(v);
        }
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View itemView) {
            super(itemView);
        }

    }

    protected void bindItemHolder(ItemViewHolder holder, int i) {
        switch (getContentViewType(i)) {
            case 100002:
                DefaultPage defaultPage = (DefaultPage) holder.itemView;
                defaultPage.setPageType(-1);
                break;
            case 100001:
                final VoiceListItemView itemView = (VoiceListItemView) holder.itemView;
                // Shifts past the header rows: with 1 header, position 3 shows items.get(2).
                itemView.bind(items.get(i - headerViews.size()));
                // The listener looks up the item at the bind-time position when clicked, and
                // setItemClickListener must have been called first.
                itemView.setOnClickListener(v -> itemClickListener.onItemClick(items.get(i - headerViews.size())));
                break;
            default:
                break;
        }
    }

    public void setItems(List<VoiceLiveItemModel> items) {
        // Nothing is notified here; the caller must notify, as showItemsPage does with
        // notifyDataSetChanged.
        this.items = items;
    }

    public void appendItems(List<VoiceLiveItemModel> items) {
        // Computed before addAll so it points at the first new row: 1 header and 10 items give
        // position 11.
        int startIndex = this.items.size() + headerViews.size();
        this.items.addAll(items);
        notifyItemRangeInserted(startIndex, items.size());
    }

    public boolean isNearlyEmpty() {
        // The fragment uses this to skip paging for lists of 0, 1 or 2 items.
        return items.size() <= 2;
    }

    public void addHeaderView(View headerView) {
        if (headerView == null) {
            return;
        }
        // Keys grow with each header, so the first header gets 200000 and the second 200001.
        headerViews.put(200000 + headerViews.size(), headerView);
    }

    private boolean isHeaderPosition(int position) {
        return position < headerViews.size();
    }

    public List<VoiceLiveItemModel> getItems() {
        // Returns the live list, so any change the caller makes affects what the adapter shows.
        return items;
    }

    public void replaceLastItem(VoiceLiveItemModel item) {
        // The list must be non-empty; an empty list gives index -1 and get throws.
        int startIndex = items.size() - 1;
        // convertSelf changes the existing model object, so only that row needs a change
        // notification, at its position after the headers.
        items.get(startIndex).convertSelf(item);
        notifyItemRangeChanged(startIndex + headerViews.size(), 1);
    }

    public void setDefaultPage(boolean defaultPage) {
        // The caller must notify afterwards, as showDefaultPage does.
        this.defaultPage = defaultPage;
    }

    public boolean isDefaultPage() {
        return defaultPage;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(VoiceLiveItemModel vm);
    }
}
