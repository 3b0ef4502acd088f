/*
 * Each public method wraps its SQL in a Work and passes it to submit. submit runs the Work on one
 * daemon thread against ChatDatabaseManager.database() and posts the result or the exception to
 * the main thread. store is the shared upsert behind saveMessage and updateMessages: it derives
 * the peer, finds an existing row by local or server id, then updates that row or inserts a new
 * one. queryMessages turns chat_message rows into models, and countUnread counts rows with
 * receive_state 1. loadChatList combines both for each chat_user row. ChatDatabaseManager.init
 * must have run first, or every operation fails through its callback.
 */
package com.renvozo.yupa.chat.database.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.renvozo.yupa.chat.database.ChatDatabaseManager;
import com.renvozo.yupa.chat.database.model.ChatListUserModel;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.chat.database.model.ChatUserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads and writes the chat database. Every operation runs in order on one background thread, so a
 * save is stored before any later read; callbacks run on the main thread. selfUserId is the
 * signed-in user whose copy of the conversations is meant.
 */
public class ChatDataStore {

    /**
     * A single thread gives the ordering the class relies on; daemon so it does not keep the
     * process alive.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "chat-database");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Every callback is posted through this handler, so it runs on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private interface Work<T> {
        T run(SQLiteDatabase db);
    }

    /**
     * With a null callback the result is dropped, and so is any exception, including the
     * IllegalStateException thrown when init was not called; otherwise each outcome becomes
     * exactly one onSuccess or onFailure.
     */
    private static <T> void submit(Work<T> work, DataCallback<T> callback) {
        executor.execute(() -> {
            try {
                T result = work.run(ChatDatabaseManager.database());
                if (callback != null) {
                    mainHandler.post(() -> callback.onSuccess(result));
                }
            } catch (Exception e) {
                if (callback != null) {
                    mainHandler.post(() -> callback.onFailure(e));
                }
            }
        });
    }

    /**
     * Closes the database connection (at sign-out) once the queued work is done; the stored chats stay.
     */
    public static void clear() {
        // Queued like any other work, so saves submitted earlier finish before the close; work
        // submitted afterwards reopens the database.
        executor.execute(ChatDatabaseManager::closeDatabase);
    }

