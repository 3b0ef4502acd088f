package com.renvozo.yupa.module.chat.list.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.yupa.R;
import com.renvozo.yupa.common.util.DateFormatter;
import com.renvozo.yupa.module.profile.mine.model.SystemMessageContentModel;
import com.renvozo.yupa.module.profile.mine.model.SystemMessageModel;
import com.renvozo.yupa.module.profile.mine.model.SystemMessageUserInfoModel;

public class ChatSystemItemView extends FrameLayout {

	private ImageView avatarView;
	private TextView nameView;
	private TextView contentView;
	private TextView timeView;
	private TextView unreadView;
	private ImageView stateIcon;
	private View dividerView;

	public ChatSystemItemView(@NonNull Context context) {
		super(context);
		initViews();
	}

	public ChatSystemItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ChatSystemItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(90f)));
		View view = LayoutInflater.from(getContext()).inflate(R.layout.c_, this);
		avatarView = view.findViewById(R.id.hd);
		nameView = view.findViewById(R.id.tq);
		stateIcon = view.findViewById(R.id.he);
		contentView = view.findViewById(R.id.to);
		timeView = view.findViewById(R.id.tr);
		unreadView = view.findViewById(R.id.tp);
		dividerView = view.findViewById(R.id.a1p);
		GlideImageLoader.loadCircleImage(getContext(), avatarView, R.mipmap.ic_launcher_round);
		nameView.setText(R.string.er);
		stateIcon.setVisibility(GONE);
		dividerView.setVisibility(GONE);
	}

	public void bind(SystemMessageModel systemMessageModel) {
		if (systemMessageModel == null) {
			return;
		}
		SystemMessageUserInfoModel systemUserInfo = systemMessageModel.getSystemUserInfo();

		if (systemUserInfo != null) {
			GlideImageLoader.loadCircleImage(getContext(), avatarView, systemUserInfo.getAvatar(), R.mipmap.ic_launcher_round);
			nameView.setText(systemUserInfo.getScreenName());
		}

		SystemMessageContentModel lastMessage = systemMessageModel.getLastMessage();

		if (lastMessage == null) {
			contentView.setVisibility(GONE);
			timeView.setVisibility(GONE);

		} else {
			contentView.setText(lastMessage.getContent());
			long createTime = lastMessage.getCreateTime() * 1000L;
			if (createTime != 0) {
				if (DateFormatter.isSameDay(createTime)) {
					timeView.setText(DateFormatter.formatMillis(createTime, "HH:mm"));
				} else if (DateFormatter.isSameYear(createTime)) {
					timeView.setText(DateFormatter.formatMillis(createTime, "MM月dd日"));
				} else {
					timeView.setText(DateFormatter.formatMillis(createTime, "yyyy年MM月dd日"));
				}
			}
		}

		unreadView.setVisibility(VISIBLE);
		int unreadCount = systemMessageModel.getUnreadCount();
		if (unreadCount <= 0) {
			unreadView.setVisibility(GONE);
		} else if (unreadCount < 100) {
			unreadView.setText("" + unreadCount);
		} else {
			unreadView.setText("99+");
		}
	}
}
