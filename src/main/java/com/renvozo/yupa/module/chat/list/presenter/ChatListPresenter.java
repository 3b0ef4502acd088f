package com.renvozo.yupa.module.chat.list.presenter;

import android.content.Intent;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.yupa.chat.database.data.ChatDataStore;
import com.renvozo.yupa.chat.database.data.DataCallback;
import com.renvozo.yupa.chat.database.model.ChatListUserModel;
import com.renvozo.yupa.common.chat.ChatNavigator;
import com.renvozo.yupa.data.http.api.SystemMessageApi;
import com.renvozo.yupa.feature.chat.event.ChatListUserEvent;
import com.renvozo.yupa.feature.chat.event.ChatMessageEvent;
import com.renvozo.yupa.feature.chat.event.ChatUserIdEvent;
import com.renvozo.yupa.feature.push.payload.PushMessageHolder;
import com.renvozo.yupa.module.chat.list.ChatUnreadManager;
import com.renvozo.yupa.module.chat.list.contract.ChatListContract;
import com.renvozo.yupa.module.profile.mymessage.ui.SystemInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in user's conversations from the chat database, keeps them in step with the
 * chat events (a message arrived, sent or read) and fetches the system messages row.
 */
public class ChatListPresenter extends BasePresenter<ChatListContract.View> implements ChatListContract.Presenter {

    private List<ChatListUserModel> chats = new ArrayList<>();

    @Override
    public void attachView(ChatListContract.View view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadChats() {
        ChatDataStore.loadChatList(AccountManager.getUserId(), new DataCallback<List<ChatListUserModel>>() {
            @Override
            public void onSuccess(List<ChatListUserModel> list) {
                chats = list;
                if (isViewAttached()) {
                    view.showChatList(chats);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    public void refreshList() {
        loadChats();
    }

    @Override
    public void openChatAt(int position) {
        if (!isViewAttached() || position < 0 || position >= chats.size()) {
            return;
        }
        ChatNavigator.startChatDetail(view.getContext(), chats.get(position).getChatUserModel());
    }

    @Override
    public void deleteChatAt(int position) {
        if (position < 0 || position >= chats.size()) {
            return;
        }
        ChatListUserModel chat = chats.remove(position);
        ChatDataStore.deleteChat(AccountManager.getUserId(), chat.getUserId());
        if (chat.getUnreadCount() > 0) {
            ChatUnreadManager.setChatUnreadCount(ChatUnreadManager.getChatUnreadCount() - chat.getUnreadCount());
        }
        if (isViewAttached()) {
            view.showChatList(chats);
        }
    }

    @Override
    public void openSystemInfo() {
        if (!isViewAttached()) {
            return;
        }
        view.getContext().startActivity(new Intent(view.getContext(), SystemInfoActivity.class));
    }

    @Override
    public void loadSystemMessage() {
        SystemMessageApi.fetchSystemMessages(model -> {
            if (model == null) {
                return;
            }
            ChatUnreadManager.setSystemUnreadCount(model.getUnreadCount());
            if (isViewAttached()) {
                view.showSystemMessage(model);
            }
        }, (code, msg, model) -> {
        });
    }

    /**
     * A message arrived: it is stored already, so the list is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageArrivedEvent(ChatMessageEvent event) {
        loadChats();
    }

    /**
     * A message was sent, failed, deleted or a tip shown in a conversation: it becomes that
     * conversation's last message and the conversation moves to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSendEvent(ChatListUserEvent event) {
        ChatListUserModel user = event.getUser();
        if (user == null) {
            return;
        }
        for (int i = 0; i < chats.size(); i++) {
            if (chats.get(i).getUserId() == user.getUserId()) {
                user.setUnreadCount(chats.remove(i).getUnreadCount());
                break;
            }
        }
        chats.add(0, user);
        if (isViewAttached()) {
            view.showChatList(chats);
        }
    }

    /**
     * The conversation with this user was opened: its messages are read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReadEvent(ChatUserIdEvent event) {
        for (ChatListUserModel chat : chats) {
            if (chat.getUserId() == event.getUserId()) {
                chat.setUnreadCount(0);
            }
        }
        if (isViewAttached()) {
            view.showChatList(chats);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMessageEvent(PushMessageHolder pushMessageHolder) {
        loadSystemMessage();
    }
}
