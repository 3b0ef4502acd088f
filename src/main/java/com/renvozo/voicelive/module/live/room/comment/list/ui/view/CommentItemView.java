/*
 * Renders one chat comment row. bindMessage puts the sender's nickname and the comment text into a
 * single TextView, tints the nickname with buildText, and adds a nickname span and a level badge
 * through ClickSpanUtils. It then sends taps on the row to the owning LiveCommentFragment. Each
 * bind replaces the text and the row listener, so a reused row shows only its latest message.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.live.span.ClickSpanUtils;
import com.renvozo.voicelive.module.live.room.comment.list.event.CommentMessage;
import com.renvozo.voicelive.module.live.room.comment.list.ui.LiveCommentFragment;

public class CommentItemView extends FrameLayout {
    /**
     * Receives onUserClicked for the bound user. Only the constructor that takes a fragment sets
     * it.
     */
    private LiveCommentFragment fragment;

    TextView nicknameView;
    public View bothTypeView;

    View messageGroup;

    public CommentItemView(@NonNull Context context) {
        super(context);
    }

    public CommentItemView(Context context, @NonNull LiveCommentFragment fragment) {
        super(context);
        this.fragment = fragment;
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.voice_layout_comment_event_with_user, this);
        nicknameView = findViewById(R.id.live_message_nickname_comment);
        messageGroup = findViewById(R.id.message_viewgroup);
        bothTypeView =  findViewById(R.id.message_item_type_both);
    }

    public void bindMessage(CommentMessage message) {
        final MessageUser user = message.getMessageUser();
        // A message without a user shows only its content, and the row drops its earlier click listener.
        if (user == null) {
            nicknameView.setText(message.getContent());
            setOnClickListener(null);
            return;
        }

        nicknameView.setTextColor(getResources().getColor(R.color.voice_tran95_white));
        nicknameView.setText(buildText(user.getNickName(), message.getContent()));

        // setTextDirection exists only from API level 17, so older devices keep the default
        // direction. Forcing LTR keeps the nickname on the left, even in right-to-left locales.
        int sdk_int = Build.VERSION.SDK_INT;
        if (sdk_int >= 17) {
            nicknameView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // the nickname span itself has no click action; the whole item handles clicks
        ClickSpanUtils.setClickableSpan(nicknameView, user.getNickName(), view -> {
        });

        ClickSpanUtils.prependLevelBadge(nicknameView, user.getLevel(), null);

        setOnClickListener((view) -> fragment.onUserClicked(user));
    }


    /**
     * Joins the name and content with two spaces and colors only the name range. For example,
     * "Ann" and "hi" give "Ann  hi", colored from index 0 to 3. INCLUSIVE_INCLUSIVE lets text
     * inserted at either edge of the name join the colored span.
     */
    private SpannableString buildText(String userName, String content) {
        String msg = userName + "  " + content;
        SpannableString spannableString = new SpannableString(msg);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.voice_color_85DDEF));
        spannableString.setSpan(colorSpan, 0, (userName).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
