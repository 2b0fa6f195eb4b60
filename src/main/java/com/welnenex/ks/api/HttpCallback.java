/*
 * Receives one request's result, split into success and failure.
 */
package com.welnenex.ks.api;

import com.yanzhenjie.nohttp.rest.Response;

public interface HttpCallback<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
