/*
 * Adapts a plain Callable to b_2. b_2.a receives a Callable that runs func and passes either the
 * exception or the result to the matching b_2.a overload, so nothing escapes call().
 */
package com.welnenex.ks.db.rx;

import a.a.b_2;
import a.a.c_2;

import java.util.concurrent.Callable;

public class RxHelper {

    static <T> b_2<T> createSingle(final Callable<T> func) {
        return b_2.a(new Callable<c_2<T>>() {

            @Override
            public c_2<T> call() {
                T result;
                try {
                    // Every Exception, checked or not, is caught here, so a failure in func comes
                    // back through b_2.a(e) instead of being thrown.
                    result = func.call();
                } catch (Exception e) {
                    return b_2.a(e);
                }
                return b_2.a(result);
            }
        });
    }
}
