/*
 * Ties one database to one DAO per entity type. For each DAO, the constructor clones its shared
 * config and applies the requested identity scope type. It then builds the DAO with this session
 * and registers it under its entity class, so AbstractDaoSession's generic entity methods can find
 * it. Because the configs are clones, each session keeps its own identity scope, which clear()
 * empties.
 */
package com.lordavo.mobile.greendao;

import com.lordavo.mobile.business.db.model.CountDataModel;
import com.lordavo.mobile.data.circle.db.model.LocalDynamicModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig countDataModelDaoConfig;
    private final DaoConfig localDynamicModelDaoConfig;

    private final CountDataModelDao countDataModelDao;
    private final LocalDynamicModelDao localDynamicModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold entries for both DAO classes; if one is missing, get returns null and
        // the clone call throws NullPointerException.
        countDataModelDaoConfig = daoConfigMap.get(CountDataModelDao.class).clone();
        countDataModelDaoConfig.initIdentityScope(type);

        localDynamicModelDaoConfig = daoConfigMap.get(LocalDynamicModelDao.class).clone();
        localDynamicModelDaoConfig.initIdentityScope(type);

        // Both configs must have their identity scopes set up before the DAOs are built, because
        // each DAO takes its scope from the config it receives.
        countDataModelDao = new CountDataModelDao(countDataModelDaoConfig, this);
        localDynamicModelDao = new LocalDynamicModelDao(localDynamicModelDaoConfig, this);

        registerDao(CountDataModel.class, countDataModelDao);
        registerDao(LocalDynamicModel.class, localDynamicModelDao);
    }
    
    /**
     * Clears the identity scope of both DAO configs; nothing else in the session is reset.
     */
    public void clear() {
        countDataModelDaoConfig.clearIdentityScope();
        localDynamicModelDaoConfig.clearIdentityScope();
    }

    public CountDataModelDao getCountDataModelDao() {
        return countDataModelDao;
    }

    public LocalDynamicModelDao getLocalDynamicModelDao() {
        return localDynamicModelDao;
    }

}
