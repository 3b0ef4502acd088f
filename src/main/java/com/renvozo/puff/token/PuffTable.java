/*
 * Supplies the SQLite helper with the token database's name, version, table schema and upgrade
 * steps, and maps PuffToken rows to and from TokenCache.TokenItem objects. SQLite calls these
 * methods. PuffToken is the only table handled: for any other table name, values stay empty and
 * newEntityByCursor returns null.
 */
package com.renvozo.puff.token;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

public class PuffTable implements SQLite.Callback {
    /**
     * Raising this makes the helper call onUpgrade, with the version stored in the file as
     * oldVersion.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "puff.db";

    public static final String TYPE_INTEGER = "INTEGER";
    public static final String TYPE_TEXT = "TEXT";
    public static final String TYPE_REAL = "REAL";
    public static final String TYPE_BOOLEAN = "BLOB";

    @Override
    public List<String> createTablesSQL() {
        String[] sqlList = new String[]{
                TokenEntry.createTable()
        };
        return Arrays.asList(sqlList);
    }

    @Override
    public int getVersion() {
        return DATABASE_VERSION;
    }

    @Override
    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public  void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions 0 and 1 share one step that adds the suffix column. Rows already present get
        // NULL in it, which no suffix == ? lookup matches. Tables created at version 2 already
        // have the column from createTable.
        switch (oldVersion) {
            case 0:
            case 1:
                db.execSQL("Alter table PuffToken add column  suffix  TEXT ");
                break;
            default:
                break;
        }
    }


    @Override
    public <T> void assignValuesByEntity(String tableName, T entity, ContentValues values) {
        switch (tableName) {
            case TokenEntry.TABLE_NAME_TOKEN:
                if (entity instanceof TokenCache.TokenItem) {
                    TokenEntry.assignValuesByEntity(entity, values);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <T> T newEntityByCursor(String tableName, Cursor cursor) {
        switch (tableName) {
            case TokenEntry.TABLE_NAME_TOKEN:
                return (T) TokenEntry.newTokenByCursor(cursor);
            default:
                break;
        }
        return null;
    }
}
