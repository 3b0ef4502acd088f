/*
 * Gates comment sending on login and tracks whether the announcement dialog is visible.
 * sendComment either posts a TextMessage on the default EventBus or starts the host login with the
 * view's context. Its boolean result tells the caller whether to clear its input. The visibility
 * flag is written by the EventBus subscriber and read by the view when the keyboard opens.
 */
package com.renvozo.voicelive.module.live.room.comment.send.presenter;

import com.renvozo.voicelive.common.base.lifecycle.ViewComponent;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.module.live.room.announcement.event.AnnouncementVisibilityEvent;
import com.renvozo.voicelive.module.live.room.comment.list.event.TextMessage;
import com.renvozo.voicelive.module.live.room.comment.send.ui.LiveCommentView;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the comment bar. It is registered on the default EventBus only between bind and
 * unbind, so announcement visibility events reach it only while bound.
 */
public class CommentSendPresenter extends ViewComponent {
    private final LiveCommentView commentView;
    private boolean announceDialogShowing = false;

    public CommentSendPresenter(LiveCommentView commentSendView) {
        this.commentView = commentSendView;
    }

    @Override
    public void bind() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    public boolean isAnnounceDialogShowing() {
        return announceDialogShowing;
    }

    /**
     * Returns true only after posting; the false path leaves the draft in place while the login
     * screen opens.
     */
    public boolean sendComment(String comment) {
        if (AccountManager.isLoggedIn()) {
            EventBus.getDefault().post(new TextMessage(comment));
            return true;
        } else {
            handleNotLoggedIn();
        }
        return false;
    }


    private void handleNotLoggedIn() {
        HostAppService.login(commentView.getContext());
    }

    /**
     * Delivered on the main thread, the same thread the view's layout callbacks read the flag
     * from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorEditAnnounceDialogShowing(AnnouncementVisibilityEvent event) {
        if (event == null) {
            return;
        }
        this.announceDialogShowing = event.getVisible();
    }

}
