/*
 * Turns a list of chat messages into rows of a RecyclerListView. Each row's item view is picked
 * from the message's local view type, and long-press, retry and avatar taps are forwarded to
 * listeners set by the owner. setMessages only swaps the list reference and notifies nothing, so
 * the caller must pair it with a notify call, as ChatDetailFragment does.
 */
package com.renvozo.yupa.module.chat.detail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.support.widget.HeaderFooterAdapter;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.module.chat.detail.ui.item.ChatDetailLeftTextItemView;
import com.renvozo.yupa.module.chat.detail.ui.item.ChatDetailRightTextItemView;
import com.renvozo.yupa.module.chat.detail.ui.item.ChatDetailTimeItemView;
import com.renvozo.yupa.module.chat.detail.ui.item.ChatDetailTipsItemView;

import java.util.List;

/**
 * 聊天详情的适配器
 * 视图类型：0 左侧文本，10 右侧文本，20 时间，30 提示
 */
public class ChatDetailAdapter extends HeaderFooterAdapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied. It is null until setMessages runs, and getContentCount then
     * reports zero rows.
     */
    private List<ChatMessageModel> messages;

    /**
     * Each listener field is read when a tap happens, not when a row is bound, so a listener set
     * after binding still takes effect.
     */
    private ChatMessageClickListener contentLongClickListener;
    private ChatMessageClickListener retryClickListener;
    private AvatarClickListener avatarClickListener;

    public ChatDetailAdapter(RecyclerListView recyclerListView) {
        super(recyclerListView);
    }

    public void setMessages(List<ChatMessageModel> messages) {
        this.messages = messages;
    }

    /**
     * Any type other than 0, 10, 20 or 30 also gets a right-text view, so an unknown type still
     * yields a row, but onBindContentViewHolder then binds nothing into it.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = new ChatDetailLeftTextItemView(parent.getContext());
        } else if (viewType == 10) {
            itemView = new ChatDetailRightTextItemView(parent.getContext());
        } else if (viewType == 20) {
            itemView = new ChatDetailTimeItemView(parent.getContext());
        } else if (viewType == 30) {
            itemView = new ChatDetailTipsItemView(parent.getContext());
        } else {
            itemView = new ChatDetailRightTextItemView(parent.getContext());
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the item view.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        View hitem = holder.itemView;
        // The lambdas below capture this model, so a recycled view rebound at another position
        // gets fresh listeners pointing at its new message.
        final ChatMessageModel model = messages.get(position);
        // The casts rely on this type matching the one the holder was created with. If a message's
        // local view type changes without a notify, the cast throws ClassCastException.
        int contentViewType = getContentViewType(position);
        if (contentViewType == 0) {
            final ChatDetailLeftTextItemView itemView = (ChatDetailLeftTextItemView) hitem;
            itemView.bindData(model.getChatUserModel(), model);
            // Returning true consumes the long press even when no listener is set.
            itemView.setContentLongClickListener(v -> {
                if (contentLongClickListener != null) {
                    contentLongClickListener.onMessageClick(v, model);
                }
                return true;
            });

            itemView.setAvatarClickListener(v -> {
                if (avatarClickListener != null) {
                    avatarClickListener.onAvatarClick(model.getSenderUserId());
                }
            });
        } else if (contentViewType == 10) {
            final ChatDetailRightTextItemView itemView = (ChatDetailRightTextItemView) hitem;
            itemView.bindData(model.getChatUserModel(), model);
            itemView.setContentLongClickListener(v -> {
                if (contentLongClickListener != null) {
                    contentLongClickListener.onMessageClick(v, model);
                }
                return true;
            });


            // Only rows of type 10 get a retry listener, and it goes through the same
            // ChatMessageClickListener shape as the long press.
            itemView.setRetryClickListener(v -> {
                if (retryClickListener != null) {
                    retryClickListener.onMessageClick(v, model);
                }
            });

            itemView.setAvatarClickListener(v -> {
                if (avatarClickListener != null) {
                    avatarClickListener.onAvatarClick(model.getSenderUserId());
                }
            });
        } else if (contentViewType == 20) {
            ((ChatDetailTimeItemView) hitem).bindData(model);
        } else if (contentViewType == 30) {
            ((ChatDetailTipsItemView) hitem).bindData(model);
        }
    }

    @Override
    public int getContentCount() {
        // A null list counts as zero rows, so the adapter can be attached before any messages
        // arrive.
        return messages == null ? 0 : messages.size();
    }

    @Override
    protected int getContentViewType(int position) {
        // Unlike getContentCount this has no null guard, so it must only be called for positions
        // below a positive count.
        return messages.get(position).getLocalViewType();
    }

    public void setContentLongClickListener(ChatMessageClickListener contentLongClickListener) {
        this.contentLongClickListener = contentLongClickListener;
    }

    public void setRetryClickListener(ChatMessageClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    public void setAvatarClickListener(AvatarClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }
}
