package com.renvozo.yupa.module.chat.list.ui.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps an adapter with header and footer views.
 * Header view types start at 10000, footer view types at 20000.
 */
public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter {
    private ArrayList<FixedViewHolder> headers = new ArrayList<>();
    private ArrayList<FixedViewHolder> footers = new ArrayList<>();

    private T adapter;

    public HeaderFooterAdapter(T mAdapter) {
        this.adapter = mAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeaderCount();
        int numContent = adapter.getItemCount();
        if ((position + 1) > (numHeaders + numContent)) {
            return 20000 + position - numHeaders - numContent;
        } else if (position < numHeaders) {
            return 10000 + position;
        }
        int adjustedPosition = position - numHeaders;
        return adapter.getItemViewType(adjustedPosition);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 20000) {
            return footers.get(viewType - 20000);
        } else if (viewType >= 10000) {
            int headerPosition = viewType - 10000;
            return headers.get(headerPosition);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        int adjustedCount = adapter.getItemCount();

        if (position < headerCount) {
            return;
        }
        if (position >= adjustedCount + headerCount) {
            return;
        }
        int adjustedPosition = position - headerCount;
        adapter.onBindViewHolder(holder, adjustedPosition);
    }

    @Override public int getItemCount() {
        return getFooterCount() + getHeaderCount() + adapter.getItemCount();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void addHeaderView(View view) {
        headers.add(new FixedViewHolder(view));
    }

    public T getInnerAdapter() {
        return adapter;
    }

    class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
