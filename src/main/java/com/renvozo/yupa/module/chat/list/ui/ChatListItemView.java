package com.renvozo.yupa.module.chat.list.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.model.ChatListUserModel;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.chat.database.model.ChatUserModel;
import com.renvozo.yupa.common.util.date.DateLabelFormatter;

public class ChatListItemView extends FrameLayout {

	private ImageView avatarView;
	private TextView nameView;
	private TextView contentView;
	private TextView timeView;
	private TextView unreadView;
	private ImageView stateIcon;
	private View dividerView;
	private View itemView;
	private View deleteView;
	private long currentUserId = AccountManager.getUserId();

	public ChatListItemView(Context context) {
		super(context);
		initViews();
	}

	public ChatListItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ChatListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(70f)));
		View view = LayoutInflater.from(getContext()).inflate(R.layout.c9, this);
		itemView = view.findViewById(R.id.bc);
		avatarView = view.findViewById(R.id.hd);
		nameView = view.findViewById(R.id.tq);
		stateIcon = view.findViewById(R.id.he);
		contentView = view.findViewById(R.id.to);
		timeView = view.findViewById(R.id.tr);
		unreadView = view.findViewById(R.id.tp);
		dividerView = view.findViewById(R.id.a1p);
		deleteView = view.findViewById(R.id.bb);
	}

	public void bind(ChatListUserModel chatListUserModel, boolean showDivider) {
		if (chatListUserModel == null || chatListUserModel.getChatUserModel() == null) return;
		dividerView.setVisibility(showDivider ? VISIBLE : GONE);
		ChatUserModel chatUserModel = chatListUserModel.getChatUserModel();
		GlideImageLoader.loadCircleImage(getContext(), avatarView, chatUserModel.getAvatar(), R.mipmap.dv);
		nameView.setText(chatUserModel.getScreenName());
		ChatMessageModel chatMessageModel = chatListUserModel.getChatMessageModel();
		if (chatMessageModel == null) {
			stateIcon.setVisibility(GONE);
			contentView.setVisibility(GONE);
			timeView.setVisibility(GONE);
			unreadView.setVisibility(GONE);
			return;
		}
		if (chatMessageModel.getMessageResourceType() == 7) {
			contentView.setText(chatMessageModel.getSendMessageStateReason());
		} else {
			contentView.setText(chatMessageModel.getMessage());
		}

		stateIcon.setVisibility(GONE);
		long createTime = chatMessageModel.getCreateTime();

		// send state 2: sending, 1: failed
		if (chatMessageModel.getSenderUserId() == currentUserId && chatMessageModel.getSendMessageState() == 2) {
			stateIcon.setImageResource(R.mipmap.e6);
			stateIcon.setVisibility(VISIBLE);
			timeView.setText(R.string.eq);
		} else {
			if (createTime != 0) {
				timeView.setText(DateLabelFormatter.formatRelativeDateFull(createTime));
			}

			if (chatMessageModel.getSenderUserId() == currentUserId && chatMessageModel.getSendMessageState() == 1) {
				stateIcon.setImageResource(R.mipmap.e5);
				stateIcon.setVisibility(VISIBLE);
			}
		}
		unreadView.setVisibility(VISIBLE);
		int unreadCount = chatListUserModel.getUnreadCount();
		if (unreadCount <= 0) {
			unreadView.setVisibility(GONE);
		} else if (unreadCount < 100) {
			unreadView.setText("" + unreadCount);
		} else {
			unreadView.setText("99+");
		}
	}

	public View getItemView() {
		return itemView;
	}

	public View getItemDelete() {
		return deleteView;
	}
}
