/*
 * Drives a one-to-one chat screen by keeping the in-memory list `messages` that the view renders,
 * in step with ChatDataStore, the EventBus and the network APIs. The list holds real messages plus
 * local entries: time dividers and tip or reject notices. Startup runs as a chain:
 * `initWithIntent` reads the peer user, `markMessagesRead(true)` clears unread state,
 * `loadMessages(true)` pages in history, and `loadFollowState` fetches follow and reject status.
 * Outgoing text goes through `sendTextMessage` and `sendMessage`, which store the message, push it
 * with ChatSessionPusher and post ChatListUserEvent updates. Incoming peer messages arrive through
 * `onMessageArrivedEvent`. After each change to the list, the view gets notify calls that pass the
 * list index of the change.
 */
package com.renvozo.yupa.module.chat.detail.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.navigation.PageNavigator;
import com.renvozo.voicelive.common.utils.JsonUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.common.view.loading.ListDialog;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.data.ChatDataStore;
import com.renvozo.yupa.chat.database.data.DataCallback;
import com.renvozo.yupa.chat.database.model.ChatListUserModel;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.chat.database.model.ChatUserModel;
import com.renvozo.yupa.common.notification.ChatNotifier;
import com.renvozo.yupa.common.util.ClipboardUtils;
import com.renvozo.yupa.data.http.ResponseCode;
import com.renvozo.yupa.data.http.api.UserApi;
import com.renvozo.yupa.data.sharepreferences.YupaPreferences;
import com.renvozo.yupa.data.sharepreferences.YupaSharedKey;
import com.renvozo.yupa.feature.chat.ChatSessionPusher;
import com.renvozo.yupa.feature.chat.event.ChatListUserEvent;
import com.renvozo.yupa.feature.chat.event.ChatMessageEvent;
import com.renvozo.yupa.feature.chat.event.ChatUserIdEvent;
import com.renvozo.yupa.feature.chat.message.ChatMessageInfo;
import com.renvozo.yupa.feature.chat.user.ChatUserConverter;
import com.renvozo.yupa.feature.push.PushManager;
import com.renvozo.yupa.module.chat.detail.contract.ChatDetailContract;
import com.renvozo.yupa.module.chat.detail.model.ChatApiRejectStatusModel;
import com.renvozo.yupa.module.chat.detail.model.ChatMessageFailModel;
import com.renvozo.yupa.module.chat.list.ChatUnreadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The `view` field and `isViewAttached` come from BasePresenter. Async callbacks check
 * `isViewAttached` before touching `view` because they can return after `detachView`.
 */
public class ChatDetailPresenter extends BasePresenter<ChatDetailContract.ChatDetailView> implements ChatDetailContract.Presenter {

    //判断历史消息是否需要加时间的阈值（5分钟）
    private static long timeGapThreshold = 300000L;
    /**
     * Used as the item count for notifyChange range calls: it rebinds the row at the given
     * position and the row after it, so neighbours of an inserted entry redraw.
     */
    private static int footerType = 2;
    /**
     * Margin in rows for the auto-scroll test in `onMessageArrivedEvent`.
     */
    private static int scrollThreshold = 1;
    /**
     * Set from the intent's peer user. It stays 0 when that extra is absent, and incoming events
     * and API calls are filtered or sent by this id.
     */
    private long peerUserId;
    /**
     * Set after the first history page when the list holds at most three entries.
     * `loadFollowState` needs this and the server stranger flag together before it inserts the
     * tip.
     */
    private boolean isStranger;
    /**
     * Lets only one unread-message query run at a time. Both store callbacks clear it.
     */
    private boolean isLoadingHistory;
    /**
     * Both dialogs are kept so a second tap while one is showing does nothing, and so `detachView`
     * can dismiss them.
     */
    private HintDialog reportDialog;
    private HintDialog rejectDialog;

    /**
     * Sorts ascending by createTime, and equal times compare as 0. Because Collections.sort is
     * stable, messages with equal times keep the order the store returned.
     */
    Comparator<ChatMessageModel> messageTimeComparator = (o1, o2) -> {
        if (o1.getCreateTime() == o2.getCreateTime()) {
            return 0;
        }
        return o1.getCreateTime() < o2.getCreateTime() ? -1 : 1;
    };

