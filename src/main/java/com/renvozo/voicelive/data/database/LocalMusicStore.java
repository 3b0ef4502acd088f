/*
 * Reads, adds and removes a user's songs in a table keyed by path and user id, with an "added"
 * counter that gives the list order. Every call goes through db(), which creates the helper on
 * first use from the SDK's Application and returns its writable database. saveAll numbers new rows
 * after the highest counter in the table and inserts them in one transaction. queryByUserId
 * returns a user's rows sorted by that counter.
 */
package com.renvozo.voicelive.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.util.ArrayList;
import java.util.List;

/**
 * Each user's live-room music list, kept in a SQLite table (one row a song file and user), in the
 * order the songs were added.
 */
public class LocalMusicStore {

    private static final String TABLE = "local_music";
    private static Helper helper;

    /**
     * Synchronized so that two threads never create two helpers; MTVoiceLive's Application must be
     * set before the first call.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper(MTVoiceLive.getApplication());
        }
        return helper.getWritableDatabase();
    }

    public static List<LocalMusicModel> queryByUserId(String userId) {
        List<LocalMusicModel> list = new ArrayList<>();
        // The column order here fixes the indices read below, from 0 for path through 6 for
        // user_id.
        try (Cursor cursor = db().query(TABLE, new String[]{"path", "title", "album", "duration", "artist", "mime_type", "user_id"},
                "user_id = ?", new String[]{userId}, null, null, "added")) {
            while (cursor.moveToNext()) {
                LocalMusicModel model = new LocalMusicModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3), cursor.getString(4), cursor.getString(5));
                model.setUserId(cursor.getString(6));
                list.add(model);
            }
        }
        return list;
    }

    /** Adds the songs to their users' lists; a song already in its user's list keeps its place. */
    public static void saveAll(List<LocalMusicModel> models) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            // Starts at 0 when the table is empty, since MAX then gives NULL. With a highest
            // counter of 7 anywhere in the table, across all users, the new songs get 8, 9 and so
            // on.
            long next = 0;
            try (Cursor cursor = db.rawQuery("SELECT MAX(added) FROM " + TABLE, null)) {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    next = cursor.getLong(0) + 1;
                }
            }
            for (LocalMusicModel model : models) {
                ContentValues values = new ContentValues();
                values.put("path", model.getPath());
                values.put("user_id", model.getUserId());
                values.put("title", model.getTitle());
                values.put("album", model.getAlbum());
                values.put("duration", model.getDuration());
                values.put("artist", model.getArtist());
                values.put("mime_type", model.getMimeType());
                values.put("added", next++);
                // A song already stored for the same user hits the primary key and is skipped, so
                // it keeps its old counter. The number it drew goes unused, which leaves the order
                // intact.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            // Without this call endTransaction rolls back, so a failure part way through inserts
            // none of the list.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Takes the song off its user's list. */
    public static void delete(LocalMusicModel model) {
        // Both path and user id must match, so the same file stays in other users' lists.
        db().delete(TABLE, "path = ? AND user_id = ?", new String[]{model.getPath(), String.valueOf(model.getUserId())});
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "voice_local_music.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite key (path, user_id) is what makes a repeated save of a song a no-op.
            db.execSQL("CREATE TABLE " + TABLE + " (path TEXT NOT NULL, user_id TEXT NOT NULL, title TEXT, album TEXT,"
                    + " duration INTEGER, artist TEXT, mime_type TEXT, added INTEGER, PRIMARY KEY (path, user_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
