// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.cache.CacheStore (library not served): where responses are cached by key.
package com.yanzhenjie.nohttp.cache;

public interface CacheStore {

    /** The entry stored under key, or null. */
    CacheEntity get(String key);

    void replace(String key, CacheEntity entity);
}
