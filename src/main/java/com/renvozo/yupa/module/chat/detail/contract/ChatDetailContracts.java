/*
 * Declares the MVP contract for the chat detail screen. ChatDetailContract extends MvpPresenter,
 * and ChatDetailView extends MvpView typed with that presenter. Only the method signatures are
 * given here, and implementations supply the behaviour.
 */
package com.renvozo.yupa.module.chat.detail.contract;

import android.content.Intent;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;

import java.util.List;

public class ChatDetailContracts {

    public interface ChatDetailContract extends MvpPresenter {

        /**
         * The presenter receives the other user's id through this call.
         */
        void onUserId(long userId);

        void handleIntent(Intent intent);

        void showMessage(ChatMessageModel finalChatMessageModel);

        /**
         * Passes a message together with an error code so the presenter can refresh how that
         * message is shown.
         */
        void updateMessage(ChatMessageModel message, int errorCode);

        void showError(String msg);

        void setLoading(boolean value);

        void onRefresh();

        void setEnabled(boolean b);

        void onLoadMore();

        void onComplete();
    }

    public interface ChatDetailView extends MvpView<ChatDetailContract> {

        void showEmpty();

        void showUnreadCount(int errorCode);

        void showTitle(String title);

        /**
         * Gives the messages, an error code and a total.
         */
        void showMessages(List<ChatMessageModel> temp, int errorCode, int total);

        /**
         * Overload with an extra index argument after total.
         */
        void showMessages(List<ChatMessageModel> messages, int errorCode, int total, int index);

        void setRefreshing(boolean isRefreshing);

        /**
         * The view supplies the page size the presenter uses for loading.
         */
        int getPageSize();

        /**
         * Switches load-more on or off by its boolean argument.
         */
        void setLoadMoreEnabled(boolean errorCode);
    }
}
