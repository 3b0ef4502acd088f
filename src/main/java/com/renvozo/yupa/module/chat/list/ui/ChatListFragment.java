/*
 * Shows the conversation list under a title bar, with a system-message row added as a header above
 * the chat rows. The view forwards taps to the presenter, and the presenter pushes data back
 * through showSystemMessage and showChatList. Chats are loaded once when the view is created,
 * while the system message and the list are refreshed on every resume.
 */
package com.renvozo.yupa.module.chat.list.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.model.ChatListUserModel;
import com.renvozo.yupa.module.chat.list.contract.ChatListContract;
import com.renvozo.yupa.module.chat.list.presenter.ChatListPresenter;
import com.renvozo.yupa.module.chat.list.ui.wrapper.HeaderFooterAdapter;
import com.renvozo.yupa.module.profile.mine.model.SystemMessageModel;

import java.util.List;

/**
 * 消息会话列表界面
 */
public class ChatListFragment extends MvpBaseFragment<ChatListPresenter, ChatListContract.Presenter> implements ChatListContract.View {

	@BindView(R.id.kw)
	FrameLayout layout_chat_list_title_bar;
	@BindView(R.id.hc)
	ImageView imageChatListBack;
	@BindView(R.id.pf)
	RecyclerView recyclerView;

	private Unbinder unbinder;
	private HeaderFooterAdapter<ChatListAdapter> chatListAdapter;
	private ChatSystemItemView systemItemView;

	public static ChatListFragment newInstance() {
		return new ChatListFragment();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.c7, container, false);
		unbinder = ButterKnife.bind(this, view);
		// The height is 44dp plus the status-bar height, which leaves room for the bar's content
		// under the translucent status bar set by the activity.
		layout_chat_list_title_bar.getLayoutParams().height = ScreenUtils.dipToPx(44f) + DeviceUtils.getStatusBarHeight();
		applyStatusBarPadding(layout_chat_list_title_bar);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		// The chat adapter is wrapped so the system row can sit above the chats as a header.
		chatListAdapter = new HeaderFooterAdapter<>(new ChatListAdapter());
		recyclerView.setAdapter(chatListAdapter);
		systemItemView = new ChatSystemItemView(getActivity());
		chatListAdapter.addHeaderView(systemItemView);
		imageChatListBack.setOnClickListener(v -> closePage());
		systemItemView.setOnClickListener(v -> presenter.openSystemInfo());
		// Row taps and delete taps reach the presenter as the position the inner adapter bound for
		// that row.
		if (chatListAdapter.getInnerAdapter() != null) {
			chatListAdapter.getInnerAdapter().setOnItemClickListener(position -> {
				presenter.openChatAt(position);
			});
			chatListAdapter.getInnerAdapter().setOnItemDeleteListener(position -> {
				presenter.deleteChatAt(position);
			});
		}
		// The first load runs here, once per view creation; onResume handles the later refreshes.
		presenter.loadChats();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.loadSystemMessage();
		presenter.refreshList();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the ButterKnife-bound view fields once the view is gone.
		unbinder.unbind();
	}

	@Override
	public void showSystemMessage(SystemMessageModel systemMessageModel) {
		systemItemView.bind(systemMessageModel);
	}

	@Override
	public void showChatList(List<ChatListUserModel> chatListUserModels) {
		if (chatListAdapter.getInnerAdapter() != null) {
			chatListAdapter.getInnerAdapter().setItems(chatListUserModels);
		}
		// The whole wrapper is redrawn after the list is swapped, header row included.
		chatListAdapter.notifyDataSetChanged();
	}
}
