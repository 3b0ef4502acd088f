/*
 * Renders a gift-sent row. bindGift fills separate TextViews for the sender's nickname, a send
 * verb and the gift name. A multi-room gift aimed at a guest also shows the guest's name. A plain
 * gift, or a multi-room gift not for a guest, makes both the row and the nickname open the sender
 * through LiveCommentFragment.onUserClicked, while a guest gift gives the two names their own
 * listeners. Every branch sets the guest view's visibility and the listeners, so a reused row
 * carries nothing over from its previous gift.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.live.gift.data.message.MultiRoomGiftMessage;
import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.live.span.ClickSpanUtils;
import com.renvozo.voicelive.module.live.room.comment.list.ui.LiveCommentFragment;

public class GiftItemView extends FrameLayout {

    /**
     * Only the constructor that takes a fragment sets this; the two attribute constructors leave
     * it null.
     */
    private LiveCommentFragment fragment;
    TextView nicknameView;
    TextView giftNameView;
    View groupMessage;
    TextView sendView;
    public View contentLayout;
    TextView guestNameView;

    public GiftItemView(Context context, @NonNull LiveCommentFragment fragment) {
        super(context);
        this.fragment = fragment;
        initViews(context);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.voice_layout_comment_event_type_gift, this);
        nicknameView = findViewById(R.id.tv_username);
        giftNameView = findViewById(R.id.tv_gift);
        groupMessage = findViewById(R.id.group_message);
        sendView = findViewById(R.id.tv_send);
        contentLayout = findViewById(R.id.layout_content);
        guestNameView = findViewById(R.id.text_guest_username);
    }

    public void bindGift(final GiftMessage giftMessage) {
        MessageUser user = giftMessage.getMessageUser();
        // A missing user leaves the nickname blank instead of failing, and the span and badge
        // steps below are skipped.
        nicknameView.setText(user != null ? user.getNickName() : "");

        LogHelper.debug("invalied msg:giftMessage.toString()--" + giftMessage.toString());
        // Reset to the plain send text on each bind; the guest branch below overwrites it with the
        // send-for text.
        sendView.setText(R.string.voice_comment_send);
        giftNameView.setText(giftMessage.getGiftName());

        final int sdk_int = Build.VERSION.SDK_INT;
        if (sdk_int >= 17) {
            nicknameView.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        if (user != null) {
            ClickSpanUtils.setClickableSpan(nicknameView, user.getNickName(), null);
            ClickSpanUtils.prependLevelBadge(nicknameView, user.getLevel(), null);
        }

        if (giftMessage instanceof MultiRoomGiftMessage) {
            MultiRoomGiftMessage multiRoomGiftMessage = (MultiRoomGiftMessage) giftMessage;
            // A gift for a guest (getGiftFor() == 1) gives the sender and the guest separate tap
            // targets, and the row's own listener is cleared.
            if (multiRoomGiftMessage.getGiftFor() == 1
                    && multiRoomGiftMessage.getGuestUser() != null) {
                guestNameView.setVisibility(VISIBLE);
                sendView.setText(R.string.voice_gift_send_for);
                guestNameView.setText(multiRoomGiftMessage.getGuestUser().getNickName());
                // The lambda casts giftMessage again and calls getGuestUser when tapped, so it
                // reads the guest at click time rather than using the value checked above.
                guestNameView.setOnClickListener((view) -> fragment.onUserClicked(((MultiRoomGiftMessage) giftMessage).getGuestUser()));
                nicknameView.setOnClickListener((view) -> fragment.onUserClicked(user));
                setOnClickListener(null);
            } else {
                guestNameView.setVisibility(GONE);
                // The row and the nickname both open the sender, so a tap on either part behaves
                // the same.
                setOnClickListener((view) -> fragment.onUserClicked(user));
                nicknameView.setOnClickListener((view) -> fragment.onUserClicked(user));
            }
        } else {
            guestNameView.setVisibility(GONE);
            setOnClickListener((view) -> fragment.onUserClicked(user));
            nicknameView.setOnClickListener((view) -> fragment.onUserClicked(user));
        }
    }
}
