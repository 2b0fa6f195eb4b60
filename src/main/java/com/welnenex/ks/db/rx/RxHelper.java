/*
 * Adapts a plain Callable to Observable. Observable.defer receives a Callable that runs func and
 * passes either the exception to Observable.error or the result to Observable.just, so nothing
 * escapes call().
 */
package com.welnenex.ks.db.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

public class RxHelper {

    static <T> Observable<T> createSingle(final Callable<T> func) {
        return Observable.defer(new Callable<ObservableSource<T>>() {

            @Override
            public ObservableSource<T> call() {
                T result;
                try {
                    // Every Exception, checked or not, is caught here, so a failure in func comes
                    // back through Observable.error(e) instead of being thrown.
                    result = func.call();
                } catch (Exception e) {
                    return Observable.error(e);
                }
                return Observable.just(result);
            }
        });
    }
}
