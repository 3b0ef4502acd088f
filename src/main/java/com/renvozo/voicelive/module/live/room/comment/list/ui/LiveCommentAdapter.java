/*
 * Adapts a list of LiveMessage objects to rows built from five custom item views, one per
 * view-type constant. getItemViewType maps each message type to a view type, and
 * onCreateViewHolder builds the matching view. onBindViewHolder then casts the holder's view back
 * to that class, so both switches must agree. After binding, applyTopMargin sets each row's top
 * margin from its own view type and the next row's type. The fragment changes the list only
 * through the package-private methods, each of which sends the matching RecyclerView notification.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.live.room.comment.list.model.LiveMessage;
import com.renvozo.voicelive.module.live.room.comment.list.model.LiveMessageType;
import com.renvozo.voicelive.module.live.room.comment.list.ui.view.CommentItemView;
import com.renvozo.voicelive.module.live.room.comment.list.ui.view.GiftItemView;
import com.renvozo.voicelive.module.live.room.comment.list.ui.view.LinkMicItemView;
import com.renvozo.voicelive.module.live.room.comment.list.ui.view.MessageItemView;
import com.renvozo.voicelive.module.live.room.comment.list.ui.view.SystemItemView;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View-type ids; MESSAGE is also the fallback for unmapped message types and for positions
     * past the end.
     */
    private static final int MESSAGE = 0;
    private static final int SYSTEM = 1;
    private static final int GIFT = 2;
    private static final int COMMENT = 3;
    private static final int LINK_MIC = 4;

    private final LiveCommentFragment fragment;
    /**
     * Owned by the adapter; appendMessages and replaceMessages copy the caller's elements into it
     * instead of keeping the caller's list.
     */
    private List<LiveMessage> messages = new ArrayList<>();
    private int smallTopMargin;
    private int bigTopMargin;

    LiveCommentAdapter(LiveCommentFragment fragment) {
        this.fragment = fragment;
        // getDimension returns pixels as a float, so the cast truncates any fraction.
        smallTopMargin = (int) MTVoiceLive.getApplication().getResources().getDimension(R.dimen.voice_message_item_marginTop_small);
        bigTopMargin = (int) MTVoiceLive.getApplication().getResources().getDimension(R.dimen.voice_message_item_marginTop_big);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView;
        if (viewType == SYSTEM) {
            itemView = new SystemItemView(parent.getContext());
            return new MessageViewHolder(itemView);
        } else if (viewType == COMMENT) {
            itemView = new CommentItemView(parent.getContext(), fragment);
            return new MessageViewHolder(itemView);
        } else if (viewType == GIFT) {
            itemView = new GiftItemView(parent.getContext(), fragment);
            return new MessageViewHolder(itemView);
        } else if (viewType == LINK_MIC) {
            itemView = new LinkMicItemView(parent.getContext());
            return new MessageViewHolder(itemView);
        } else {
            itemView = new MessageItemView(parent.getContext(), fragment);
            return new MessageViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LiveMessage message = messages.get(position);

        LiveMessageType type = message.getType();
        // ENTER, FOLLOW, SHARE and ANCHOR_ADD_DEL_MANAGER all map to MESSAGE, so their casts to
        // MessageItemView hold; each case applies the margin to the inner group its view exposes.
        switch (type) {

            case ENTER:
                MessageItemView messageItemViewEnter = (MessageItemView) holder.itemView;
                // Enter rows take the user from getUserInOut and never show the follow or share
                // controls.
                messageItemViewEnter.bindMessageType(
                        message.getType(),
                        message.getUserInOut().getUser(),
                        false,
                        false);
                applyTopMargin((ViewGroup.MarginLayoutParams) messageItemViewEnter.messageGroup.getLayoutParams(), position);
                break;
            case FOLLOW:
                MessageItemView messageItemView = (MessageItemView) holder.itemView;
                messageItemView.bindMessageType(
                        message.getType(),
                        message.getFollow().getUser(),
                        message.getFollow().isShowFollowButton(),
                        message.getFollow().isFollowed()
                );
                applyTopMargin((ViewGroup.MarginLayoutParams) messageItemView.messageGroup.getLayoutParams(), position);
                break;
            case SHARE:
                MessageItemView messageItemView1 = (MessageItemView) holder.itemView;
                messageItemView1.bindMessageType(
                        message.getType(),
                        message.getShareMessage().getUser(),
                        message.getShareMessage().isShowShareButton(),
                        false
                );
                applyTopMargin((ViewGroup.MarginLayoutParams) messageItemView1.messageGroup.getLayoutParams(), position);
                break;
            case COMMENTS:
                CommentItemView commentItemView = (CommentItemView) holder.itemView;
                commentItemView.bindMessage(message.getComment());
                applyTopMargin((ViewGroup.MarginLayoutParams) commentItemView.bothTypeView.getLayoutParams(), position);
                break;
            case ANCHOR_ADD_DEL_MANAGER:
                MessageItemView messageItemView2 = (MessageItemView) holder.itemView;
                messageItemView2.bindManagerMessage(message.getManagerMessage());
                applyTopMargin((ViewGroup.MarginLayoutParams) messageItemView2.messageGroup.getLayoutParams(), position);
                break;
            case SYS_INFO:
                SystemItemView systemItemView = (SystemItemView) holder.itemView;
                systemItemView.bindSystemMessage(message.getSysInfo());
                applyTopMargin((ViewGroup.MarginLayoutParams) systemItemView.messageGroup.getLayoutParams(), position);
                break;
            case GIFT:
                GiftItemView giftItemView = (GiftItemView) holder.itemView;
                giftItemView.bindGift(message.getGift());
                applyTopMargin((ViewGroup.MarginLayoutParams) giftItemView.contentLayout.getLayoutParams(), position);
                break;
            case LINE_MIC_GUARD:
                LinkMicItemView linkMicItemView = (LinkMicItemView) holder.itemView;
                linkMicItemView.updateGuardButton();
                applyTopMargin((ViewGroup.MarginLayoutParams) linkMicItemView.messageGroup.getLayoutParams(), position);
                break;
            default:

                break;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Also called with position + 1 from applyTopMargin; for the last row, that position is
        // out of range and yields MESSAGE.
        LiveMessage liveMessage = getMessageAt(position);
        if (liveMessage != null) {
            LiveMessageType type = liveMessage.getType();
            switch (type) {
                case GIFT:
                    return GIFT;
                case COMMENTS:
                    return COMMENT;
                case SYS_INFO:
                    return SYSTEM;
                case LINE_MIC_GUARD:
                    return LINK_MIC;
                default:
                    return MESSAGE;
            }
        }
        return MESSAGE;
    }

    /**
     * Returns null when position is at or past the end.
     */
    private LiveMessage getMessageAt(int position) {
        if (position < messages.size()) {
            return messages.get(position);
        }
        return null;
    }

    /**
     * For a comment row followed by a comment, the margin is small; for a comment followed by
     * anything else (including nothing), it is big. Gift rows always get small. Any other row gets
     * small only when a gift follows it.
     */
    private void applyTopMargin(ViewGroup.MarginLayoutParams layoutParams, int position) {
        int currentViewType = getItemViewType(position);
        int nextViewType = getItemViewType(position + 1);
        if (layoutParams != null) {
            switch (currentViewType) {
                case COMMENT:
                    layoutParams.topMargin = nextViewType == COMMENT ? smallTopMargin : bigTopMargin;
                    break;
                case GIFT:
                    layoutParams.topMargin = smallTopMargin;
                    break;
                default:
                    layoutParams.topMargin = nextViewType == GIFT ? smallTopMargin : bigTopMargin;
                    break;
            }
        }
    }

    /**
     * Carries no fields; binding reads the row view straight from holder.itemView.
     */
    private static final class MessageViewHolder extends RecyclerView.ViewHolder {

        MessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Count is read before clearing because getItemCount reads the list size.
     */
    void clearMessages() {
        int count = getItemCount();
        messages.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * The caller passes the whole list, with new messages after the old ones; for example, old
     * size 10 and incoming 12 notify an insert of 2 rows at position 10.
     */
    void appendMessages(List<LiveMessage> messages) {
        int oldSize = this.messages.size();
        int newItemCount = messages.size() - oldSize;
        this.messages.clear();
        this.messages.addAll(messages);
        notifyItemRangeInserted(oldSize, newItemCount);
    }

    /**
     * The list must not be empty, because ArrayList.remove(0) throws on an empty list.
     */
    void removeOldestMessage() {
        messages.remove(0);
        notifyItemRemoved(0);
    }

    void replaceMessages(List<LiveMessage> newMessages) {
        messages.clear();
        messages.addAll(newMessages);
        // Every row is rebound, so changes in size or contents are all shown.
        notifyDataSetChanged();
    }
}
