/*
 * Holds the DAO for system info entities, built from a per-session copy of the master's config so
 * each session gets its own identity scope for entity caching.
 */
package com.renvozo.yupa.data.database.dao;

import com.renvozo.yupa.data.database.entity.SystemInfoEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig systemInfoEntityDaoConfig;

    private final SystemInfoEntityDao systemInfoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so initIdentityScope and clear affect only this session, not the master's shared
        // config.
        systemInfoEntityDaoConfig = daoConfigMap.get(SystemInfoEntityDao.class).clone();
        systemInfoEntityDaoConfig.initIdentityScope(type);

        systemInfoEntityDao = new SystemInfoEntityDao(systemInfoEntityDaoConfig, this);

        registerDao(SystemInfoEntity.class, systemInfoEntityDao);
    }
    
    public void clear() {
        // Empties the identity scope so later loads read from the database instead of cached
        // objects.
        systemInfoEntityDaoConfig.clearIdentityScope();
    }

    public SystemInfoEntityDao getSystemInfoEntityDao() {
        return systemInfoEntityDao;
    }

}
