/*
 * Renders the user-event rows of the comment list, such as enter, share and follow events, and
 * manager notices. Both bind methods recolor the text, build a line from a nickname and a
 * localized phrase with buildText, add a level badge, and send row taps to
 * LiveCommentFragment.onUserClicked. bindMessageType also drives one action button. Its visibility
 * depends on the event type, the caller's showButton and hasFollow flags, and static switches on
 * LiveCommentPresenter. Its tap either posts a ShareActionEvent or calls the fragment's
 * onFollowAnchor.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.live.span.ClickSpanUtils;
import com.renvozo.voicelive.module.live.room.comment.list.event.LiveManagerMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.ShareActionEvent;
import com.renvozo.voicelive.module.live.room.comment.list.model.LiveMessageType;
import com.renvozo.voicelive.module.live.room.comment.list.presenter.LiveCommentPresenter;
import com.renvozo.voicelive.module.live.room.comment.list.ui.LiveCommentFragment;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import org.greenrobot.eventbus.EventBus;

public class MessageItemView extends FrameLayout {

    /**
     * Only the constructor that takes a fragment sets this; the attribute constructors leave it
     * null.
     */
    private LiveCommentFragment fragment;

    TextView nicknameView;
    Button guardButton;
    public View messageGroup;

    public MessageItemView(Context context, @NonNull LiveCommentFragment fragment) {
        super(context);
        this.fragment = fragment;
        initViews(context);
    }

    public MessageItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public MessageItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.voice_layout_comment_event_type_message, this);
        nicknameView = findViewById(R.id.live_message_nickname_expand);
        guardButton = findViewById(R.id.live_button_guard);
        messageGroup = findViewById(R.id.message_viewgroup);
    }

    /**
     * A null user makes the call a no-op, so the row keeps whatever it showed from its last bind.
     */
    public void bindMessageType(LiveMessageType type, MessageUser user, boolean showButton, boolean hasFollow) {

        if (user == null) {
            return;
        }

        nicknameView.setTextColor(getResources().getColor(R.color.voice_color_FFEA84));

        if (Build.VERSION.SDK_INT >= 17) {
            nicknameView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // Hidden up front so ENTER, which never touches the button, and any reused row start
        // without it.
        guardButton.setVisibility(GONE);

        // Strings come from the application context returned by MTVoiceLive, not from this view's
        // context.
        Context ctx = MTVoiceLive.getApplication();
        String content = null;
        switch (type) {
            case ENTER:
                content = ctx.getString(R.string.voice_comment_user_enter);
                break;
            case SHARE:
                // The share button needs both the presenter's global switch and the caller's
                // showButton. For example, shareAllowed true with showButton false hides it.
                if (LiveCommentPresenter.shareAllowed && (showButton)) {
                    guardButton.setVisibility(VISIBLE);
                    guardButton.setText(ctx.getString(R.string.voice_comment_user_share_guard));
                } else {
                    guardButton.setVisibility(GONE);
                }
                content = ctx.getString(R.string.voice_comment_user_share);
                break;
            case FOLLOW:
                if (LiveCommentPresenter.followAllowed) {
                    // Follow also hides the button when hasFollow is true, even if showButton is
                    // set.
                    if ((showButton) && !hasFollow) {
                        guardButton.setVisibility(VISIBLE);
                        guardButton.setText(ctx.getString(R.string.voice_comment_user_follow_guard));
                    } else {
                        guardButton.setVisibility(GONE);
                    }
                } else {
                    guardButton.setVisibility(GONE);
                }
                content = ctx.getString(R.string.voice_comment_user_follow);
                break;
        }

        nicknameView.setText(buildText(user.getNickName(), content));
        ClickSpanUtils.prependLevelBadge(nicknameView, user.getLevel(), null);

        setOnClickListener((view) -> fragment.onUserClicked(user));

        // A new listener is set on every bind and captures this bind's type, so a reused button
        // acts for the event it currently shows. ENTER matches neither case and does nothing.
        guardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case SHARE:
                        EventBus.getDefault().post(new ShareActionEvent());
                        break;
                    case FOLLOW:
                        // The follow button's click calls fragment.onFollowAnchor().
                        fragment.onFollowAnchor();
                        break;
                }
            }
        });

    }

    /**
     * Picks the phrase by comparing the message's manager type with the values of the two
     * LiveManagerType constants: added and banned.
     */
    public void bindManagerMessage(LiveManagerMessage message) {
        nicknameView.setTextColor(getResources().getColor(R.color.voice_color_FFEA84));

        String managerTips = null;
        if (message.getManagerType() == LiveManagerMessage.LiveManagerType.MANAGER_TYPE_SOMEONE_BE_ADDED.value) {
            managerTips = MTVoiceLive.getApplication().getString(R.string.voice_manager_msg_someone_be_added);
        } else if (message.getManagerType() == LiveManagerMessage.LiveManagerType.MANAGER_TYPE_SOMEONE_BE_BAN.value) {
            managerTips = MTVoiceLive.getApplication().getString(R.string.voice_manager_msg_someone_be_baned);
        }

        if (Build.VERSION.SDK_INT >= 17) {
            nicknameView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        nicknameView.setText(buildText(message.getNickName(), managerTips));
        ClickSpanUtils.prependLevelBadge(nicknameView, message.getLevel(), null);
        // Builds a MessageUser from the message's level, nickname and user id, so a row click
        // hands the fragment the same type as the other rows.
        MessageUser user = new MessageUser();
        user.setLevel(message.getLevel());
        user.setNickName(message.getNickName());
        user.setUserId(message.getUserId());
        setOnClickListener((view) -> fragment.onUserClicked(user));
    }

    /**
     * Same layout as the comment row: name, two spaces, then content, with the color span over the
     * name only. For example, "Bo" and a 10-character phrase give a 14-character string colored
     * from 0 to 2.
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
