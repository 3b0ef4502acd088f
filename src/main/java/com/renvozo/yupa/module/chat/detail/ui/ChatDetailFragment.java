/*
 * Shows one chat conversation as the view half of an MVP pair. It builds the header, message list
 * and input box, then hands every user action to the presenter: back, follow, more, pull to
 * refresh, send, popup actions, retry and avatar taps. The presenter drives the screen back
 * through the view methods, passing the whole message list with an insert, remove or change code
 * so the adapter and RecyclerView stay in step. Setup order matters: views are bound, then the
 * adapter and popup are created and listeners wired, and only then is the presenter started from
 * the activity's intent.
 */
package com.renvozo.yupa.module.chat.detail.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.common.utils.KeyboardUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.utils.ViewUtils;
import com.renvozo.voicelive.common.view.recycler.OffsetDividerDecoration;
import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.common.view.LimitEditText;
import com.renvozo.yupa.module.chat.detail.SoftKeyboardObserver;
import com.renvozo.yupa.module.chat.detail.contract.ChatDetailContract;
import com.renvozo.yupa.module.chat.detail.presenter.ChatDetailPresenter;

import java.util.List;

public class ChatDetailFragment extends MvpBaseFragment<ChatDetailPresenter, ChatDetailContract.Presenter> implements ChatDetailContract.ChatDetailView {

    @BindView(R.id.h5)
    ImageView imageChatDetailBack;
    @BindView(R.id.tn)
    TextView textChatDetailTitle;
    @BindView(R.id.tf)
    TextView textChatDetailFollow;
    @BindView(R.id.h_)
    ImageView imageChatDetailMore;
    @BindView(R.id.pf)
    RecyclerListView recyclerListView;
    @BindView(R.id.ec)
    LimitEditText editChatDetailSendMessage;
    @BindView(R.id.h6)
    ImageView imageChatDetailEmoji;
    @BindView(R.id.sj)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ba)
    TextView appDetailRejectMessageHint;
    @BindView(R.id.tm)
    TextView textChatDetailSend;
    /**
     * One popup instance is reused for every long-pressed message, and showAt swaps in the message
     * each time.
     */
    private MessageActionPopup messageActionPopup;

    private Unbinder unbinder;

    public static ChatDetailFragment newInstance() {
        return new ChatDetailFragment();
    }

    private ChatDetailAdapter adapter;
    /**
     * Created in bindListeners and detached in onDestroyView, so onDestroyView assumes
     * onCreateView has already run.
     */
    private SoftKeyboardObserver keyboardWatcher;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.c1, container, false);
        // Binding must come first, because every @BindView field is null until it runs.
        unbinder = ButterKnife.bind(this, rootView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerListView.setLayoutManager(linearLayoutManager);
        OffsetDividerDecoration divider = new OffsetDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL,
                ScreenUtils.dipToPx(20.0F), 0);
        recyclerListView.addItemDecoration(divider);
        adapter = new ChatDetailAdapter(recyclerListView);
        recyclerListView.setAdapter(adapter);
        messageActionPopup = new MessageActionPopup(getActivity());

        ViewUtils.setRoundedBackground(editChatDetailSendMessage, ScreenUtils.dipToPx(10.0F), Color.WHITE, 0, 0);
        editChatDetailSendMessage.setMaxTextCount(2000);

        bindListeners();
        // Runs last so that the presenter's first callbacks into the view find the adapter and
        // listeners ready.
        presenter.initWithIntent(getActivity().getIntent());

        return rootView;
    }

    private void bindListeners() {
        imageChatDetailBack.setOnClickListener(view -> closePage());
        textChatDetailFollow.setOnClickListener(view -> presenter.followUser());
        imageChatDetailMore.setOnClickListener(view -> presenter.showMoreDialog());
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadMessages(false));
        // Returning false hides the keyboard on any touch but still lets the list scroll and
        // deliver clicks.
        recyclerListView.setOnTouchListener((view, motionEvent) -> {
            KeyboardUtils.hideKeyboard(view);
            return false;
        });

        adapter.setContentLongClickListener((view, messageModel) -> {
            messageActionPopup.showAt(view, messageModel);
        });
        adapter.setRetryClickListener((view, messageModel) -> {
            presenter.showResendDialog(messageModel);
        });
        adapter.setAvatarClickListener(userId -> {
            presenter.openUserPage(userId);
        });
        messageActionPopup.setActionListener((message, action) -> {
            presenter.onMessageClick(message, action);
        });

        keyboardWatcher = new SoftKeyboardObserver(getActivity());
        keyboardWatcher.setKeyboardListener(new SoftKeyboardObserver.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                presenter.scrollToBottom();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {

            }
        });

        textChatDetailSend.setOnClickListener(v -> {
            // Ignores a send tap that arrives after the view is no longer active.
            if (!isViewActive()) {
                return;
            }
            String text = editChatDetailSendMessage.getText().toString();
            // Only the trimmed copy is tested, and the untrimmed text is sent. For example, "  hi
            // " is sent as is, while "   " shows a toast and leaves the box untouched.
            String filtered = text.trim();
            if (TextUtils.isEmpty(filtered)) {
                ToastUtils.showToast(R.string.eo);
                return;
            }

            presenter.sendTextMessage(text);
            // The box is cleared only after the text has been handed to the presenter.
            editChatDetailSendMessage.setText("");
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so read state is pushed whenever the user leaves the screen.
        presenter.markMessagesRead(false);
    }

    @Override
    public void onDestroyView() {
        // Detaches the keyboard observer before super and unbind. After unbind the bound fields
        // are null, so no view method may be called.
        keyboardWatcher.removeLayoutListener(getActivity());
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed while the popup is showing, so the first press closes the
        // popup and not the page.
        if (messageActionPopup != null && messageActionPopup.isShowing()) {
            messageActionPopup.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void setTitle(String s) {
        textChatDetailTitle.setText(s);
    }

    @Override
    public void setFollowVisible(boolean visible) {
        textChatDetailFollow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRejectHintVisible(boolean visible) {
        appDetailRejectMessageHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    // notifyType: 0 insert, 1 remove, 2 change
    @Override
    public void notifyMessagesChanged(List<ChatMessageModel> messages, int notifyType, int position) {
        // The list is swapped in before notifying so the adapter reads the new size. Any other
        // notifyType swaps the list without notifying.
        adapter.setMessages(messages);
        if (notifyType == 0) {
            adapter.notifyItemInserted(position);
        } else if (notifyType == 1) {
            adapter.notifyItemRemoved(position);
        } else if (notifyType == 2) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void notifyMessagesRangeChanged(List<ChatMessageModel> messages, int notifyType, int positionStart, int itemCount) {
        adapter.setMessages(messages);
        if (notifyType == 0) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        } else if (notifyType == 1) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        } else if (notifyType == 2) {
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        recyclerListView.scrollToPosition(position);
    }

    @Override
    public int getLastVisiblePosition() {
        return recyclerListView.getLastVisiblePosition();
    }
}
