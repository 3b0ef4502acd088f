/*
 * MVP contract of the chat detail screen: the Presenter takes the intent and the user's actions
 * (follow, more menu, resend, send, read marks, opening a profile, message menus), and the view
 * shows the title, follow button, reject hint and the message list the presenter hands it.
 */
package com.renvozo.yupa.module.chat.detail.contract;

import android.content.Intent;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;

import java.util.List;

/**
 * Contract between the chat detail screen (ChatDetailFragment) and ChatDetailPresenter.
 */
public class ChatDetailContract {

    public interface Presenter extends MvpPresenter {

        void initWithIntent(Intent intent);

        void followUser();

        void showMoreDialog();

        void loadMessages(boolean needScrollToBottom);

        void scrollToBottom();

        /**
         * @param action 1 copy, 2 delete
         */
        void onMessageClick(ChatMessageModel message, int action);

        void showResendDialog(ChatMessageModel message);

        void sendTextMessage(String text);

        void markMessagesRead(boolean isFromStart);

        void openUserPage(long userId);
    }

    public interface ChatDetailView extends MvpView<Presenter> {

        void setTitle(String title);

        void setFollowVisible(boolean visible);

        void setRejectHintVisible(boolean visible);

        void hideRefresh();

        /**
         * notifyType: 0 insert, 1 remove, 2 change.
         */
        void notifyMessagesChanged(List<ChatMessageModel> messages, int notifyType, int position);

        /**
         * Range form of notifyMessagesChanged: the same notifyType codes, covering itemCount rows
         * from positionStart.
         */
        void notifyMessagesRangeChanged(List<ChatMessageModel> messages, int notifyType, int positionStart, int itemCount);

        void scrollToPosition(int position);

        /**
         * Lets the presenter ask for the list's scroll position; the only view method that returns
         * a value.
         */
        int getLastVisiblePosition();
    }
}
