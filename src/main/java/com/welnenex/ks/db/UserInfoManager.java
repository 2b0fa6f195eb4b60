package com.welnenex.ks.db;

import android.content.Context;

import com.welnenex.ks.bean.UserInfo;
import com.welnenex.ks.db.dao.DaoSession;
import com.welnenex.ks.db.rx.RxEntityDao;

import io.reactivex.Observable;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Manager for UserInfo rows keyed by String, set up the same way as CommonInfoManager. The
 * constructor points the shared DatabaseManager at the context and caches its session, and
 * getDao() reads the UserInfo DAO from that session. Each async helper wraps the DAO in a new
 * RxEntityDao.
 */
public class UserInfoManager extends AbstractDbManager<UserInfo, String> {
    public static final String TAG = UserInfoManager.class.getSimpleName();

    public DatabaseManager databaseManager;
    public DaoSession userInfoDao;

    public UserInfoManager(Context context) {
        //初始化管理类
        databaseManager = DatabaseManager.getInstance();
        databaseManager.setContext(context);
        // The session is captured once. It is replaced only when DbManager.reset discards this
        // instance and a new one is built.
        userInfoDao = databaseManager.getDaoSession();
        databaseManager.setDebug(true);
    }

    /**
     * 批量插入(异步)
     *
     * @param list 需要插入的值集合
     */
    public Observable<List<UserInfo>> insertListAsync(List<UserInfo> list) {
        RxEntityDao<UserInfo, String> dao = new RxEntityDao<>(getDao());
        return dao.insertList(list);
    }
    /**
     * 在事务中插入数据
     *
     * @param user 需要插入的值
     */
    public void insertInBackground(final UserInfo user) {
        // insert catches its own SQLiteException and returns a flag that is ignored here, so a
        // failed insert inside the transaction is only logged.
        this.runInTransaction(new Runnable() {
            @Override
            public void run() {
                UserInfoManager.this.insert(user);
            }
        });
    }

    /**
     * 插入数据(异步)
     *
     * @param user 数据库用户类
     * @return 传入的用户
     */
    public Observable<UserInfo> insertAsync(UserInfo user) {
        RxEntityDao<UserInfo, String> dao = new RxEntityDao<>(getDao());
        // The result carries back the same user object that was passed in.
        return dao.insert(user);
    }

    @Override
    public AbstractDao<UserInfo, String> getDao() {
        // This always reads from the session captured in the constructor.
        return userInfoDao.getUserInfoDao();
    }
}
