/*
 * Builds one session over a database. It copies the per-DAO configs that DaoMaster registered,
 * gives each copy its own identity scope, and creates one CommonInfoDao and one UserInfoDao bound
 * to this session. Entities loaded through the session are held in those scopes until
 * clearIdentityScopes empties them.
 */
package com.welnenex.ks.db.dao;

import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per entity.
 *
 * @see com.welnenex.ks.bean.CommonInfo
 * @see com.welnenex.ks.bean.UserInfo
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig commonInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final CommonInfoDao commonInfoDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same master map. A DAO class that is missing from the map fails here.
        commonInfoDaoConfig = daoConfigMap.get(CommonInfoDao.class).clone();
        commonInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        commonInfoDao = new CommonInfoDao(commonInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic calls can find it.
        registerDao(CommonInfo.class, commonInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    public void clearIdentityScopes() {
        commonInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public CommonInfoDao getCommonInfoDao() {
        return commonInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
