/*
 * Receives a parsed result on success, or just the what on failure.
 */
package com.welnenex.ks.api;

public interface ObjectCallback<T> {
    void onSucceed(int what, T result);

    void onFailed(int what);
}
