/*
 * Keeps download records in the table that DbHelper defines, one row per id. save writes a whole
 * row and replaces any row with the same id, and get rebuilds a DownloadInfo from a row. update
 * changes only the package, version and status, and the two deletes remove rows by id or by
 * package name. One process-wide instance runs every read and write under its own monitor, so
 * calls made through it from different threads never interleave.
 */
package com.renvozo.mtcpdownload.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvozo.mtcpdownload.Constants;
import com.renvozo.mtcpdownload.database.DbHelper;

/**
 * Reads and writes the stored downloads. The first helper given is the one used.
 */
public class DataBaseManager {
    /**
     * Created by the first getInstance call; later calls ignore their helper argument and return
     * this same object.
     */
    private static DataBaseManager sInstance;
    private final DbHelper helper;

    private DataBaseManager(DbHelper helper) {
        this.helper = helper;
    }

    /**
     * Synchronized on the class, so two threads racing on the first call still end up sharing a
     * single instance.
     */
    public static synchronized DataBaseManager getInstance(DbHelper helper) {
        if (sInstance == null) {
            sInstance = new DataBaseManager(helper);
        }
        return sInstance;
    }

    /**
     * Returns null when no row has this id, and try-with-resources closes the cursor on both
     * paths. Columns are found by name, so a missing column throws IllegalArgumentException
     * instead of reading the wrong one.
     */
    public synchronized DownloadInfo get(String id) {
        try (Cursor c = helper.getReadableDatabase().query(DbHelper.TABLE, null, "id = ?", new String[]{id}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            DownloadInfo info = new DownloadInfo();
            // Taken from the argument rather than read back from the cursor, because the query
            // matched on exactly this value.
            info.id = id;
            info.uri = c.getString(c.getColumnIndexOrThrow("uri"));
            info.name = c.getString(c.getColumnIndexOrThrow("name"));
            info.dir = c.getString(c.getColumnIndexOrThrow("dir"));
            info.packageName = c.getString(c.getColumnIndexOrThrow("package_name"));
            info.versionCode = c.getInt(c.getColumnIndexOrThrow("version_code"));
            info.length = c.getLong(c.getColumnIndexOrThrow("length"));
            info.finished = c.getLong(c.getColumnIndexOrThrow("finished"));
            info.status = c.getInt(c.getColumnIndexOrThrow("status"));
            info.extrStatus = c.getInt(c.getColumnIndexOrThrow("extr_status"));
            return info;
        }
    }

    public synchronized void save(String id, String uri, String name, String dir, String packageName,
                                  int versionCode, long length, long finished, int status) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("uri", uri);
        values.put("name", name);
        values.put("dir", dir);
        values.put("package_name", packageName);
        values.put("version_code", versionCode);
        values.put("length", length);
        values.put("finished", finished);
        values.put("status", status);
        // Every save resets extr_status to the default, even when it replaces an existing row, so
        // a row's earlier extra status does not survive a save.
        values.put("extr_status", Constants.EXTRA_STATUS.STATUS_DEFUALT);
        // CONFLICT_REPLACE removes any row already holding this id and inserts the new one, so the
        // same call both adds a new download and overwrites an old one.
        helper.getWritableDatabase().insertWithOnConflict(DbHelper.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Leaves uri, name, dir, both sizes and extr_status as they were; when no row has this id,
     * nothing changes and no error is raised.
     */
    public synchronized void update(String id, String packageName, int versionCode, int status) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("version_code", versionCode);
        values.put("status", status);
        helper.getWritableDatabase().update(DbHelper.TABLE, values, "id = ?", new String[]{id});
    }

    public synchronized void delete(String id) {
        helper.getWritableDatabase().delete(DbHelper.TABLE, "id = ?", new String[]{id});
    }

    /**
     * Removes every row of that package, whatever its id or version.
     */
    public synchronized void deleteByPkgName(String packageName) {
        helper.getWritableDatabase().delete(DbHelper.TABLE, "package_name = ?", new String[]{packageName});
    }
}
