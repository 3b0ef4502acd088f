/*
 * Binds a list of chat users to rows built in code, one item view per row, and reports taps on a
 * row or on its delete button to two optional listeners as the adapter position.
 */
package com.renvozo.yupa.module.chat.list.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvozo.yupa.chat.database.model.ChatListUserModel;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<ChatListUserModel> items;
	private ItemPositionListener itemClickListener;
	private ItemPositionListener itemDeleteListener;

	public void setItems(List<ChatListUserModel> items) {
		this.items = items;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Rows are created without inflation, so every view type gets the same ChatListItemView
		// wrapped in an anonymous holder.
		return new RecyclerView.ViewHolder(new ChatListItemView(parent.getContext())) {
		};
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final ChatListItemView itemView = (ChatListItemView) holder.itemView;
		// The second argument is false only for the last item; e.g. with 3 items, positions 0 and
		// 1 pass true and position 2 passes false.
		itemView.bind(items.get(position), position != items.size() - 1);
		itemView.getItemView().setOnClickListener((v) -> {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(position);
			}
		});

		itemView.getItemDelete().setOnClickListener((v) -> {
			if (itemDeleteListener != null) {
				itemDeleteListener.onItemClick(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list, as before the first setItems call, counts as empty.
		return items == null ? 0 : items.size();
	}

	public void setOnItemClickListener(ItemPositionListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setOnItemDeleteListener(ItemPositionListener itemDeleteListener) {
		this.itemDeleteListener = itemDeleteListener;
	}
}
