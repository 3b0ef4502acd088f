package com.renvozo.yupa.module.chat.list.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.yupa.chat.database.model.ChatListUserModel;
import com.renvozo.yupa.module.profile.mine.model.SystemMessageModel;

import java.util.List;

/**
 * Contract between the chat list screen and its presenter: the conversations, each opened or
 * deleted by its position, and the system messages row on top.
 */
public class ChatListContract {

    public interface Presenter extends MvpPresenter {

        void loadChats();

        void refreshList();

        void openChatAt(int position);

        void deleteChatAt(int position);

        void openSystemInfo();

        void loadSystemMessage();
    }

    public interface View extends MvpView<Presenter> {

        void showSystemMessage(SystemMessageModel systemMessageModel);

        void showChatList(List<ChatListUserModel> chatListUserModels);
    }
}
