package com.renvozo.voicelive.module.live.room.comment.list.contract;

import android.os.Bundle;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.comment.list.model.LiveMessage;

import java.util.List;

/**
 * Pairs the comment list view and presenter. The view is typed to its presenter through MvpView.
 */
public interface CommentListContract {
    interface CommentListView extends MvpView<CommentListPresenter> {
        void setMessages(List<LiveMessage> mentMessages);

        void appendMessages(List<LiveMessage> commentMessages);

        void prependMessages(List<LiveMessage> commentMessages);

        void clearList();

        void showEmpty();

        void showLoading();

        void hideLoading();

        void onRefreshComplete();
    }

    /**
     * Only the calls are declared. Any order between loadArguments, start and the later callbacks
     * is left to the implementation.
     */
    interface CommentListPresenter extends MvpPresenter {
        void start();

        /**
         * 加载参数
         *
         * @param args 参数
         */
        void loadArguments(Bundle args);

        /**
         * @param user 用户
         */
        void onUserEnter(MessageUser user);

        void onLiveInfoLoaded(LiveInfoModel liveInfo);
    }

}
