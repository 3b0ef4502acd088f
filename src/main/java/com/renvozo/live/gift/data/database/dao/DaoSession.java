/*
 * Holds one GiftMaterialModelDao built from a copy of the master's config, with its own identity
 * scope of the requested type. It registers the DAO so the session's generic entity methods can
 * find it by entity class.
 */
package com.renvozo.live.gift.data.database.dao;

import com.renvozo.live.gift.data.model.GiftMaterialModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A session of the gift database, holding the GiftMaterialModel DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig giftMaterialModelDaoConfig;

    private final GiftMaterialModelDao giftMaterialModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so that the identity scope cached in this config is not shared with other
        // sessions.
        giftMaterialModelDaoConfig = daoConfigMap.get(GiftMaterialModelDao.class).clone();
        giftMaterialModelDaoConfig.initIdentityScope(type);

        giftMaterialModelDao = new GiftMaterialModelDao(giftMaterialModelDaoConfig, this);

        registerDao(GiftMaterialModel.class, giftMaterialModelDao);
    }

    /**
     * Empties this session's identity scope, so later loads read from the database again.
     */
    public void clear() {
        giftMaterialModelDaoConfig.clearIdentityScope();
    }

    public GiftMaterialModelDao getGiftMaterialModelDao() {
        return giftMaterialModelDao;
    }
}
