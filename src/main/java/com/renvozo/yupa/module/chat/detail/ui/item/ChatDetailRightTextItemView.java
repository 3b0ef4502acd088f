package com.renvozo.yupa.module.chat.detail.ui.item;

import android.content.Context;
import android.view.View;

import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.chat.database.model.ChatUserModel;

/**
 * A text message of the signed-in user (view type 10): the text with the avatar on the right, a
 * progress while sending (send state 2) and a retry button when sending failed (state 1).
 */
public class ChatDetailRightTextItemView extends ChatDetailLeftTextItemView {

    private final View retryView;
    private final View sendingView;

    public ChatDetailRightTextItemView(Context context) {
        super(context, R.layout.c3);
        retryView = findViewById(R.id.he);
        sendingView = findViewById(R.id.bl);
    }

    @Override
    public void bindData(ChatUserModel user, ChatMessageModel message) {
        super.bindData(user, message);
        retryView.setVisibility(message.getSendMessageState() == 1 ? VISIBLE : GONE);
        sendingView.setVisibility(message.getSendMessageState() == 2 ? VISIBLE : GONE);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }
}
