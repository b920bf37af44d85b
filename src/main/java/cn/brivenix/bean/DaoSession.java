/*
 * Builds a greenDAO session holding one DAO, for SystemNotify rows. The constructor clones that
 * DAO's config from the supplied map, gives the clone an identity scope of the requested type,
 * creates the DAO on it and registers it for the entity class. clear empties that identity scope,
 * and getSystemNotifyDao hands out the one DAO instance.
 */
package cn.brivenix.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig systemNotifyDaoConfig;

    private final SystemNotifyDao systemNotifyDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope instead of sharing one with the
        // config held in the map.
        systemNotifyDaoConfig = daoConfigMap.get(SystemNotifyDao.class).clone();
        systemNotifyDaoConfig.initIdentityScope(type);

        systemNotifyDao = new SystemNotifyDao(systemNotifyDaoConfig, this);

        registerDao(SystemNotify.class, systemNotifyDao);
    }
    
    public void clear() {
        systemNotifyDaoConfig.clearIdentityScope();
    }

    public SystemNotifyDao getSystemNotifyDao() {
        return systemNotifyDao;
    }

}
