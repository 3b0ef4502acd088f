package com.renvozo.yupa.module.chat.detail.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;

/**
 * A tip in the conversation (view type 30): the stranger notice or why a message was refused, held
 * in the message's send-state reason.
 */
public class ChatDetailTipsItemView extends FrameLayout {

    private final TextView tipsView;

    public ChatDetailTipsItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.c5, this);
        tipsView = findViewById(R.id.to);
    }

    public void bindData(ChatMessageModel message) {
        tipsView.setText(message.getSendMessageStateReason());
    }
}
