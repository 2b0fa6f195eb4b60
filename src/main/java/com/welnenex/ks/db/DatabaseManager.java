/*
 * Lazily opens the SQLite file "scdatabase.db" through DaoMaster.DevOpenHelper and hands out one
 * shared DaoSession from a double-checked, volatile singleton. Call setContext first, then
 * getDaoSession, which builds the helper and DaoMaster on demand. closeAll closes the helper and
 * drops the session and master, so the next getDaoSession opens everything again.
 */
package com.welnenex.ks.db;

import android.content.Context;

import com.welnenex.ks.db.dao.DaoMaster;
import com.welnenex.ks.db.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @instructions 数据库管理类
 */
public class DatabaseManager {
    private static final String TAG = DatabaseManager.class.getSimpleName();

    /***
     * 单例实例
     */
    private static volatile DatabaseManager instance = null;

    /***
     * 上下文
     */
    private Context context;

    private DaoMaster.DevOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /***
     * 获取单例
     * @return
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param context 上下文
     * @function 注入context
     */
    public void setContext(Context context) {
        // The context is read only when the helper is created, so changing it has no effect while
        // a DaoMaster is cached.
        this.context = context;
    }

    public void setDebug(boolean debug) {
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
    }

    /***
     * @return
     * @function 获取daoMaster
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // Needs the context from setContext. The master wraps the writable database obtained
            // from the helper.
            helper = new DaoMaster.DevOpenHelper(context, "scdatabase.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /***
     * @return
     * @function 获取daoSession
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // Later calls return this same session until clearDaoSession sets it back to null.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /***
     * @function 关闭数据库并清空daoSession
     */
    public void closeAll() {
        // The helper is closed first and the session cleared second. Each step checks its own
        // field, so calling closeAll twice is harmless.
        closeHelper();
        clearDaoSession();
    }

    /***
     * @function 清空daoSession
     */
    public void clearDaoSession() {
        // daoMaster is reset only inside this branch, so it stays cached when no session has been
        // created yet.
        if (daoSession != null) {
            daoSession.clearIdentityScopes();
            daoSession = null;
            daoMaster = null;
        }
    }

    /***
     * @function 关闭数据库帮助类
     */
    public void closeHelper() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

}
