/*
 * Static helpers that save, list and clear system info rows through the shared session from
 * AppDatabase, fetched once when the class loads.
 */
package com.renvozo.yupa.data.database;

import com.renvozo.yupa.data.database.dao.DaoSession;
import com.renvozo.yupa.data.database.dao.SystemInfoEntityDao;
import com.renvozo.yupa.data.database.entity.SystemInfoEntity;

import java.util.List;

/**
 * 系统消息存储
 */

public class SystemInfoStore {

    private static DaoSession session = AppDatabase.getInstance().getDaoSession();

    public static void saveAll(List<SystemInfoEntity> systemInfoList) {
        // Null or empty lists skip the transaction; rows with an existing id replace the stored
        // row.
        if (systemInfoList != null && systemInfoList.size() > 0) {
            session.getSystemInfoEntityDao().insertOrReplaceInTx(systemInfoList);
        }
    }

    public static List<SystemInfoEntity> loadAll() {
        // Highest id first.
        return session.getSystemInfoEntityDao().queryBuilder().orderDesc(SystemInfoEntityDao.Properties.Id).list();
    }

    public static void deleteAll() {
        session.getSystemInfoEntityDao().deleteAll();
    }
}