    public static void saveChatUser(long selfUserId, ChatUserModel user) {
        // A null user is ignored; there is no callback, so failures are not reported.
        if (user == null) {
            return;
        }
        submit(db -> {
            ContentValues values = new ContentValues();
            values.put("owner_id", selfUserId);
            values.put("user_id", user.getUserId());
            values.put("screen_name", user.getScreenName());
            values.put("avatar", user.getAvatar());
            values.put("relation", user.getRelation());
            values.put("message_last_time", user.getMessageLastTime());
            // CONFLICT_REPLACE on the (owner_id, user_id) key replaces the stored row with these
            // values, so a peer saved twice keeps only the latest fields.
            return db.insertWithOnConflict("chat_user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }, null);
    }

    public static void saveMessage(long selfUserId, ChatMessageModel message) {
        saveMessage(selfUserId, message, null);
    }

    /**
     * Inserts the message, or updates its row when it has a local id or a server message id already
     * stored; the callback gets the message with its local id set.
     */
    public static void saveMessage(long selfUserId, ChatMessageModel message, DataCallback<ChatMessageModel> callback) {
        // For a null message the callback is never called.
        if (message == null) {
            return;
        }
        submit(db -> {
            // store sets the local id on this same object, so the callback receives the caller's
            // instance with its id filled in.
            store(db, selfUserId, message);
            return message;
        }, callback);
    }

    public static void updateMessages(long selfUserId, List<ChatMessageModel> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // Copies the list so later changes to it by the caller do not affect the queued work; the
        // message objects are shared and get their ids set.
        List<ChatMessageModel> copy = new ArrayList<>(messages);
        submit(db -> {
            // All messages commit together; if any store throws, endTransaction without success
            // rolls back the whole batch, and the failure is dropped because there is no callback.
            db.beginTransaction();
            try {
                for (ChatMessageModel message : copy) {
                    store(db, selfUserId, message);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return null;
        }, null);
    }

    public static void deleteMessage(long selfUserId, Long id) {
        if (id == null) {
            return;
        }
        // Scoped to the owner, so a local id from another signed-in user's copy deletes nothing.
        submit(db -> db.delete("chat_message", "owner_id = ? AND _id = ?",
                new String[]{String.valueOf(selfUserId), String.valueOf(id)}), null);
    }

    /**
     * Removes the conversation with peerUserId: the peer's entry and every message with them.
     */
    public static void deleteChat(long selfUserId, long peerUserId) {
        // The same two values serve as peer_id in chat_message and user_id in chat_user; the count
        // returned is the deleted chat_user rows.
        String[] args = {String.valueOf(selfUserId), String.valueOf(peerUserId)};
        submit(db -> {
            db.delete("chat_message", "owner_id = ? AND peer_id = ?", args);
            return db.delete("chat_user", "owner_id = ? AND user_id = ?", args);
        }, null);
    }

    /**
     * Up to limit messages with peerUserId created before time, newest first.
     */
    public static void loadMessagesBefore(long selfUserId, long peerUserId, long time, int limit,
                                          DataCallback<List<ChatMessageModel>> callback) {
        // The strict create_time < time lets the caller page back with the oldest create_time
        // loaded so far; _id orders messages with equal times. For example, time 1000 and limit 20
        // give at most 20 messages older than 1000, newest first.
        submit(db -> queryMessages(db, "owner_id = ? AND peer_id = ? AND create_time < ?",
                new String[]{String.valueOf(selfUserId), String.valueOf(peerUserId), String.valueOf(time)},
                "create_time DESC, _id DESC", String.valueOf(limit)), callback);
    }

    /**
     * The messages from peerUserId not read yet (receive state 1).
     */
    public static void loadUnreadMessages(long selfUserId, long peerUserId, DataCallback<List<ChatMessageModel>> callback) {
        // sender_id equal to the peer keeps only incoming messages, oldest first; there is no
        // limit.
        submit(db -> queryMessages(db, "owner_id = ? AND peer_id = ? AND sender_id = ? AND receive_state = 1",
                new String[]{String.valueOf(selfUserId), String.valueOf(peerUserId), String.valueOf(peerUserId)},
                "create_time ASC", null), callback);
    }

    /**
     * Every conversation: the peer, the last message and the number of unread messages from the peer,
     * the latest conversation first.
     */
    public static void loadChatList(long selfUserId, DataCallback<List<ChatListUserModel>> callback) {
        submit(db -> {
            List<ChatListUserModel> list = new ArrayList<>();
            String owner = String.valueOf(selfUserId);
            // Each peer row then runs its own last-message and unread queries on the same
            // connection.
            try (Cursor cursor = db.query("chat_user", null, "owner_id = ?", new String[]{owner},
                    null, null, null)) {
                while (cursor.moveToNext()) {
                    ChatUserModel user = new ChatUserModel(cursor.getLong(cursor.getColumnIndexOrThrow("user_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("screen_name")),
                            cursor.getString(cursor.getColumnIndexOrThrow("avatar")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("relation")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("message_last_time")));
                    String[] args = {owner, String.valueOf(user.getUserId())};
                    // Limit "1" with this ordering takes the newest message with the peer.
                    List<ChatMessageModel> last = queryMessages(db, "owner_id = ? AND peer_id = ?", args,
                            "create_time DESC, _id DESC", "1");
                    // A peer with no stored messages gets null as its last message.
                    ChatListUserModel item = ChatListUserModel.build(user, last.isEmpty() ? null : last.get(0));
                    // sender_id = peer_id compares two columns, so only messages sent by that peer
                    // count; countUnread adds the receive_state = 1 filter.
                    item.setUnreadCount(countUnread(db, "owner_id = ? AND peer_id = ? AND sender_id = peer_id", args));
                    list.add(item);
                }
            }
            // Comparing b to a puts the later last-message time first; for example, times 200 and
            // 100 sort as 200, then 100.
            Collections.sort(list, (a, b) -> Long.compare(b.getChatMessageModel().getCreateTime(),
                    a.getChatMessageModel().getCreateTime()));
            return list;
        }, callback);
    }

    /**
     * The number of unread messages in all of selfUserId's conversations.
     */
    public static void countUnreadMessages(long selfUserId, DataCallback<Integer> callback) {
        // Without a peer filter, this sums incoming unread messages across all of the owner's
        // conversations.
        submit(db -> countUnread(db, "owner_id = ? AND sender_id = peer_id", new String[]{String.valueOf(selfUserId)}),
                callback);
    }

    private static int countUnread(SQLiteDatabase db, String selection, String[] args) {
        // The caller's selection is joined with the unread filter; for example, owner 7 runs "...
        // WHERE owner_id = ? AND sender_id = peer_id AND receive_state = 1" with argument "7".
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM chat_message WHERE " + selection + " AND receive_state = 1",
                args)) {
            // COUNT(*) always yields a row; the 0 branch only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static void store(SQLiteDatabase db, long selfUserId, ChatMessageModel message) {
        // The peer is whichever side is not the owner; with owner 7, a message from 7 to 9 and one
        // from 9 to 7 both get peer 9.
        long peerUserId = message.getSenderUserId() == selfUserId ? message.getReceiverUserId() : message.getSenderUserId();
        ContentValues values = new ContentValues();
        values.put("owner_id", selfUserId);
        values.put("peer_id", peerUserId);
        values.put("message_id", message.getMessageId());
        values.put("sender_id", message.getSenderUserId());
        values.put("receiver_id", message.getReceiverUserId());
        values.put("create_time", message.getCreateTime());
        values.put("receive_time", message.getReceiveTime());
        values.put("expire_time", message.getExpireTime());
        values.put("message", message.getMessage());
        values.put("receive_state", message.getReceiveMessageState());
        values.put("resource_type", message.getMessageResourceType());
        values.put("resource_save_path", message.getResourceSavePath());
        values.put("resource_download_path", message.getResourceDownloadPath());
        values.put("resource_md5", message.getResourceMd5());
        values.put("resource_duration", message.getResourceDuration());
        values.put("from_service", message.getMessageFromService());
        values.put("send_state", message.getSendMessageState());
        values.put("send_state_reason", message.getSendMessageStateReason());
        Long id = message.getId();
        // Without a local id, a positive server message_id already stored for this owner is found
        // and updated instead of duplicated; 0 means the message has no server id, so no lookup
        // happens.
        if (id == null && message.getMessageId() > 0) {
            try (Cursor cursor = db.query("chat_message", new String[]{"_id"}, "owner_id = ? AND message_id = ?",
                    new String[]{String.valueOf(selfUserId), String.valueOf(message.getMessageId())}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    id = cursor.getLong(0);
                }
            }
        }
        // The update counts only if a row was changed; an id whose row was deleted falls through
        // to an insert, which gives a new local id.
        if (id != null && db.update("chat_message", values, "_id = ?", new String[]{String.valueOf(id)}) > 0) {
            message.setId(id);
            return;
        }
        // insertOrThrow turns a failed insert into an exception, which submit reports through
        // onFailure when there is a callback.
        message.setId(db.insertOrThrow("chat_message", null, values));
    }

    private static List<ChatMessageModel> queryMessages(SQLiteDatabase db, String selection, String[] args,
                                                        String orderBy, String limit) {
        List<ChatMessageModel> list = new ArrayList<>();
        // A null limit returns every matching row.
        try (Cursor c = db.query("chat_message", null, selection, args, null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                list.add(new ChatMessageModel(c.getLong(c.getColumnIndexOrThrow("_id")),
                        c.getLong(c.getColumnIndexOrThrow("message_id")),
                        c.getLong(c.getColumnIndexOrThrow("sender_id")),
                        c.getLong(c.getColumnIndexOrThrow("receiver_id")),
                        c.getLong(c.getColumnIndexOrThrow("create_time")),
                        c.getLong(c.getColumnIndexOrThrow("receive_time")),
                        c.getLong(c.getColumnIndexOrThrow("expire_time")),
                        c.getString(c.getColumnIndexOrThrow("message")),
                        c.getInt(c.getColumnIndexOrThrow("receive_state")),
                        c.getInt(c.getColumnIndexOrThrow("resource_type")),
                        c.getString(c.getColumnIndexOrThrow("resource_save_path")),
                        c.getString(c.getColumnIndexOrThrow("resource_download_path")),
                        c.getString(c.getColumnIndexOrThrow("resource_md5")),
                        c.getInt(c.getColumnIndexOrThrow("resource_duration")),
                        c.getInt(c.getColumnIndexOrThrow("from_service")),
                        c.getInt(c.getColumnIndexOrThrow("send_state")),
                        c.getString(c.getColumnIndexOrThrow("send_state_reason"))));
            }
        }
        return list;
    }
}
