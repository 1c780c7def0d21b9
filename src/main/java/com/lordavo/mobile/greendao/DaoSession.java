package com.lordavo.mobile.greendao;

import com.lordavo.mobile.business.db.model.CountDataModel;
import com.lordavo.mobile.data.circle.db.model.LocalDynamicModel;

import java.util.Map;

import ji.c;

import ni.a_2;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per entity type, each with its own cloned config, and registers each DAO under its
 * entity class.
 */
public class DaoSession extends c {

    private final a_2 countDataModelDaoConfig;
    private final a_2 localDynamicModelDaoConfig;

    private final CountDataModelDao countDataModelDao;
    private final LocalDynamicModelDao localDynamicModelDao;

    public DaoSession(li.a_2 db, IdentityScopeType type, Map<Class<? extends ji.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // The config is cloned so that setting the identity scope type here leaves the shared map
        // entry unchanged; a missing map entry throws NullPointerException.
        countDataModelDaoConfig = daoConfigMap.get(CountDataModelDao.class).clone();
        countDataModelDaoConfig.k(type);

        localDynamicModelDaoConfig = daoConfigMap.get(LocalDynamicModelDao.class).clone();
        localDynamicModelDaoConfig.k(type);

        // The DAOs are built after their configs are prepared and are registered by entity class
        // below.
        countDataModelDao = new CountDataModelDao(countDataModelDaoConfig, this);
        localDynamicModelDao = new LocalDynamicModelDao(localDynamicModelDaoConfig, this);

        registerDao(CountDataModel.class, countDataModelDao);
        registerDao(LocalDynamicModel.class, localDynamicModelDao);
    }
    
    /**
     * Calls h() on both DAO configs; nothing else in the session is reset.
     */
    public void clear() {
        countDataModelDaoConfig.h();
        localDynamicModelDaoConfig.h();
    }

    public CountDataModelDao getCountDataModelDao() {
        return countDataModelDao;
    }

    public LocalDynamicModelDao getLocalDynamicModelDao() {
        return localDynamicModelDao;
    }

}
