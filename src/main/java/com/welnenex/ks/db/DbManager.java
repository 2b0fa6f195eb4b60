package com.welnenex.ks.db;

import android.content.Context;

/**
 * Process-wide holder that lazily builds one CommonInfoManager and one UserInfoManager from the
 * application context stored by init. Creation uses double-checked locking on DbManager.class.
 * reset closes the database and forgets both managers, so the next getter builds a new one against
 * a new session.
 */
public class DbManager {

    public static Context appContext;

    private static CommonInfoManager commonInfoManager;
    private static UserInfoManager userInfoManager;

    /**
     * init must run first. Otherwise the manager is built with a null appContext and cached that
     * way until reset.
     */
    public static CommonInfoManager getCommonInfoManager() {
        if (commonInfoManager == null) {
            synchronized (DbManager.class) {
                if (commonInfoManager == null) {
                    commonInfoManager = new CommonInfoManager(appContext);
                }
            }
        }
        return commonInfoManager;
    }

    public static void init(Context application) {
        // The application context is stored, not the argument itself, so any Context may be
        // passed.
        appContext = application.getApplicationContext();
    }

    public static UserInfoManager getUserInfoManager() {
        if (userInfoManager == null) {
            synchronized (DbManager.class) {
                if (userInfoManager == null) {
                    userInfoManager = new UserInfoManager(appContext);
                }
            }
        }
        return userInfoManager;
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
