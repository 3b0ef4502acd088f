/*
 * Displays a plain system notice: bindSystemMessage puts the message text into one TextView, with
 * no user, badge or click wiring. All three constructors inflate the same layout, so the view
 * works from code or from XML.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.live.room.comment.list.event.SystemMessage;

public class SystemItemView extends FrameLayout {

    TextView messageView;

    public View messageGroup;

    public SystemItemView(@NonNull Context context) {
        super(context);

        initViews(context);
    }

    public SystemItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public SystemItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.voice_layout_comment_event_type_system_info, this);
        messageView = findViewById(R.id.live_message_sysinfo);
        messageGroup = findViewById(R.id.message_viewgroup);
    }

    /**
     * Stores the message as the view's tag, so code holding only the view can get back the bound
     * SystemMessage. Each bind replaces the previous tag.
     */
    public void bindSystemMessage(SystemMessage systemMsg) {
        setTag(systemMsg);
        messageView.setText(systemMsg.getMessage());
    }
}
