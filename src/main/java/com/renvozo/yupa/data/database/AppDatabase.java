/*
 * Opens the app's one greenDAO database file and hands out a single shared DaoSession for it. init
 * builds the singleton once under the class lock; getInstance calls init with the application
 * context if nothing exists yet. The open helper keeps the stock create step but replaces the
 * upgrade and downgrade handling.
 */
package com.renvozo.yupa.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.chat.database.data.database.TableMigrator;
import com.renvozo.yupa.data.database.dao.DaoMaster;
import com.renvozo.yupa.data.database.dao.DaoSession;
import com.renvozo.yupa.data.database.dao.SystemInfoEntityDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 数据库
 */

public class AppDatabase {

    private static volatile AppDatabase instance;

    private final DaoMaster daoMaster;

    private DaoSession daoSession;

    public AppDatabase(Context context) {
        AppOpenHelper helper = new AppOpenHelper(context, "com_example_voicelive.db");
        // Getting the writable database runs any pending create, upgrade or downgrade before the
        // session is built.
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context);
        }
    }

    public static AppDatabase getInstance() {
        if(instance == null){
            init(MTVoiceLiveApplication.getInstance());
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private class AppOpenHelper extends DaoMaster.DevOpenHelper {

        public AppOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // A lower new version is ignored here; otherwise the table goes to TableMigrator
            // rather than the parent's drop-and-recreate.
            if(newVersion < oldVersion){
                return;
            }
            TableMigrator.migrate((StandardDatabase) db, SystemInfoEntityDao.class);
        }

        @Override
        public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // Wraps the raw handle for greenDAO's helpers; the table comes back empty at the
            // current schema.
            Database db = wrap(sqLiteDatabase);
            DaoMaster.dropAllTables(db, true); //会掉table数据
            onCreate(db);
        }
    }
}
