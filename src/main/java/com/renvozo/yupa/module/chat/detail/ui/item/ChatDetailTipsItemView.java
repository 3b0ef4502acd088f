package com.renvozo.yupa.module.chat.detail.ui.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
        // Rows take the list's width, so their layouts' gravity places them.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.c5, this);
        tipsView = findViewById(R.id.to);
    }

    public void bindData(ChatMessageModel message) {
        tipsView.setText(message.getSendMessageStateReason());
    }
}
