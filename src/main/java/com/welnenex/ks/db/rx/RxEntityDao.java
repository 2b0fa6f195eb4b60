/*
 * Deferred wrappers over one DAO. Each method captures its argument and gives fromCallable a
 * Callable that calls the matching DAO method. The Callable returns the argument itself, so the
 * result carries what was written or deleted, not a row count. Every instance gets its scheduler
 * from Schedulers.io() in the constructor.
 */
package com.welnenex.ks.db.rx;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * @decs: 实体Dao操作的异步封装
 */
public class RxEntityDao<T, K> extends RxBaseDao {

    private final AbstractDao<T, K> dao;

    public RxEntityDao(final AbstractDao<T, K> dao) {
        // Every instance uses this same scheduler source. RxBaseDao skips it only if this value is
        // null.
        super(Schedulers.io());
        this.dao = dao;

    }

    public Observable<List<T>> loadAll() {
        return fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                // Same loadAll() call that AbstractDbManager.loadAll makes, but run inside the Callable.
                return dao.loadAll();
            }
        });
    }

    public Observable<T> insert(T entity) {
        // Anonymous classes before Java 8 can capture only final locals, hence the copy. The same
        // applies in the methods below.
        final T finalEntity = entity;
        return fromCallable(new Callable<T>() {
            @Override
            public T call() {
                dao.insertOrReplace(finalEntity);
                return finalEntity;
            }
        });
    }

    public Observable<List<T>> insertList(List<T> list) {
        final List<T> finalList = list;
        return fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                // The whole list goes to a single insertOrReplaceInTx(...) call. The Callable then returns the same
                // list object.
                dao.insertOrReplaceInTx(finalList);
                return finalList;
            }
        });
    }

    /**
     * 删除列表
     *
     * @param list 待删除列表
     * @return 传入的列表
     */
    public Observable<List<T>> delete(List<T> list) {
        final List<T> finalList = list;
        return fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                // The returned list is the caller's own, not a record of which rows existed.
                dao.deleteInTx(finalList);
                return finalList;
            }
        });

    }
    /**
     * 通过keys删除
     *
     * @param keys 待删除的主键列表
     * @return 传入的主键列表
     */
    public Observable<List<K>> deleteByKeys(List<K> keys) {
        final List<K> finalList = keys;
        return fromCallable(new Callable<List<K>>() {
            @Override
            public List<K> call() {
                // The result is the caller's key list, with no check of which keys had rows.
                dao.deleteByKeyInTx(finalList);
                return finalList;
            }
        });
    }


}
