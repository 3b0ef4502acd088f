/*
 * Shows the live room's message list and a new-message tip, acting as the view side of a presenter
 * contract. The presenter is started from the fragment arguments in onCreateView and pushes full
 * message lists through showMessages, showOwnComment and the other view methods, which all forward
 * to LiveCommentAdapter. The stickToBottom flag is set by touches, scroll callbacks and the tip,
 * and decides whether new messages scroll the list to its end or raise newMessageCount, which the
 * tip displays. The root view is kept across view recreation, so setup and presenter.init run once
 * per instance, while the view binding is redone every time.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.live.im.model.MessageUser;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.utils.KeyboardUtils;
import com.renvozo.voicelive.common.utils.NumberFormatUtils;
import com.renvozo.voicelive.common.view.DynamicWidthTextView;
import com.renvozo.voicelive.common.view.layoutmanager.SafeLinearLayoutManager;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.comment.list.model.LiveMessage;
import com.renvozo.voicelive.module.live.room.comment.list.presenter.LiveCommentPresenter;
import com.renvozo.voicelive.module.live.room.comment.list.contract.CommentListContract.CommentListPresenter;
import com.renvozo.voicelive.module.live.room.comment.list.contract.CommentListContract.CommentListView;

import java.util.List;

/**
 * Room Message List Fragment
 */
