/*
 * Creates the SQLite file that holds the download records, with one table whose text id is the
 * primary key; the table is built only when the file is first created, and DataBaseManager reads
 * and writes it through this helper.
 */
package com.renvozo.mtcpdownload.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The downloads database: one row per download, keyed by the hash of its address.
 */
public class DbHelper extends SQLiteOpenHelper {
    public static final String TABLE = "download_info";

    public DbHelper(Context context) {
        super(context, "mtcp_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names here must match the strings DataBaseManager uses in its queries and
        // ContentValues, and a second row with an existing id conflicts on the primary key.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, uri TEXT, name TEXT, dir TEXT,"
                + " package_name TEXT, version_code INTEGER, length INTEGER, finished INTEGER,"
                + " status INTEGER, extr_status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