    /**
     * Oldest entry at index 0. Every index passed to the view's notify methods refers to this
     * list, so each insert or remove must be followed by the matching notify call.
     */
    List<ChatMessageModel> messages = new ArrayList<>();
    /**
     * Mirrors the server's reject flag. It selects the menu item array and decides whether menu
     * item 1 toggles at once or asks for confirmation first.
     */
    private boolean isRejectingMessages = false;
    private long selfUserId = AccountManager.getUserId();
    /**
     * Replaced in `initWithIntent` from the current account and attached to the user's own
     * messages so their rows can show sender data.
     */
    private ChatUserModel selfUser = new ChatUserModel();
    /**
     * Stays null if the intent carries no "chat_user" extra. It is passed as-is into
     * ChatListUserModel.build and saveChatUser.
     */
    ChatUserModel peerUser = null;
    /**
     * Keeps a second follow request from starting while one is pending.
     */
    private boolean isFollowing = false;
    /**
     * Change kinds passed to the view alongside positions: insert, remove, change and move.
     */
    private final int notifyInsert = 0;
    private final int notifyRemove = 1;
    private final int notifyChange = 2;
    private final int notifyMove = 3;

    @Override
    public void attachView(ChatDetailContract.ChatDetailView view) {
        super.attachView(view);
        // Event delivery is tied to the attached period; `detachView` unregisters.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageArrivedEvent(ChatMessageEvent event) {
        if (!isViewAttached()) {
            return;
        }
        ChatMessageModel message = event.getMessage();
        if (message == null) {
            return;
        }
        // Only messages sent by the peer of this screen are added to the list.
        if (message.getSenderUserId() != peerUserId) {
            return;
        }
        // Read before the insert so it reflects the layout as it was before the new row.
        int position = view.getLastVisiblePosition();
        // `prepareMessage` may first insert a time divider at the current end, so the message is
        // appended after it. The notify index `size() - 1` then points at the message.
        messages.add(prepareMessage(selfUserId, message, messages.size()));
        view.notifyMessagesChanged(messages, notifyInsert, messages.size() - 1);
        // Auto-scroll only when the last visible row is near the end. With 10 entries after
        // adding, this needs a position of at least 10 - 2 - 1 = 7.
        if (position >= messages.size() - 2 - scrollThreshold) {
            scrollToBottom();
        }
        // The chat is open, so the message is stored as read (state 0). The global unread counter
        // drops by one for it.
        message.setReceiveMessageState(0);
        ChatDataStore.saveMessage(selfUserId, message);
        ChatUnreadManager.setChatUnreadCount(ChatUnreadManager.getChatUnreadCount() - 1);
    }

