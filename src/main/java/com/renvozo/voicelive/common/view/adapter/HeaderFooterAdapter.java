/*
 * Base RecyclerView adapter that puts a data list after a run of header rows, adds one footer row
 * for loading more, and shows a single placeholder row when the list is empty. getItemCount and
 * getItemViewType map row positions: headers take the first positions, data rows follow, and the
 * footer is the last row when load-more is on. The footer's item view is one shared RelativeLayout
 * whose single child, swapped by addHeader and showLoadMoreView, tells triggerLoadMore whether to
 * send a request. A scroll listener, added when the adapter is attached, calls the
 * LoadMoreListener near the end of the list, and appendData or setData clear the pending request.
 */
package com.renvozo.voicelive.common.view.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ViewUtils;
import com.renvozo.voicelive.common.view.recycler.ItemHolder;
import com.renvozo.voicelive.common.view.listener.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract  class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view types for the footer, empty, blank and error rows. Data types must avoid these
     * values and stay below 200000, as isDataViewType checks.
     */
    private static final int LOAD_MORE_TYPE = 100002;
    private static final int EMPTY_TYPE = 100003;
    private static final int DEFAULT_TYPE = 100004;
    private static final int ERROR_TYPE = 100005;
    protected Context context;
    /**
     * Set by the scroll listener after a scroll with the last row out of view, or after the footer
     * is first shown. The idle handler only requests more while it is set.
     */
    private boolean isLoadingMore;
    private boolean hasLoadMore;
    /**
     * When true, reaching the last row during a scroll with isLoadingMore clear sends a request at
     * once instead of showing the footer first.
     */
    private boolean autoLoadMore = false;
    private View loadingView;
    private View retryView;
    private View loadMoreView;
    private View emptyView;
    private View noMoreView;
    private View errorView;
    /**
     * Header views keyed by their view type. The key at index i is the type of row i, and the
     * sparse array keeps keys sorted, so headers appear in ascending type order.
     */
    private SparseArrayCompat<View> headers = new SparseArrayCompat<>();
    private boolean headersEnabled = true;
    /**
     * Item view of the footer row, created lazily and wrapped by every footer holder. addHeader
     * clears it before adding, so it holds at most one child.
     */
    private RelativeLayout headerContainer;
    private List<T> data;
    /**
     * True from a listener call until appendData or setData runs. It stops a second request while
     * the loading view is shown.
     */
    private boolean loadMorePending;
    /**
     * While set, triggerLoadMore sends nothing; setData clears it.
     */
    private boolean loadMoreError;
    private LoadMoreListener loadMoreListener;
    private View defaultLoadMoreView;
    private View noDataView;

    /**
     * Returns the view type for a data row; position is the index in the data list, not the
     * adapter position.
     */
    abstract protected int getDataViewType(int position, T data);

    // Reserved types and values from 200000 up are not data item types
    protected boolean isDataViewType(int viewType){
        return viewType!=EMPTY_TYPE && viewType!= LOAD_MORE_TYPE && viewType!=DEFAULT_TYPE && viewType!=ERROR_TYPE && viewType< 200000;
    }

    /**
     * A null list is replaced by an empty one, so data is never null. A given list is kept as the
     * same reference, and appendData and setData change it in place.
     */
    public HeaderFooterAdapter(Context context, List<T> data, boolean hasLoadMore){
        this.context = context;
        this.data = (data == null) ? new ArrayList<T>() : data;
        this.hasLoadMore = hasLoadMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

     /**
      * Header types are checked first, so a header keyed with a reserved value takes that type's
      * place. Any type not handled here returns null, so subclasses must build their data rows
      * before delegating. The footer holder wraps the shared container, so whatever addHeader puts
      * there shows in the footer.
      */
     public ItemHolder createItemHolder(ViewGroup parent, int viewType){
        ItemHolder viewHolder = null;
        if (headersEnabled && headers.get(viewType) != null){
            viewHolder = ItemHolder.of(headers.get(viewType));
        }
        else{
            switch (viewType){
                case LOAD_MORE_TYPE:
                    if (headerContainer == null){
                        headerContainer = new RelativeLayout(context);
                    }
                    viewHolder = ItemHolder.of(headerContainer);
                    break;
                case EMPTY_TYPE:
                    viewHolder = ItemHolder.of(emptyView);
                    break;
                case DEFAULT_TYPE:
                    viewHolder = ItemHolder.of(new View(context));
                    break;
                case ERROR_TYPE:
                    viewHolder = ItemHolder.of(errorView);
                    break;
            }
        }
        return viewHolder;
    }

     @Override
    public int getItemCount(){
        // With an empty list and any placeholder set, exactly one row is shown. Otherwise, for
        // example, 2 headers, 5 items and load-more on give 5 + 1 + 2 = 8. An empty list with no
        // placeholder counts only its headers, since getFooterCount is 0.
        if (data.isEmpty() && (emptyView != null || errorView != null || noDataView != null)){
            return 1;
        }
        else{
            return data.size() + getFooterCount() + getExtraViewCount();
        }
    }

     @Override
    public int getItemViewType(int position){
        // Precedence for an empty list: the empty view at row 0, then header rows, then the error
        // row, then a blank row.
        if (data.isEmpty()){
            if (position == 0 && emptyView != null){
                return EMPTY_TYPE;
            }
            else if (headersEnabled && isExtraViewPosition(position)){
                return headers.keyAt(position);
            }
            else if (errorView != null){
                return ERROR_TYPE;
            }
            else{
                return DEFAULT_TYPE;
            }
        }
        else {
            if (headersEnabled && isExtraViewPosition(position)) {
                return headers.keyAt(position);
            } else if (isLoadMorePosition(position)) {
                return LOAD_MORE_TYPE;
            } else {
                // Example: with 2 headers, position 4 reads data index 2.
                int dataIndex = position - getExtraViewCount();
                return getDataViewType(dataIndex, data.get(dataIndex));
            }
        }
    }

    /**
     * Matches the last row whenever load-more is on, including an empty list, where
     * getItemViewType checks the empty case before asking.
     */
    private boolean isLoadMorePosition(int position){
        return hasLoadMore && (position >= getItemCount() - 1);

    }
    private boolean isExtraViewPosition(int position){
        return position < getExtraViewCount();
    }

    protected int getExtraViewCount()
    {
        if (!headersEnabled)
            return 0;
        return headers.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // In a staggered grid, footer and header rows span every column. Grid layouts get the same
        // from the span lookup set in onAttachedToRecyclerView.
        int position = holder.getLayoutPosition();
        if (isLoadMorePosition(position) || isExtraViewPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The layout manager is read once here and captured by the span lookup and the scroll
        // listener. A manager set on the RecyclerView later gets neither.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 3 columns, header and footer rows take 3 spans and data rows
                    // take 1.
                    return (isLoadMorePosition(position) || isExtraViewPosition(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }

        addScrollListener(recyclerView, layoutManager);
    }

    private void addScrollListener(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        // Added only if load-more is on and a LoadMoreListener is present when the adapter is
        // attached.
        if (hasLoadMore && loadMoreListener != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Once scrolling stops with the last row visible and the flag armed by
                        // onScrolled, ask for more.
                        if (isLoadingMore && (findLastVisiblePosition(layoutManager) + 1 == getItemCount())) {
                            triggerLoadMore();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The last row is visible when the last visible index + 1 equals the count,
                    // e.g. index 9 of 10 rows.
                    if ((findLastVisiblePosition(layoutManager) + 1 == getItemCount())) {
                        // No load-more while a placeholder is set or while an empty list shows
                        // only headers.
                        if (emptyView != null || errorView != null || ( headers.size() >0 && headersEnabled && data.isEmpty() ) ){
                            return;
                        }
                        if (autoLoadMore && !isLoadingMore){
                            triggerLoadMore();
                        }
                        else if (!isLoadingMore) {
                            // First time the end is reached without auto-load: show the footer's
                            // blank view and set the flag, so the next idle state can request
                            // more.
                            showLoadMoreView(true);
                            isLoadingMore = true;
                        }
                    }
                    else{
                        // Any scroll with the end out of view arms the idle check.
                        isLoadingMore = true;
                    }
                }
            });
        }
    }

    // Asks the listener for more data depending on which view the footer currently shows
    private void triggerLoadMore(){
        // An error blocks requests until setData clears it. The footer container must already
        // exist, which holds once the footer holder is built or addHeader has run.
        if (loadMoreError) return;
        // Footer shows the loading view: request only if none is pending.
        if (headerContainer.getChildAt(0) == loadingView && !loadMorePending) {
            if (loadMoreListener != null) {
                loadMorePending = true;
                loadMoreListener.onLoadMore(false);
            }
        }
        else if (headerContainer.getChildAt(0) == noMoreView && loadMoreListener != null){
            if (this.loadingView!=null)
                addHeader(this.loadingView);
            loadMorePending = true;
            loadMoreListener.onLoadMore(false);
        }
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int lastVisibleItemPosition = -1;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch. Any other
        // manager leaves -1.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span; ViewUtils.findMax reduces them to
            // one value.
            lastVisibleItemPosition = ViewUtils.findMax(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        }
        return lastVisibleItemPosition;
    }

    public void clearHeaders(){
        // Empties the footer container, which must already exist.
        headerContainer.removeAllViews();
    }

    public void addHeader(View header) {
        if (header == null){
            return;
        }
        if (headerContainer == null){
            headerContainer = new RelativeLayout(context);
        }
        // Clearing first keeps the container at one child, which triggerLoadMore reads with
        // getChildAt(0).
        clearHeaders();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Adds a 20 dp bottom margin under the footer content, converted to pixels by
        // ScreenUtils.dipToPx.
        lp.setMargins(0,0,0, ScreenUtils.dipToPx(20.0F));
        headerContainer.addView(header, lp);
    }

    protected List<T> getData(){
        return data;
    }

    public void appendData(List<T> appendDatas){
        // Clearing the pending flag lets the next load-more request be sent.
        this.loadMorePending = false;
        int oldSize = this.data.size();
        this.data.addAll(appendDatas);
        // Example: with 2 headers, 5 old items and 3 new ones, rows 7 to 9 are inserted.
        notifyItemRangeInserted(oldSize + getExtraViewCount(), appendDatas.size());
    }

    public void setData(List<T> data){
        // Resets the error and pending flags so loading can start again.
        if (loadMoreError) loadMoreError = false;
        this.loadMorePending = false;
        // The adapter's own list (the one given to the constructor, or getData) already holds it.
        if (data != this.data) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
        // With the placeholders dropped, getItemCount goes back to the header, data and footer
        // count. An empty list then shows headers only, until a placeholder is set again.
        emptyView = null;
        errorView = null;
        noDataView = null;
    }

    public void setRetryView(View retryView) {
        this.retryView = retryView;
    }
    public void setRetryView(int layoutId) {
        // Inflates the layout with ViewUtils.inflateLayout and stores it as the View overload
        // does.
        setRetryView(ViewUtils.inflateLayout(context, layoutId));
    }

    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
    }
    public void setLoadMoreView(int layoutId) {
        setLoadMoreView(ViewUtils.inflateLayout(context, layoutId));
    }

    public void setEmptyView(View emptyView) {
        // Notifies so getItemCount and getItemViewType pick up the placeholder row.
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }
    public void clearEmptyView() {
        this.emptyView = null;
        notifyDataSetChanged();
    }

    public int getFooterCount() {
        // Example: load-more on with 5 items gives 1, with no items 0, so an empty list never gets
        // a footer row.
        return (hasLoadMore && !data.isEmpty()) ? 1 : 0;
    }

    public void showLoadMoreView(boolean show){
        // With show false and a load-more view set, the footer shows that view. In every other
        // case it shows a blank View, created once and then reused.
        if (loadMoreView != null && !show) {
            addHeader(loadMoreView);
        }
        else {
            if (defaultLoadMoreView == null) {
                defaultLoadMoreView = new View(this.context);
            }
            addHeader(defaultLoadMoreView);
        }
    }
}
