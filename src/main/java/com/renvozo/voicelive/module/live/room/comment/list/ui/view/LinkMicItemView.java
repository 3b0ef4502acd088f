/*
 * Shows a link-mic status line with a guard button. The button's listener is attached once at
 * inflation and posts a LinkMicGuardEvent on the default EventBus. The button's visibility changes
 * only when updateGuardButton is called.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.live.room.comment.list.presenter.LiveCommentPresenter;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicGuardEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 连麦
 */
public class LinkMicItemView extends FrameLayout {

    TextView statusView;
    Button guardButton;
    public View messageGroup;

    public LinkMicItemView(@NonNull Context context) {
        super(context);

        initViews(context);
    }

    public LinkMicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public LinkMicItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.voice_layout_comment_event_type_link_mic_guard, this);
        statusView = findViewById(R.id.live_message_sysinfo);
        guardButton = findViewById(R.id.live_linkmic_button_guard);
        messageGroup = findViewById(R.id.message_viewgroup);

        // The view never acts on the tap itself; subscribers to LinkMicGuardEvent handle it.
        guardButton.setOnClickListener((view) -> EventBus.getDefault().post(new LinkMicGuardEvent()));
    }

    /**
     * Visibility follows LiveCommentPresenter.linkMicAllowed at the moment this is called.
     */
    public void updateGuardButton() {
        // The flag is read from a static field, so a later change shows only after this method
        // runs again, for example when the row is rebound.
        if(LiveCommentPresenter.linkMicAllowed){
            guardButton.setVisibility(VISIBLE);
        }else{
            guardButton.setVisibility(GONE);
        }
    }
}
