/*
 * A popup with two buttons shown over a long-pressed chat row. The first button reports action 1
 * and the second action 2, together with the current message, and both then dismiss the popup.
 * showAt stores the message, shows the left or right arrow according to the message's view type,
 * and places the popup relative to the row's middle, lifted by a fixed 86 dp.
 */
package com.renvozo.yupa.module.chat.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.common.view.FullScreenPopupWindow;

public class MessageActionPopup extends FullScreenPopupWindow {

    /**
     * Converted to pixels once, when the class loads.
     */
    private static int leftArrowOffset = ScreenUtils.dipToPx(29.0F);
    private static int verticalOffset = ScreenUtils.dipToPx(86.0F);

    TextView copyView;
    ImageView leftArrow;
    TextView deleteView;
    ImageView rightArrow;

    private ChatMessageActionListener actionListener;
    private ChatMessageModel message;

    public MessageActionPopup(Context context) {
        super(true);
        View v = LayoutInflater.from(context).inflate(R.layout.c6, null);
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        copyView = (TextView) v.findViewById(R.id.tg);
        leftArrow = (ImageView) v.findViewById(R.id.h7);
        deleteView = (TextView) v.findViewById(R.id.th);
        rightArrow = (ImageView) v.findViewById(R.id.h8);

        copyView.setOnClickListener(vv -> {
            if (actionListener != null) {
                actionListener.onMessageAction(message, 1);
            }
            dismiss();
        });

        deleteView.setOnClickListener(vv -> {
            if (actionListener != null) {
                actionListener.onMessageAction(message, 2);
            }
            dismiss();
        });
    }

    public void showAt(View itemView, ChatMessageModel message) {
        // The message is stored before the null check, so a null call clears the previous message
        // and shows nothing.
        this.message = message;
        if (message == null) {
            return;
        }

        int measuredWidth = itemView.getMeasuredWidth();
        int dx;
        // At density 2 the 29 dp offset is 58 px. For a 600 px wide type 0 row, dx is 300 - 58 =
        // 242; any other type subtracts three offsets, giving 300 - 174 = 126.
        if (message.getLocalViewType() == 0) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
            dx = measuredWidth / 2 - leftArrowOffset;
        } else {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
            dx = measuredWidth / 2 - leftArrowOffset * 3;
        }

        // The negative y offset lifts the popup 86 dp above the row's bottom edge, where
        // showAsDropDown would otherwise place it.
        showAsDropDown(itemView, dx, -verticalOffset);
    }

    public void setActionListener(ChatMessageActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
