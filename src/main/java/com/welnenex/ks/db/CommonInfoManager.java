package com.welnenex.ks.db;

import android.content.Context;

import com.welnenex.ks.bean.CommonInfo;
import com.welnenex.ks.db.dao.DaoSession;
import com.welnenex.ks.db.rx.RxEntityDao;

import io.reactivex.Observable;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Manager for CommonInfo rows keyed by String. The constructor points the shared DatabaseManager
 * at the given context and keeps its session, and getDao() reads the CommonInfo DAO from that
 * session. Each async method wraps that DAO in a new RxEntityDao and returns its result object.
 */
public class CommonInfoManager extends AbstractDbManager<CommonInfo, String> {

    public static final String TAG = CommonInfoManager.class.getSimpleName();

    public DatabaseManager databaseManager;
    public DaoSession commonInfoDao;

    public CommonInfoManager(Context context) {
        //初始化管理类
        databaseManager = DatabaseManager.getInstance();
        databaseManager.setContext(context);
        // The session is captured only once. If DatabaseManager later clears its session, this
        // instance keeps the old one, which is why DbManager.reset discards its managers.
        commonInfoDao = databaseManager.getDaoSession();
        databaseManager.setDebug(true);
    }

    /**
     * 批量插入(异步)
     *
     * @param list 需要插入的值集合
     */
    public Observable<List<CommonInfo>> insertListAsync(List<CommonInfo> list) {
        // The wrapper is built fresh on every call. Its result carries back the same list object
        // that was passed in.
        RxEntityDao<CommonInfo, String> dao = new RxEntityDao<>(getDao());
        return dao.insertList(list);
    }

    /**
     * 通过主键批量删除数据(异步)
     *
     * @param keys 需要删除的主键集合
     * @return 传入的主键集合
     */
    public Observable<List<String>> deleteByIdsAsync(final List<String> keys) {
        RxEntityDao<CommonInfo, String> dao = new RxEntityDao<>(getDao());
        // The result carries the keys that were passed in, not a list of removed rows.
        return dao.deleteByKeys(keys);
    }

    /**
     * 批量删除数据(异步)
     *
     * @param list 需要删除的值集合
     * @return 传入的值集合
     */
    public Observable<List<CommonInfo>> deleteListAsync(final List<CommonInfo> list) {
        RxEntityDao<CommonInfo, String> dao = new RxEntityDao<>(getDao());
        return dao.delete(list);
    }

    @Override
    public AbstractDao<CommonInfo, String> getDao() {
        // This always reads from the session captured in the constructor, never from a newer one.
        return commonInfoDao.getCommonInfoDao();
    }

    public Observable<List<CommonInfo>> loadAllAsync() {
        // This is the deferred counterpart of AbstractDbManager.loadAll. It uses the same loadAll()
        // call, but inside a Callable.
        RxEntityDao<CommonInfo, String> dao = new RxEntityDao<>(getDao());
        return dao.loadAll();
    }
}
