/*
 * One SQLiteOpenHelper is kept as a singleton: init creates it once, database() hands out its
 * writable connection and opens the file on demand, and closeDatabase closes that connection but
 * keeps the helper, so a later database() reopens it. onCreate builds both tables and the message
 * index when the file is first made at schema version 1. chat_user holds one row per owner and
 * peer, and chat_message holds one row per stored message, tied to the same owner and peer.
 * Calling database() before init throws, and ChatDataStore turns that into a failure callback.
 */
package com.renvozo.yupa.chat.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database: the peers each signed-in user has chatted with and their messages, kept per
 * owner (the signed-in user's id). Opened by init at start; every read and write goes through
 * ChatDataStore.
 */
public class ChatDatabaseManager extends SQLiteOpenHelper {

    private static final String NAME = "yupa_chat.db";
    private static final int VERSION = 1;

    /**
     * Volatile so that database(), which is not synchronized, sees the instance that init set.
     */
    private static volatile ChatDatabaseManager instance;

    private ChatDatabaseManager(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Later calls are ignored; keeping the application context stops the helper from holding on to
     * an activity.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ChatDatabaseManager(context.getApplicationContext());
        }
    }

    /**
     * Closes the open connection; the next access opens the file again.
     */
    public static synchronized void closeDatabase() {
        // Only the connection closes; instance stays set, so database() keeps working and reopens
        // the file.
        if (instance != null) {
            instance.close();
        }
    }

    /**
     * getWritableDatabase opens the file on the first call and again after closeDatabase.
     */
    public static SQLiteDatabase database() {
        if (instance == null) {
            throw new IllegalStateException("ChatDatabaseManager.init was not called");
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key (owner_id, user_id) allows one row per peer for each signed-in user, which lets
        // saveChatUser replace a peer's row.
        db.execSQL("CREATE TABLE chat_user (owner_id INTEGER NOT NULL, user_id INTEGER NOT NULL, screen_name TEXT,"
                + " avatar TEXT, relation INTEGER NOT NULL DEFAULT 0, message_last_time INTEGER NOT NULL DEFAULT 0,"
                + " PRIMARY KEY (owner_id, user_id))");
        // _id is the local id; peer_id is the other party, derived when a message is stored;
        // message_id is the server id, with 0 meaning none.
        db.execSQL("CREATE TABLE chat_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id INTEGER NOT NULL,"
                + " peer_id INTEGER NOT NULL, message_id INTEGER NOT NULL DEFAULT 0, sender_id INTEGER NOT NULL,"
                + " receiver_id INTEGER NOT NULL, create_time INTEGER NOT NULL, receive_time INTEGER NOT NULL,"
                + " expire_time INTEGER NOT NULL, message TEXT, receive_state INTEGER NOT NULL,"
                + " resource_type INTEGER NOT NULL, resource_save_path TEXT, resource_download_path TEXT,"
                + " resource_md5 TEXT, resource_duration INTEGER NOT NULL, from_service INTEGER NOT NULL,"
                + " send_state INTEGER NOT NULL, send_state_reason TEXT)");
        // Matches the message queries, which filter by owner and peer and sort by create_time.
        db.execSQL("CREATE INDEX chat_message_peer ON chat_message (owner_id, peer_id, create_time)");
    }

    /**
     * With VERSION still 1, SQLite never calls this.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