    /**
     * Follow/取消Follow 状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onUserFollowStateChangeEvent(FollowStateChangeEvent status) {
        if (!isViewAttached()) {
            return;
        }
        if (status.getUserId() != peerUserId) {
            return;
        }
        // The follow button shows only while the peer is not followed.
        view.setFollowVisible(!status.isFollowed());
    }

    @Override
    public void detachView() {
        super.detachView();
        // After this, bus events no longer reach a presenter whose view is gone. Pending network
        // callbacks still guard with `isViewAttached`.
        EventBus.getDefault().unregister(this);
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
        if (rejectDialog != null && rejectDialog.isShowing()) {
            rejectDialog.dismiss();
        }
    }

    @Override
    public void initWithIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Opening a chat clears all posted chat notifications.
        ChatNotifier.getInstance().cancelAll();
        selfUser = ChatUserConverter.fillChatUser(selfUser, AccountManager.getCurrentUser());
        // If the extra is missing, the title stays unset and `peerUserId` stays 0, but the unread
        // and history loading below still runs.
        peerUser = intent.getParcelableExtra("chat_user");
        if (peerUser != null) {
            peerUserId = peerUser.getUserId();
            view.setTitle(peerUser.getScreenName());
        }
        //当前页面的未读数也要减掉
        markMessagesRead(true);
    }

    /**
     * 获取接收方的用户信息和拉黑信息
     */
    private void loadFollowState() {
        // Failures are ignored: the error callback is empty, so the follow button, reject hint and
        // tip stay as they were.
        UserApi.fetchChatUser(peerUserId, user -> {
            if (!isViewAttached()) {
                return;
            }
            if (user == null) {
                return;
            }
            view.setFollowVisible(!user.isFollowUser());
            ChatApiRejectStatusModel rejectStatus = user.getRejectStatus();
            if (rejectStatus != null) {
                isRejectingMessages = rejectStatus.isRejectChatMessageToUser();
                view.setRejectHintVisible(isRejectingMessages);
                //是陌生人且聊天记录少时，插入陌生人提示
                if (rejectStatus.isStranger() && isStranger) {
                    ChatMessageModel tip = createTipMessage();
                    // With no history, the tip is posted to the chat list as the conversation's
                    // latest entry.
                    if (messages.isEmpty()) {
                        EventBus.getDefault().post(new ChatListUserEvent(ChatListUserModel.build(peerUser, tip)));
                    }
                    messages.add(0, tip);
                    // Inserted at 0, then rows 0 and 1 are rebound so the row that used to be
                    // first redraws beside its new neighbour.
                    view.notifyMessagesChanged(messages, notifyInsert, 0);
                    view.notifyMessagesRangeChanged(messages, notifyChange, 0, footerType);
                }

            }
        }, (code, msg, error) -> {

        });
    }

    @Override
    public void followUser() {
        if (isFollowing) {
            return;
        }
        // Cleared in both callbacks before the attached check, so the flag is reset even when the
        // view has gone.
        isFollowing = true;
        UserApi.followUser(peerUserId, result -> {
            isFollowing = false;
            if (!isViewAttached()) {
                return;
            }

            ToastUtils.showToast(com.renvozo.yupa.R.string.fk);
            view.setFollowVisible(false);
        }, (code, msg, error) -> {
            isFollowing = false;
            if (!isViewAttached()) {
                return;
            }
            ToastUtils.showToast(msg);
        });
    }

