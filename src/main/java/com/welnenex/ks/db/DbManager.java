package com.welnenex.ks.db;

import android.content.Context;

import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.db.dao.DaoSession;
import com.welnenex.ks.db.dao.UserInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import io.reactivex.Observable;

/**
 * Process-wide holder that lazily builds one CommonInfoManager and one UserInfoManager from the
 * application context stored by init. Creation uses double-checked locking on DbManager.class.
 * reset closes the database and forgets both managers, so the next getter builds a new one against
 * a new session.
 */
public class DbManager {

    public static Context appContext;

    private static volatile CommonInfoManager commonInfoManager;
    private static volatile UserInfoManager userInfoManager;

    /**
     * init must run first. Otherwise the manager is built with a null appContext and cached that
     * way until reset.
     */
    public static CommonInfoManager getCommonInfoManager() {
        CommonInfoManager manager = commonInfoManager;
        if (manager == null) {
            synchronized (DbManager.class) {
                manager = commonInfoManager;
                if (manager == null) {
                    manager = new CommonInfoManager(appContext);
                    commonInfoManager = manager;
                }
            }
        }
        return manager;
    }

    public static void init(Context application) {
        // The application context is stored, not the argument itself, so any Context may be
        // passed.
        appContext = application.getApplicationContext();
    }

    public static UserInfoManager getUserInfoManager() {
        UserInfoManager manager = userInfoManager;
        if (manager == null) {
            synchronized (DbManager.class) {
                manager = userInfoManager;
                if (manager == null) {
                    manager = new UserInfoManager(appContext);
                    userInfoManager = manager;
                }
            }
        }
        return manager;
    }

    /**
     * Same as reset: closes the database; the next getter opens it again.
     */
    public static void close() {
        reset();
    }

    public static DaoSession getSession() {
        DatabaseManager.getInstance().setContext(appContext);
        return DatabaseManager.getInstance().getDaoSession();
    }

    public static UserInfoDao getUserDao() {
        return getSession().getUserInfoDao();
    }

    private static DbManager instance;

    /**
     * One shared facade: the cart methods work on the COMMON_INFO table (asynchronous ones return
     * an Observable that runs on the io scheduler once subscribed), the user methods on USER_INFO.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public Observable<List<CommonInfo>> queryAll() {
        return getCommonInfoManager().loadAllAsync();
    }

    public Observable<List<CommonInfo>> save(List<CommonInfo> list) {
        return getCommonInfoManager().insertListAsync(list);
    }

    public Observable<List<CommonInfo>> saveAll(List<CommonInfo> list) {
        return getCommonInfoManager().insertListAsync(list);
    }

    public Observable<List<CommonInfo>> delete(List<CommonInfo> list) {
        return getCommonInfoManager().deleteListAsync(list);
    }

    public Observable<List<String>> deleteByIds(List<String> ids) {
        return getCommonInfoManager().deleteByIdsAsync(ids);
    }

    public boolean update(CommonInfo info) {
        return getCommonInfoManager().update(info);
    }

    /** Empties the cart table. */
    public boolean clearAll() {
        return getCommonInfoManager().deleteAll();
    }

    public List<UserInfo> getAllUsers() {
        return getUserInfoManager().loadAll();
    }

    public List<UserInfo> loadAll() {
        return getUserInfoManager().loadAll();
    }

    public QueryBuilder<UserInfo> queryBuilder() {
        return getUserInfoManager().queryBuilder();
    }

    public UserInfo findByGuid(String userGuid) {
        return getUserInfoManager().load(userGuid);
    }

    /** Inserts or replaces the user row (asynchronous). */
    public Observable<UserInfo> save(UserInfo userInfo) {
        return getUserInfoManager().insertAsync(userInfo);
    }

    public boolean insertUser(UserInfo userInfo) {
        return getUserInfoManager().insert(userInfo);
    }

    public boolean deleteAllUsers() {
        return getUserInfoManager().deleteAll();
    }

    public static void reset() {
        //关闭数据库连接
        DatabaseManager.getInstance().closeAll();

        //重置管理类
        userInfoManager = null;
        // After this, both getters build new managers, which pick up the session that
        // DatabaseManager recreates on demand.
        commonInfoManager = null;
    }

}
