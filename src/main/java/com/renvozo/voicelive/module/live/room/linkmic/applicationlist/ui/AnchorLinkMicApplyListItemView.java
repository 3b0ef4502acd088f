/*
 * Row view for one link-mic applicant, made of a user info row plus an accept button. Each
 * constructor inflates the same layout into this view. Each time the row is reused, bind pushes a
 * user model and two flags into the child views.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

public class AnchorLinkMicApplyListItemView extends LinearLayout {

    private Context context;

    private LinkMicListItemView linkMicItemView;

    View acceptFrame;

    private AnchorLinkMicApplyListAcceptButton acceptButton;

    public AnchorLinkMicApplyListItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AnchorLinkMicApplyListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnchorLinkMicApplyListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Rows get full width and a fixed 64dp height, converted to pixels through ScreenUtils.
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(64)));
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.voice_fragment_link_mic_apply_list_item, this);
        linkMicItemView = view.findViewById(R.id.link_mic_list_item_view);
        acceptFrame = view.findViewById(R.id.frame_layout_accept);
        acceptButton = view.findViewById(R.id.text_accept);
    }

    public void bind(LinkMicUserInfoModel linkMicUserInfoModel, int position, boolean isStatus, boolean isMuteAllEnable) {
        linkMicItemView.bind(linkMicUserInfoModel, position);
        acceptButton.setConnecting(isStatus);
        // The button is gray when connecting or when isMuteAllEnable is set, so isStatus false
        // with isMuteAllEnable true gives the accept label on the gray background.
        acceptButton.setGrayStyle(isStatus || isMuteAllEnable);
    }

}
