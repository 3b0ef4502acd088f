/*
 * Tests ChatDataStore directly against the database that ChatDatabaseManager opens, with no
 * screens or server. Calls report through DataCallback, and await turns each one into a return
 * value by polling the main looper until a callback fires. Writes made without a callback are
 * followed by reads that must already see them. The two tests use the owners SELF and OTHER, with
 * PEER as the other side, because rows stay in the database between tests.
 */
package com.renvozo.yupa.chat.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvozo.yupa.chat.database.data.ChatDataStore;
import com.renvozo.yupa.chat.database.data.DataCallback;
import com.renvozo.yupa.chat.database.model.ChatListUserModel;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.chat.database.model.ChatUserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * The chat history as the chat screens store and read it through ChatDataStore.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDataStoreTest {

    private static final long SELF = 11;
    private static final long PEER = 22;
    /** Owner of the second test's chats: the database outlives a test within the sandbox. */
    private static final long OTHER = 33;

    @Before
    public void open() {
        // Initialized before each test with the current test's Application.
        ChatDatabaseManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Hands a callback to call, then waits up to 10 s, idling the main looper and yielding so the
     * answer can arrive from any thread.
     */
    private static <T> T await(Consumer<DataCallback<T>> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new DataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                // Null data is stored as the string "null", because a null in the reference is how
                // the loop tells that no answer has come yet.
                result.set(data == null ? "null" : data);
            }

            @Override
            public void onFailure(Exception e) {
                result.set(e);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        Object value = result.get();
        // A failure callback becomes an AssertionError carrying the exception. No callback within
        // the time gives the "no answer" assertion instead.
        if (value instanceof Exception) {
            throw new AssertionError((Exception) value);
        }
        assertNotNull("no answer", value);
        @SuppressWarnings("unchecked") T data = "null".equals(value) ? null : (T) value;
        return data;
    }

    /**
     * receiveState is the value the unread count follows here: the peer's text saved with 1 counts
     * as unread, and the one saved with 0 does not.
     */
    private static ChatMessageModel message(long sender, long receiver, long time, String text, int receiveState) {
        ChatMessageModel message = new ChatMessageModel();
        message.setSenderUserId(sender);
        message.setReceiverUserId(receiver);
        message.setCreateTime(time);
        message.setMessage(text);
        message.setReceiveMessageState(receiveState);
        return message;
    }

    @Test
    public void historySurvivesReopeningAndListsTheChatWithItsUnreadCount() {
        ChatDataStore.saveChatUser(SELF, new ChatUserModel(PEER, "peer", "", 0, 0));
        ChatDataStore.saveMessage(SELF, message(SELF, PEER, 1000, "hello", 0));
        ChatDataStore.saveMessage(SELF, message(PEER, SELF, 2000, "hi back", 1));
        // clear closes the database, so the reads after it must find both messages and the chat
        // user in storage.
        ChatDataStore.clear();

        // Asks for messages before Long.MAX_VALUE, at most 15. Both come back with the 2000 one
        // first, so results are newest first.
        List<ChatMessageModel> history = await(cb -> ChatDataStore.loadMessagesBefore(SELF, PEER, Long.MAX_VALUE, 15, cb));
        assertEquals(2, history.size());
        assertEquals("hi back", history.get(0).getMessage());
        assertEquals("hello", history.get(1).getMessage());

        List<ChatListUserModel> chats = await(cb -> ChatDataStore.loadChatList(SELF, cb));
        assertEquals(1, chats.size());
        assertEquals(PEER, chats.get(0).getUserId());
        assertEquals("hi back", chats.get(0).getChatMessageModel().getMessage());
        // Only the peer's message, with receive state 1, counts as unread. PEER owns no messages
        // of its own, so its count is 0.
        assertEquals(1, chats.get(0).getUnreadCount());
        // The explicit <Integer> fixes T, because assertEquals(Object, Object) gives the lambda no
        // target type to infer it from.
        assertEquals(Integer.valueOf(0), ChatDataStoreTest.<Integer>await(cb -> ChatDataStore.countUnreadMessages(PEER, cb)));

        List<ChatMessageModel> unread = await(cb -> ChatDataStore.loadUnreadMessages(SELF, PEER, cb));
        // Marking the loaded unread message 0 and writing it back with updateMessages must bring
        // SELF's unread count to 0.
        unread.get(0).setReceiveMessageState(0);
        ChatDataStore.updateMessages(SELF, unread);
        assertEquals(Integer.valueOf(0), ChatDataStoreTest.<Integer>await(cb -> ChatDataStore.countUnreadMessages(SELF, cb)));
    }

    @Test
    public void aDeletedMessageIsGoneAndAResentOneKeepsItsRow() {
        // The callback form of saveMessage answers with the saved model, which carries its row id.
        ChatMessageModel sent = await(cb -> ChatDataStore.saveMessage(OTHER, message(OTHER, PEER, 1000, "first", 0), cb));
        ChatMessageModel second = await(cb -> ChatDataStore.saveMessage(OTHER, message(OTHER, PEER, 2000, "second", 0), cb));
        // Saving the first message again, with message id 501 and send state 1, must update its
        // own row: the history then holds that same row id with the new values.
        sent.setMessageId(501);
        sent.setSendMessageState(1);
        ChatDataStore.saveMessage(OTHER, sent);
        // Deleting by row id removes the second message, leaving one row.
        ChatDataStore.deleteMessage(OTHER, second.getId());

        List<ChatMessageModel> history = await(cb -> ChatDataStore.loadMessagesBefore(OTHER, PEER, Long.MAX_VALUE, 15, cb));
        assertEquals(1, history.size());
        assertEquals(sent.getId(), history.get(0).getId());
        assertEquals(501, history.get(0).getMessageId());
        assertEquals(1, history.get(0).getSendMessageState());
    }
}
