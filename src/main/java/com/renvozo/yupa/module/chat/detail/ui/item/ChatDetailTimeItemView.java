package com.renvozo.yupa.module.chat.detail.ui.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.common.util.date.DateLabelFormatter;

/**
 * A time divider (view type 20): the time of the message below it.
 */
public class ChatDetailTimeItemView extends FrameLayout {

    private final TextView timeView;

    public ChatDetailTimeItemView(Context context) {
        super(context);
        // Rows take the list's width, so their layouts' gravity places them.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.c4, this);
        timeView = findViewById(R.id.tr);
    }

    public void bindData(ChatMessageModel message) {
        // The divider is one millisecond older than its message.
        timeView.setText(DateLabelFormatter.formatRelativeDateFull(message.getCreateTime() + 1));
    }
}
