/*
 * Wraps one SQLiteOpenHelper in a static singleton whose schema, versioning and row-to-object
 * mapping all come from a Callback. init must run before any static operation, because each one
 * reads INSTANCE and throws a NullPointerException while it is unset. Every operation is static
 * synchronized, so operations run one at a time on the class lock. Each opens the database, does
 * its work (writes run inside a transaction) and closes it again. Entities become ContentValues
 * through the callback on writes, and cursor rows become entities through it on reads.
 */
package com.renvozo.puff.token;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class SQLite extends SQLiteOpenHelper {

    private static SQLite INSTANCE;

    /**
     * Each call builds a new helper and replaces the previous one; the database file itself opens
     * lazily on the first operation.
     */
    public static void init(@NonNull Context context, @NonNull Callback callback) {
        INSTANCE = new SQLite(context, callback);
    }

    /**
     * 分表创建回调
     **/
    public interface Callback {
        /**
         * 获取数据库名字
         */
        String getDatabaseName();

        /**
         * 需要分表创建的表
         */
        List<String> createTablesSQL();

        /**
         * 数据库版本
         */
        int getVersion();

        /**
         * 数据库升级策略
         */
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

        /**
         * 实体转换 ContentValues
         */
        <T> void assignValuesByEntity(String tableName, T entity, ContentValues values);

        /**
         * 数据库数据参数转实体类
         */
        <T> T newEntityByCursor(String tableName, Cursor cursor);
    }

    private final Callback callBack;

    /**
     * Name and version are read from the callback once, here. When the database opens,
     * SQLiteOpenHelper compares this version with the one stored in the file and calls onCreate or
     * onUpgrade as needed. The null factory selects the default cursor type.
     */
    private SQLite(final Context context, Callback callBack) {
        super(
                context,
                callBack.getDatabaseName(),
                null,
                callBack.getVersion());
        this.callBack = callBack;
    }

    public static synchronized <T> void insert(String tableName, T entity) {
        SQLiteDatabase db = INSTANCE.getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            INSTANCE.callBack.assignValuesByEntity(tableName, entity, values);
            db.insert(tableName, null, values);
            values.clear();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Every operation closes the database when it finishes. The next call reopens it, so
            // no caller may keep a database reference; operations take turns, so none closes it
            // under another.
            db.close();
        }
    }

    /**
     * All entities are inserted under one transaction and committed together. An exception from
     * the callback skips setTransactionSuccessful, so every row of the batch is rolled back.
     */
    public static synchronized <T> void insert(String tableName, List<T> entities) {
        SQLiteDatabase db = INSTANCE.getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            for (T entity : entities) {
                INSTANCE.callBack.assignValuesByEntity(tableName, entity, values);
                db.insert(tableName, null, values);
                // Clearing stops one entity's columns from carrying into the next row when the
                // callback fills fewer keys.
                values.clear();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public static synchronized <T> void update(String tableName, T entity, String where, String[] params) {
        SQLiteDatabase db = INSTANCE.getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            INSTANCE.callBack.assignValuesByEntity(tableName, entity, values);
            db.update(tableName, values, where, params);
            values.clear();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * tableName only selects the callback mapping; the rows themselves come from sql. Rows for
     * which the callback returns null are left out, so the list can be shorter than the cursor.
     */
    public static synchronized <T> List<T> query(@NonNull String tableName, @NonNull String sql, @Nullable String[] args) {
        SQLiteDatabase db = INSTANCE.getReadableDatabase();
        final Cursor cursor = db.rawQuery(sql, args);
        try {
            List<T> list = new ArrayList<>(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    Object obj = INSTANCE.callBack.newEntityByCursor(tableName, cursor);
                    if (obj != null) {
                        list.add((T) obj);
                    }
                } while (cursor.moveToNext());
            }
            return list;
        } finally {
            cursor.close();
            db.close();
        }
    }

    /**
     * Returns the first column of the first row as an int, such as the value of a SELECT COUNT(*),
     * or 0 when the query yields no rows.
     */
    public static synchronized int queryCount(@NonNull String sql, @Nullable String[] args) {
        SQLiteDatabase db = INSTANCE.getReadableDatabase();
        final Cursor cursor = db.rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            db.close();
        }
    }

    public static synchronized void deleteFrom(String tableName) {
        SQLiteDatabase db = INSTANCE.getWritableDatabase();
        db.beginTransaction();
        try {
            // The table name is joined into the statement text because SQL cannot bind a table
            // name as a parameter.
            db.execSQL("DELETE FROM " + tableName);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * whereArgs bind, in order, to the ? placeholders of whereClause.
     */
    public static synchronized void delete(String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = INSTANCE.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(tableName, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    public static synchronized void execSQL(String sql) {
        SQLiteDatabase db = INSTANCE.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * SQLiteOpenHelper calls this for a database with no stored version, so a new file gets every
     * table from createTablesSQL, created in list order.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : this.callBack.createTablesSQL()) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callBack.onUpgrade(db, oldVersion, newVersion);
    }
}
