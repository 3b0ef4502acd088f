/*
 * Text view used as the accept control on each applicant row, with two independent switches:
 * setConnecting picks the label and setGrayStyle picks the background drawable.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renvozo.voicelive.R;

public class AnchorLinkMicApplyListAcceptButton extends AppCompatTextView {
    public AnchorLinkMicApplyListAcceptButton(Context context) {
        super(context);
    }

    public AnchorLinkMicApplyListAcceptButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorLinkMicApplyListAcceptButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setConnecting(boolean isConnecting) {
        // true shows the connecting label and false the accept label; the text is replaced on
        // every call.
        if (isConnecting) {
            this.setText(getResources().getString(R.string.voice_link_mic_apply_list_item_connecting));
        } else {
            this.setText(getResources().getString(R.string.voice_link_mic_apply_list_item_accept));
        }
    }


    public void setGrayStyle(boolean isGray) {
        // Only the background changes; the enabled and clickable state stays as it is, so gray is
        // purely visual here.
        setBackgroundResource(isGray
                ? R.drawable.voice_link_mic_apply_list_item_click_no_enable
                : R.drawable.voice_link_mic_apply_list_item_click_enable);
    }
}