public class LiveCommentFragment extends MvpBaseFragment<LiveCommentPresenter, CommentListPresenter>
        implements CommentListView {


    @BindView(R.id.live_stream_event_list)
    RecyclerView messageRecyclerView;
    @BindView(R.id.tv_live_event_new_msg_tip)
    DynamicWidthTextView newMessageTipView;

    private LiveCommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int newMessageCount;
    /**
     * Written from the touch listener, the scroll callbacks and the view methods; true means new
     * messages should keep the last row in view.
     */
    private volatile boolean stickToBottom = true;
    Unbinder unbinder;

    private View rootView;

    /**
     * Both values are stored under these keys, and the whole bundle is handed to presenter.init in
     * onCreateView.
     */
    public static LiveCommentFragment newInstance(LiveInfoModel liveInfoModel, LiveRole role) {
        LiveCommentFragment fragment = new LiveCommentFragment();
        Bundle args = new Bundle();
        args.putParcelable("live_stream_info", liveInfoModel);
        args.putSerializable("live_role", role);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The kept view may still hang on its old container, so it is detached before being
        // returned; the binding is redone because onDestroyView unbinds it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_live_comment_list, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        setupNewMessageTip();
        setupRecyclerView();
        setupScrollListener();
        presenter.init(getArguments());
        return rootView;
    }

    private void setupNewMessageTip() {
        newMessageTipView.setOnClickListener(v -> onNewMessageTipClick());
    }

    private void setupRecyclerView() {
        messageRecyclerView.setHasFixedSize(true);
        adapter = new LiveCommentAdapter(this);
        messageRecyclerView.setAdapter(adapter);
        layoutManager = new SafeLinearLayoutManager(AppContextHolder.getApplication(), LinearLayoutManager.VERTICAL, false);
        // Rows fill from the bottom, so the latest message sits just above the list's bottom edge.
        layoutManager.setStackFromEnd(true);
        messageRecyclerView.setLayoutManager(layoutManager);

        // The fade covers the top 50dp, across the full screen width rather than the list's own
        // width.
        int fadeHeight = DisplayUtils.dipToPx(50F);
        int layoutWidth = DisplayUtils.getScreenWidth();
        FadingEdgeDecoration decoration = new FadingEdgeDecoration(fadeHeight, layoutWidth);
        messageRecyclerView.addItemDecoration(decoration);
    }

    private void setupScrollListener() {
        messageRecyclerView.setOnTouchListener((view, event) -> {
            onListTouch(view, event);
            // Returning false lets RecyclerView still handle the touch for scrolling.
            return false;
        });
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager == null || newMessageCount <= 0) {
                    return;
                }
                int lastPos = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Counts the rows below the last visible one; with 20 rows and row 16 visible, 3
                // are unread, so a count of 5 drops to 3; the count only ever drops here.
                int unreadCount = itemCount - 1 - lastPos;
                if (unreadCount < newMessageCount) {
                    newMessageCount = unreadCount;
                    updateNewMessageTip();
                    stickToBottom = lastPos >= layoutManager.getItemCount() - 1;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager != null) {
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    // When the list is empty, findLastVisibleItemPosition returns -1 and
                    // getItemCount() - 1 is also -1, so the list counts as at the bottom.
                    stickToBottom = lastPos >= layoutManager.getItemCount() - 1;
                }
            }
        });
    }

    private void onListTouch(View view, MotionEvent event) {
        // A finger down stops sticking while the user drags; lifting it sticks again only if the
        // last row is visible.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(view);
            stickToBottom = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP && layoutManager != null) {
            int lastPos = layoutManager.findLastVisibleItemPosition();
            stickToBottom = lastPos >= layoutManager.getItemCount() - 1;
        }
    }

    private void updateNewMessageTip() {
        if (newMessageTipView == null) {
            return;
        }
        // The tip is hidden and emptied only when it was showing.
        if (newMessageCount > 0) {
            newMessageTipView.setText(AppContextHolder.getApplication().getString(
                    R.string.voice_new_message_count,
                    NumberFormatUtils.formatCount(newMessageCount)));
            newMessageTipView.setVisibility(View.VISIBLE);
        } else if (newMessageTipView.getVisibility() == View.VISIBLE) {
            newMessageTipView.setText("");
            newMessageTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearMessages() {
        adapter.clearMessages();
        newMessageCount = 0;
        stickToBottom = true;
        updateNewMessageTip();
    }

    @Override
    public void showMessages(List<LiveMessage> messages) {
        if (adapter == null) {
            return;
        }
        // If the user is away from the bottom, newMessageCount rises by one per call, whatever the
        // number of rows added.
        adapter.appendMessages(messages);
        if (stickToBottom) {
            scrollToLatestIfSticky();
        } else {
            newMessageCount++;
            updateNewMessageTip();
        }
        updateNewMessageTip();
    }

    @Override
    public void removeFirstMessage() {
        if (adapter == null) {
            return;
        }
        adapter.removeOldestMessage();
    }

    @Override
    public void replaceLastMessage(List<LiveMessage> messages) {
        if (adapter == null) {
            return;
        }
        adapter.replaceMessages(messages);
    }

    /**
     * Each of these state updates rebinds every row so the item views reread their data.
     */
    @Override
    public void updateFollowState() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshMessages() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateShareState() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateLinkMicState() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOwnComment(List<LiveMessage> messages) {
        if (adapter == null) {
            return;
        }
        // Forcing stickiness makes the list scroll to the user's own comment even if they had
        // scrolled up.
        stickToBottom = true;
        adapter.appendMessages(messages);
        scrollToLatestIfSticky();
    }

    private void scrollToLatestIfSticky() {
        if (stickToBottom && layoutManager != null) {
            int lastPos = layoutManager.findLastVisibleItemPosition();
            // Scrolls and clears the counter only when the last row is not already visible;
            // otherwise the count is left as it is.
            if (lastPos != layoutManager.getItemCount() - 1) {
                messageRecyclerView.scrollToPosition(layoutManager.getItemCount() - 1);

                newMessageCount = 0;
                updateNewMessageTip();
            }
        }
    }

    public void onNewMessageTipClick() {
        if (messageRecyclerView != null && layoutManager != null) {
            // Compares the first visible row with the last index, so the scroll is skipped only
            // when the last row is the first visible one.
            if (layoutManager.findFirstVisibleItemPosition() != layoutManager.getItemCount() - 1) {
                messageRecyclerView.scrollToPosition(layoutManager.getItemCount() - 1);
            }
            newMessageCount = 0;
            updateNewMessageTip();
        }
        // Set even when the views are gone, so the next message is treated as sticky.
        stickToBottom = true;
    }

    // item user clicked
    public void onUserClicked(MessageUser user) {
        presenter.showUserInfo(user);
    }

    public void onFollowAnchor() {
        presenter.followAnchor();
    }

    @Override
    public void onPause() {
        if (messageRecyclerView != null) {
            messageRecyclerView.clearAnimation();
        }
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each unbind pairs with the bind done in onCreateView; a second unbind on the same
        // binding throws.
        unbinder.unbind();
    }

    /**
     * Forwards to the presenter.
     */
    public void setLiveInfo(LiveInfoModel mLiveInfoModel) {
        presenter.setLiveInfo(mLiveInfoModel);
    }
}
