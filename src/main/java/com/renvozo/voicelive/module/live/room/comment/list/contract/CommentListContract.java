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
        void clearMessages();

        /**
         * The presenter's whole list, after messages were added to it.
         */
        void showMessages(List<LiveMessage> messages);

        /**
         * The whole list after the signed-in user's own comment was added: shown scrolled to it.
         */
        void showOwnComment(List<LiveMessage> messages);

        void removeFirstMessage();

        /**
         * The whole list after its last message was replaced.
         */
        void replaceLastMessage(List<LiveMessage> messages);

        void refreshMessages();

        void updateFollowState();

        void updateShareState();

        void updateLinkMicState();
    }

    interface CommentListPresenter extends MvpPresenter {
        /**
         * @param args the fragment's arguments: "live_stream_info" and "live_role"
         */
        void init(Bundle args);

        void setLiveInfo(LiveInfoModel liveInfo);

        void followAnchor();

        /**
         * @param user 用户
         */
        void showUserInfo(MessageUser user);
    }

}
