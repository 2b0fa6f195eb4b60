/*
 * Base for table managers: every operation fetches the DAO again from the subclass's getDao() and
 * delegates to it. Writes and key loads catch SQLiteException, log it under the "DBManager" tag
 * and report failure as false or null instead of throwing. loadAll and queryBuilder catch nothing,
 * so exceptions reach the caller.
 */
package com.welnenex.ks.db;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @instructions 数据库管理基类
 */
public abstract class AbstractDbManager<M, K> {

    /**
     * 子类要实现并返回一个XXXDao对象
     *
     * @return
     */
    public abstract AbstractDao<M, K> getDao();

    /**
     * 在事务中执行操作
     *
     * @param runnable 需要执行的操作
     */
    public void runInTransaction(Runnable runnable) {
        // A SQLiteException here is logged and dropped, so the caller cannot tell whether the
        // runnable's work was kept.
        try {
            getDao().getSession().runInTx(runnable);
        } catch (SQLiteException e) {
            Log.e("DBManager", e.toString());
        }
    }

    /**
     * 删除所有
     *
     * @return 删除成功返回true； 失败抛出异常返回false
     */
    public boolean deleteAll() {
        // flag becomes true only if deleteAll() returns without a SQLiteException. Other runtime
        // exceptions still propagate to the caller.
        boolean flag = false;
        try {
            getDao().deleteAll();
            flag = true;
        } catch (SQLiteException e) {
            Log.e("DBManager", e.toString());
        }
        return flag;
    }


    /**
     * 插入
     *
     * @param m 需要插入的值
     * @return 插入成功返回true； 失败抛出异常返回false
     */
    public boolean insert(M m) {
        boolean flag = false;
        try {
            // Same pattern as deleteAll: the result is true only when insert(m) returns without a
            // SQLiteException.
            getDao().insert(m);
            flag = true;
        } catch (SQLiteException e) {
            Log.e("DBManager", e.toString());
        }
        return flag;
    }

    /**
     * 检索所有的条目
     *
     * @return
     */
    public List<M> loadAll() {
        // Unlike the write methods there is no catch, so a SQLiteException reaches the caller.
        return getDao().loadAll();
    }

    /**
     * 更新
     *
     * @param m
     * @return 更新成功返回true； 失败抛出异常返回false
     */
    public boolean update(M m) {
        boolean flag = false;
        try {
            // Same flag pattern as insert, delegating to update(m).
            getDao().update(m);
            flag = true;
        } catch (SQLiteException e) {
            Log.e("DBManager", e.toString());
        }
        return flag;
    }

    /**
     * 通过主键加载数据
     *
     * @param key 实体的主键
     * @return 返回实体, 失败返回null
     */
    public M load(K key) {
        // null is returned both when the call fails and when load(key) itself returns null, so
        // callers cannot tell the two apart.
        M result = null;
        try {
            result = getDao().load(key);
        } catch (SQLiteException e) {
            Log.e("DBManager", e.toString());
        }
        return result;
    }

    public QueryBuilder<M> queryBuilder() {
        return getDao().queryBuilder();
    }

}
