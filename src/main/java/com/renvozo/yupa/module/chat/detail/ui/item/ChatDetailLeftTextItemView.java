/*
 * A chat row view that inflates a layout and binds an avatar and a text; the protected constructor
 * lets a subclass supply its own layout, which must carry the same avatar and text ids.
 */
package com.renvozo.yupa.module.chat.detail.ui.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.chat.database.model.ChatUserModel;

/**
 * A text message from the peer (view type 0): avatar on the left, the text beside it.
 */
public class ChatDetailLeftTextItemView extends FrameLayout {

    protected final ImageView avatarView;
    protected final TextView contentView;

    public ChatDetailLeftTextItemView(Context context) {
        this(context, R.layout.c2);
    }

    /**
     * If the layout lacks either id, findViewById returns null and bindData or the setters then
     * throw a NullPointerException.
     */
    protected ChatDetailLeftTextItemView(Context context, int layout) {
        super(context);
        // Rows take the list's width, so their layouts' gravity places them.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layout, this);
        avatarView = findViewById(R.id.hd);
        contentView = findViewById(R.id.to);
    }

    public void bindData(ChatUserModel user, ChatMessageModel message) {
        // A null user passes a null image address along with the placeholder resource; message
        // itself must not be null.
        GlideImageLoader.loadCircleImage(getContext(), avatarView, user == null ? null : user.getAvatar(), R.mipmap.dv);
        contentView.setText(message.getMessage());
    }

    /**
     * Long presses and clicks attach to the text and avatar views only, not to the whole row.
     */
    public void setContentLongClickListener(OnLongClickListener listener) {
        contentView.setOnLongClickListener(listener);
    }

    public void setAvatarClickListener(OnClickListener listener) {
        avatarView.setOnClickListener(listener);
    }
}
