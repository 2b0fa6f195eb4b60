package com.welnenex.ks.db.dao;

import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.UserInfo;

import java.util.Map;

import org.a.a.b.d_2;
import org.a.a.c_2;

/**
 * Session holding one DAO per entity.
 *
 * @see com.welnenex.ks.bean.CommonInfo
 * @see com.welnenex.ks.bean.UserInfo
 */
public class DaoSession extends c_2 {

    private final org.a.a.c.a_2 commonInfoDaoConfig;
    private final org.a.a.c.a_2 userInfoDaoConfig;

    private final CommonInfoDao commonInfoDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(org.a.a.a.a_2 db, d_2 type, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.c.a_2>
            daoConfigMap) {
        super(db);

        commonInfoDaoConfig = daoConfigMap.get(CommonInfoDao.class).a();
        commonInfoDaoConfig.a(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).a();
        userInfoDaoConfig.a(type);

        commonInfoDao = new CommonInfoDao(commonInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        a(CommonInfo.class, commonInfoDao);
        a(UserInfo.class, userInfoDao);
    }
    
    public void clearIdentityScopes() {
        commonInfoDaoConfig.c();
        userInfoDaoConfig.c();
    }

    public CommonInfoDao getCommonInfoDao() {
        return commonInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
