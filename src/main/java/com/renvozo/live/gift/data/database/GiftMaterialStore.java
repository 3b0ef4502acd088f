/*
 * Static access to the gift material table. Every call goes through getDao, which opens the
 * database on first use and then keeps reusing one session.
 */
package com.renvozo.live.gift.data.database;

import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.data.database.dao.DaoMaster;
import com.renvozo.live.gift.data.database.dao.DaoSession;
import com.renvozo.live.gift.data.database.dao.GiftMaterialModelDao;
import com.renvozo.live.gift.data.model.GiftMaterialModel;

import java.util.List;

/**
 * The gift catalogue stored in the gift database (gift.db), opened on first use with the
 * GiftContext application. Keyed by the material id.
 */
public class GiftMaterialStore {
    private static final String DB_NAME = "gift.db";
    private static DaoSession session;

    /**
     * Synchronized so that two threads arriving at first use cannot open two sessions.
     * DevOpenHelper drops and recreates the tables when the schema version rises, so stored
     * materials are lost on an upgrade.
     */
    public static synchronized GiftMaterialModelDao getDao() {
        if (session == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(GiftContext.getApplication(), DB_NAME);
            session = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return session.getGiftMaterialModelDao();
    }

    public static GiftMaterialModel findById(String id) {
        // A null id returns null without opening the database.
        return id == null ? null : getDao().load(id);
    }

    public static void save(GiftMaterialModel model) {
        // Replaces any stored row that has the same id.
        getDao().insertOrReplace(model);
    }

    public static void saveAll(List<GiftMaterialModel> models) {
        // Writes all rows in one transaction.
        getDao().insertOrReplaceInTx(models);
    }

    public static void clearAll() {
        getDao().deleteAll();
    }

    public static List<GiftMaterialModel> loadAll() {
        return getDao().loadAll();
    }
}