    @Override
    public void showMoreDialog() {
        // Both arrays are read with the same item positions: 0 opens the user page, 1 handles
        // rejecting messages, and 2 reports the user.
        new ListDialog.Builder(view.getContext())
                .setItems(isRejectingMessages ? R.array.b : R.array.a, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            openUserPage(peerUserId);
                            break;
                        case 1:
                            // Undoing a reject needs no confirmation. Turning it on goes through
                            // `showRejectDialog`, whose OK button calls the same toggle.
                            if (isRejectingMessages) {
                                toggleRejectMessages();
                            } else {
                                showRejectDialog();
                            }
                            break;
                        case 2:
                            showReportDialog();
                            break;
                        default:
                            break;
                    }
                }).build().show();
    }

    /**
     * 设置不再接收来自此人的消息
     */
    private void showRejectDialog() {
        // A dialog that is already showing is not built again.
        if (rejectDialog != null && rejectDialog.isShowing()) {
            return;
        }
        rejectDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.eu)
                .setOkButton(R.string.le, v -> toggleRejectMessages())
                .setCancelButton(R.string.lb, null).build();
        rejectDialog.show();
    }

    /**
     * 屏蔽、取消屏蔽聊天内容
     */
    private void toggleRejectMessages() {
        // The target state is computed up front, but `isRejectingMessages` changes only on
        // success, so a failed request leaves the flag and hint unchanged.
        boolean isReject = !isRejectingMessages;
        UserApi.setRejectMessages(isReject, peerUserId, resultModel -> {
            if (!isViewAttached()) {
                return;
            }
            isRejectingMessages = isReject;
            view.setRejectHintVisible(isReject);
            if (isReject) {
                ToastUtils.showToast(R.string.ew);
            } else {
                ToastUtils.showToast(R.string.ex);
            }
        }, (code, message, resultModel) -> ToastUtils.showToast(message));
    }

    /**
     * 举报此用户
     */
    private void showReportDialog() {
        // Same reuse guard as `showRejectDialog`. The OK button sends the report with the fixed
        // second argument 2 and shows a toast for either outcome.
        if (reportDialog != null && reportDialog.isShowing()) {
            return;
        }
        reportDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.ey)
                .setOkButton(R.string.le, v -> {
                    //举报
                    com.renvozo.voicelive.data.http.api.UserApi.reportUser(peerUserId, 2, model -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        ToastUtils.showToast(R.string.r7);
                    }, (code, msg, error) -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        ToastUtils.showToast(msg);
                    });
                })
                .setCancelButton(R.string.lb, null).build();
        reportDialog.show();
    }

    @Override
    public void loadMessages(boolean needScrollToBottom) {
        // The first page asks for messages before Long.MAX_VALUE, which means the newest ones.
        // Later pages ask for messages older than the createTime of entry 0.
        long startFormTime = Long.MAX_VALUE;
        if (!messages.isEmpty()) {
            startFormTime = messages.get(0).getCreateTime();
        }
        // Pages hold 15 messages. Results are merged in the callback.
        ChatDataStore.loadMessagesBefore(selfUserId, peerUserId, startFormTime, 15, new DataCallback<List<ChatMessageModel>>() {
            @Override
            public void onSuccess(List<ChatMessageModel> chatMessageModels) {
                if (!isViewAttached()) {
                    return;
                }
                if (chatMessageModels == null || chatMessageModels.isEmpty()) {
                    //空消息历史
                } else {
                    // Sorted ascending so that inserting the block at index 0 keeps the whole list
                    // oldest first.
                    Collections.sort(chatMessageModels, messageTimeComparator);
                    int size = chatMessageModels.size();
                    messages.addAll(0, chatMessageModels);
                    int lastMessagePosition = size - 1;
                    // Walks the new block from its end down to 0. A divider that `prepareMessage`
                    // inserts at index i shifts only entries already processed. Example with times
                    // 0, 100000 and 500000 ms: at i=2, the gap 400000 exceeds 300000, so a divider
                    // goes in. At i=1, the gap of 100000 does not, so nothing is added. At i=0, a
                    // divider is always added. The result is divider, m0, m1, divider, m2.
                    for (int i = lastMessagePosition; i >= 0; i--) {
                        if (messages.get(i) == null) {
                            continue;
                        }
                        if (selfUserId == messages.get(i).getSenderUserId()) {
                            messages.get(i).setChatUserModel(selfUser);
                        } else {
                            messages.get(i).setChatUserModel(peerUser);
                        }
                        prepareMessage(selfUserId, messages.get(i), i);
                    }
                    // Read after the block is added to the list but before the view is notified,
                    // so it is still the old layout's last visible row.
                    int lastItemPosition = view.getLastVisiblePosition();
                    view.notifyMessagesRangeChanged(messages, notifyInsert, 0, size);
                    view.notifyMessagesRangeChanged(messages, notifyChange, lastMessagePosition, footerType);
                    if (needScrollToBottom) {
                        scrollToBottom();
                    } else {
                        // Keeps the previously visible rows roughly in place by shifting the old
                        // last visible position by the number of loaded messages minus one.
                        view.scrollToPosition(lastMessagePosition + lastItemPosition);
                    }
                }
                // Runs whether or not the page held any messages, so the pull-to-refresh indicator
                // always stops.
                view.hideRefresh();
                if (needScrollToBottom) {
                    //判断是否是陌生人
                    isStranger = messages.size() <= 3;
                    // Only the first load fetches follow and reject state. The failure path below
                    // does the same, so the status is fetched even without history.
                    loadFollowState();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                view.hideRefresh();
                if (needScrollToBottom) {
                    loadFollowState();
                }
            }
        });
    }

    @Override
    public void scrollToBottom() {
        // An empty list would otherwise scroll to position -1.
        if (messages.isEmpty()) {
            return;
        }
        view.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void onMessageClick(ChatMessageModel message, int action) {
        if (message == null) {
            return;
        }
        // Action 1 copies the text and action 2 deletes the entry. Other actions are ignored.
        if (action == 1) {
            ClipboardUtils.copyText(view.getContext(), message.getMessage());
        } else if (action == 2) {
            int messagePosition = indexOfMessage(message);
            // A message not found gives -1, which `removeMessage` rejects by its range check.
            removeMessage(messagePosition);
        }
    }

    /**
     * 删除消息节点，并删除列表末尾只剩下的时间节点
     */
    private void removeMessage(int messagePosition) {
        if (messagePosition < 0 || messagePosition >= messages.size()) {
            return;
        }
        //删除当前消息体
        ChatMessageModel removeMessage = messages.remove(messagePosition);
        if (isViewAttached()) {
            view.notifyMessagesChanged(messages, notifyRemove, messagePosition);
        }
        //删数据库
        if (removeMessage.getId() != null) {
            ChatDataStore.deleteMessage(selfUserId, removeMessage.getId());
        }
        //删除messages里面读取到最后，还只有时间节点的
        ChatMessageModel lastMessage;
        if (!messages.isEmpty()) {
            int itemCount = messages.size();
            lastMessage = messages.get(itemCount - 1);
            // Trailing dividers left with no message after them are removed. Example: [D, m1, D,
            // m2] minus m2 becomes [D, m1, D], the loop drops the last D, and the view gets one
            // removal at index 2.
            while (lastMessage != null && lastMessage.getMessageResourceType() == 6) {
                messages.remove(messages.size() - 1);
                lastMessage = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            }
            if (itemCount != messages.size()) {
                view.notifyMessagesRangeChanged(messages, notifyRemove, messages.size(), itemCount - messages.size());
            }
        }
        // When nothing is left, the removed message is reused with state 0 and empty text so the
        // chat list entry shows an empty preview instead of the deleted text.
        if (messages.isEmpty()) {
            lastMessage = removeMessage;
            lastMessage.setSendMessageState(0);
            lastMessage.setMessage("");
        } else {
            lastMessage = messages.get(messages.size() - 1);
        }
        if (lastMessage != null) {
            EventBus.getDefault().post(new ChatListUserEvent(ChatListUserModel.build(peerUser, lastMessage)));
        }
    }

    @Override
    public void showResendDialog(ChatMessageModel message) {
        new HintDialog.Builder(view.getContext())
                .setTitle("")
                .setCancelable(true)
                .setMessage(R.string.el)
                .setCancelButton(R.string.eb, null)
                .setOkButton(R.string.gb, v -> {
                    if (!view.isViewActive()) {
                        return;
                    }
                    // Looked up again when OK is pressed, because the list may have changed while
                    // the dialog was open.
                    int position = indexOfMessage(message);
                    if (position >= 0 && position < messages.size()) {
                        message.setSendMessageState(2);
                        // Retrying makes `sendMessage` keep the original createTime and skip
                        // adding a divider. The chat list is refreshed only if the message is the
                        // last entry.
                        message.setRetrying(true);
                        view.notifyMessagesChanged(messages, notifyChange, position);
                        sendMessage(message, position == messages.size() - 1);
                    }
                }).build().show();
    }

    /**
     * Matches by local store id, or by server messageId when it is positive, scanning from the
     * end. Entries with neither key, such as dividers, always give -1.
     */
    private int indexOfMessage(ChatMessageModel message) {
        if (message == null) {
            return -1;
        }
        Long id = message.getId();
        long messageId = message.getMessageId();
        if (id == null && messageId <= 0) {
            return -1;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChatMessageModel chatMessage = messages.get(i);
            // `&&` binds tighter than `||`, so this is a match on the store id or a match on the
            // server messageId.
            if (chatMessage != null && (id != null && id.equals(chatMessage.getId()) || messageId > 0 && messageId == chatMessage.getMessageId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void sendTextMessage(String text) {
        //构造消息节点
        ChatMessageModel message = new ChatMessageModel();
        message.setChatUserModel(selfUser);
        message.setMessageResourceType(0);
        // State 2 is the sending state. `sendMessage` later sets 0 on success or 1 on failure.
        message.setSendMessageState(2);
        message.setMessage(text);
        message.setSenderUserId(selfUserId);
        message.setReceiverUserId(peerUserId);
        // Local clock time for now. For a first send, `sendMessage` replaces it with the server
        // time.
        message.setCreateTime(System.currentTimeMillis());
        // Same append pattern as incoming messages: any divider lands before the message, and the
        // notify index is the message itself.
        messages.add(prepareMessage(selfUserId, message, messages.size()));
        view.notifyMessagesChanged(messages, notifyInsert, messages.size() - 1);
        scrollToBottom();
        //发消息
        sendMessage(message, true);
        onFirstMessageSent();
    }

    /**
     * 如果是重发的消息，message.isRetrying() = true，可用于发消息失败后重发消息
     */
    private void sendMessage(ChatMessageModel message, boolean shouldFreshChatList) {
        // Set again here because retries also enter through this method.
        message.setSendMessageState(2);
        if (shouldFreshChatList) {
            // The chat list shows the message in its sending state at once, and is updated again
            // when the result is known.
            EventBus.getDefault().post(new ChatListUserEvent(ChatListUserModel.build(peerUser, message)));
        }
        // 把消息刚开始的状态存入数据库
        ChatDataStore.saveMessage(AccountManager.getUserId(), message, new DataCallback<ChatMessageModel>() {
            @Override
            public void onSuccess(ChatMessageModel chatMessageModel) {
                // 发送消息
                ChatSessionPusher.sendTextMessage(chatMessageModel.getMessage(), peerUserId, (isSuccess, messageInfo) -> {
                    // The server's id, outcome and reason are copied onto the model for both
                    // success and failure.
                    chatMessageModel.setMessageId(messageInfo.getId());
                    chatMessageModel.setSendMessageState(isSuccess ? 0 : 1);
                    chatMessageModel.setSendMessageStateReason(messageInfo.getReason());
                    //不管发消息成功或失败，是否是重发的消息，messages都存在这条数据,更新这条数据的消息id
                    if (!chatMessageModel.isRetrying()) {
                        chatMessageModel.setCreateTime(messageInfo.getTime());
                        // Compares the server time with the list's last entry. Above five minutes,
                        // a divider is inserted directly before the message's current index and
                        // two rows are rebound.
                        if (shouldShowTimeDivider(chatMessageModel, messages.size())) {
                            //添加新时间节点、需要notify
                            int messagePosition = indexOfMessage(chatMessageModel);
                            if (messagePosition != -1) {
                                ChatMessageModel timeModel = createTimeDivider(chatMessageModel);
                                messages.add(messagePosition, timeModel);
                                if (isViewAttached()) {
                                    view.notifyMessagesChanged(messages, notifyInsert, messagePosition);
                                    view.notifyMessagesRangeChanged(messages, notifyChange, messagePosition, footerType);
                                }
                            }
                        }
                    }
                    //刷新列表状态
                    if (shouldFreshChatList) {
                        EventBus.getDefault().post(new ChatListUserEvent(ChatListUserModel.build(peerUser, chatMessageModel)));
                    }
                    // The peer user and the final message state are saved for both outcomes.
                    ChatDataStore.saveChatUser(selfUserId, peerUser);
                    ChatDataStore.saveMessage(selfUserId, chatMessageModel);
                    if (isViewAttached()) {
                        view.notifyMessagesChanged(messages, notifyChange, indexOfMessage(chatMessageModel));
                        // Errors are handled only with a view attached, because `handleSendError`
                        // may add rows and scroll.
                        if (!isSuccess) {
                            handleSendError(messageInfo, messageInfo.getCode(), messageInfo.getReason());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                // Storing failed, so nothing was pushed. The message is marked failed (state 1),
                // and the resend dialog can retry it.
                message.setSendMessageState(1);
                if (isViewAttached()) {
                    view.notifyMessagesChanged(messages, notifyChange, indexOfMessage(message));
                }
                if (shouldFreshChatList) {
                    EventBus.getDefault().post(new ChatListUserEvent(ChatListUserModel.build(peerUser, message)));
                }
                ChatDataStore.saveChatUser(selfUserId, peerUser);
                ChatDataStore.saveMessage(selfUserId, message);
            }
        });
    }

    /**
     * 第一次发消息后请求推送权限
     */
    private void onFirstMessageSent() {
        // A key that was never written counts as true. It is set to false before the request, so
        // permission is requested once only.
        if (YupaPreferences.getBoolean(YupaSharedKey.CHAT_FIRST_SEND_MESSAGE, true)) {
            YupaPreferences.put(YupaSharedKey.CHAT_FIRST_SEND_MESSAGE, false);
            PushManager.getInstance().requestPushPermission(view.getContext());
        }
    }

    /**
     * 处理发消息失败后的拒绝
     */
    private void handleSendError(ChatMessageInfo messageInfo, int code, final String response) {
        // Only CHAT_IM_OTHER failures are examined. Their response text is parsed as
        // ChatMessageFailModel, and any exception while parsing or handling is caught and dropped
        // without feedback.
        if (code == ResponseCode.CHAT_IM_OTHER.code) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    ChatMessageFailModel failModel = JsonUtils.fromJson(response, ChatMessageFailModel.class);
                    if (failModel.getCode() == ResponseCode.CHAT_SEND_THREE_MESSAGE.code
                            || failModel.getCode() == ResponseCode.CHAT_REJECTED_MESSAGE.code) {
                        ChatMessageModel reject = new ChatMessageModel();
                        reject.setSenderUserId(selfUserId);
                        reject.setReceiverUserId(peerUserId);
                        reject.setSendMessageStateReason(failModel.getRejectMessage());
                        reject.setMessageResourceType(7);
                        reject.setLocalViewType(30);
                        // One millisecond after the failed message's time, so a time-ordered
                        // reload puts the notice right after that message.
                        reject.setCreateTime(messageInfo.getTime() + 1);
                        // Unlike the stranger tip, this notice is saved to the store and posted as
                        // the chat list's latest entry.
                        messages.add(prepareMessage(selfUserId, reject, messages.size()));
                        if (isViewAttached()) {
                            view.notifyMessagesChanged(messages, notifyInsert, messages.size() - 1);
                            scrollToBottom();
                        }
                        ChatDataStore.saveMessage(selfUserId, reject);
                        EventBus.getDefault().post(new ChatListUserEvent(ChatListUserModel.build(peerUser, reject)));
                    } else if (failModel.getCode() == ResponseCode.CHAT_REJECT_OWN_MESSAGE.code
                            || failModel.getCode() == ResponseCode.CHAT_BROKE_RULE_MESSAGE.code) {
                        // Errors of these two kinds only show their text. They add no entry to the
                        // list.
                        ToastUtils.showToast(failModel.getRejectMessage());
                    } else {
                        if (!TextUtils.isEmpty(failModel.getRejectMessage())) {
                            ToastUtils.showToast(failModel.getRejectMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void markMessagesRead(boolean isFromStart) {
        // Called with false, this only announces the peer id on the bus and skips the store.
        if (!isFromStart) {
            EventBus.getDefault().post(new ChatUserIdEvent(peerUserId));
            return;
        }
        if (isLoadingHistory) {
            return;
        }
        isLoadingHistory = true;
        ChatDataStore.loadUnreadMessages(selfUserId, peerUserId, new DataCallback<List<ChatMessageModel>>() {
            @Override
            public void onSuccess(List<ChatMessageModel> unread) {
                // Each unread message is marked read (state 0) and the batch is saved. Example:
                // with 4 unread and a global count of 10, the count becomes 6.
                if (!unread.isEmpty()) {
                    for (int i = 0; i < unread.size(); i++) {
                        unread.get(i).setReceiveMessageState(0);
                    }
                    ChatDataStore.updateMessages(selfUserId, unread);
                    ChatUnreadManager.setChatUnreadCount(ChatUnreadManager.getChatUnreadCount() - unread.size());
                }
                isLoadingHistory = false;
                // History loads on failure as well, so the screen fills even when the unread query
                // fails.
                if (isFromStart) {
                    loadMessages(true);
                }
            }

            @Override
            public void onFailure(Exception e) {
                isLoadingHistory = false;
                if (isFromStart) {
                    loadMessages(true);
                }
            }
        });
        // Posted as soon as the query starts, without waiting for its result.
        EventBus.getDefault().post(new ChatUserIdEvent(peerUserId));
    }

    @Override
    public void openUserPage(long userId) {
        // Navigation needs an active view for its context.
        if (!view.isViewActive()) {
            return;
        }
        PageNavigator.openUserPage(view.getContext(), userId);
    }

    /**
     * 加时间间隔消息节点并校准显示类型
     */
    public ChatMessageModel prepareMessage(long selfUserId, ChatMessageModel chatMessageModel, int position) {
        // A null message gets no divider and is returned as null.
        if (chatMessageModel == null) {
            return chatMessageModel;
        }
        //添加消息之前判断是否需要加入时间分割节点
        if (shouldShowTimeDivider(chatMessageModel, position)) {
            // Negative positions are clamped so the divider goes at the front.
            if (position < 0) {
                position = 0;
            }
            ChatMessageModel timeModel = createTimeDivider(chatMessageModel);
            // The divider takes `position`, so the message belongs at `position + 1`. Callers
            // either append after this returns or already hold the message at that index.
            messages.add(position, timeModel);
            if (isViewAttached()) {
                view.notifyMessagesChanged(messages, notifyInsert, position);
                view.notifyMessagesRangeChanged(messages, notifyChange, position, footerType);
            }
        }
        //校准类型
        int messageResourceType = chatMessageModel.getMessageResourceType();
        // Display types: entry type 7 maps to 30, divider type 6 maps to 20, and everything else
        // maps to 10 for the user's own messages or 0 for the peer's.
        if (messageResourceType == 7) {
            chatMessageModel.setLocalViewType(30);
        } else if (messageResourceType == 6) {
            chatMessageModel.setLocalViewType(20);
        } else {
            chatMessageModel.setLocalViewType(selfUserId == chatMessageModel.getSenderUserId() ? 10 : 0);
            if (messageResourceType == 0) {
                chatMessageModel.setLocalViewType(selfUserId == chatMessageModel.getSenderUserId() ? 10 : 0);
            }
        }

        return chatMessageModel;
    }

    /**
     * 判断是否需要在对应的位置插入消息时间节点
     *
     * @param chatMessageModel 对应的消息节点，用于和插入位置前一个节点的时差比较
     * @param position         对应消息节点应该插入的位置
     */
    private boolean shouldShowTimeDivider(ChatMessageModel chatMessageModel, int position) {
        if (chatMessageModel == null) {
            return false;
        }
        // An empty list or the front position always gets a divider.
        if (messages.isEmpty() || position == 0) {
            return true;
        }
        // The gap is measured against the entry just before position.
        ChatMessageModel lastMessage = messages.get(position - 1);
        // `position` must be between 1 and `messages.size()`. Example: a gap of exactly 300000 ms
        // gives no divider, and 300001 ms gives one.
        return chatMessageModel.getCreateTime() - lastMessage.getCreateTime() > timeGapThreshold;
    }

    /**
     * 创建聊天记录时间分割节点
     */
    private ChatMessageModel createTimeDivider(ChatMessageModel chatMessageModel) {
        ChatMessageModel timeModel = new ChatMessageModel();
        timeModel.setMessageResourceType(6);
        timeModel.setLocalViewType(20);
        timeModel.setReceiverUserId(peerUserId);
        // One millisecond before the message, so sorting by time keeps the divider ahead of it.
        timeModel.setCreateTime(chatMessageModel.getCreateTime() - 1);
        return timeModel;
    }

    /**
     * 聊天记录小于等于3显示陌生人tips，这个tips只是显示，没有存数据库
     */
    private ChatMessageModel createTipMessage() {
        ChatMessageModel message = new ChatMessageModel();
        message.setSenderUserId(selfUserId);
        message.setReceiverUserId(peerUserId);
        message.setMessageResourceType(7);
        message.setLocalViewType(30);
        // Needs an attached view for its context. Its only caller runs after an `isViewAttached`
        // check.
        String otherMessage = view.getContext().getResources().getString(R.string.ee);
        message.setSendMessageStateReason(otherMessage);
        return message;
    }

}
