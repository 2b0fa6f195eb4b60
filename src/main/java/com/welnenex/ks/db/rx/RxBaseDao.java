/*
 * Base for the deferred DAO wrappers. fromCallable first wraps a Callable through
 * RxHelper.createSingle, then applyScheduler applies the stored scheduler if one was given.
 * Subclasses fix that scheduler when they are constructed.
 */
package com.welnenex.ks.db.rx;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

/**
 * @decs:处理异步执行时的调度器设置
 */
public class RxBaseDao {

    protected final Scheduler scheduler;

    public RxBaseDao(final Scheduler scheduler) {
        this.scheduler = scheduler;

    }

    /**
     * 为异步对象设置调度器, 调度器为空时原样返回
     *
     * @param single 待处理的异步对象
     * @param <R>
     * @return
     */
    protected <R> Observable<R> applyScheduler(Observable<R> single) {
        // A null scheduler leaves the object as it is, with nothing applied.
        if (scheduler != null) {
            return single.subscribeOn(scheduler);
        } else {
            return single;
        }
    }

    /**
     * 执行数据库相关操作
     *
     * @param callable 执行操作的回调
     * @param <R>      返回类型
     * @return
     */
    protected <R> Observable<R> fromCallable(Callable<R> callable) {
        // Wrapping comes before scheduling, so createSingle handles the callable's exceptions
        // whether or not a scheduler is applied.
        Observable single = RxHelper.createSingle(callable);
        return applyScheduler(single);
    }
}
