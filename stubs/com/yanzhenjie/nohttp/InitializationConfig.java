// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.InitializationConfig (library not served): timeouts, cache store, cookie store, executor.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.CacheStore;
import com.yanzhenjie.nohttp.cookie.CookieStore;

public final class InitializationConfig {

    private final Context context;
    private final int connectTimeout;
    private final int readTimeout;
    private final CacheStore cacheStore;
    private final CookieStore cookieStore;
    private final NetworkExecutor networkExecutor;

    private InitializationConfig(Builder builder) {
        context = builder.context;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        cacheStore = builder.cacheStore;
        cookieStore = builder.cookieStore;
        // When no executor is set, this stub sends through OkHttp, unlike NoHttp, which falls back
        // to its URLConnection-based executor and gets the OkHttp one from a separate module.
        networkExecutor = builder.networkExecutor != null ? builder.networkExecutor : new OkHttpNetworkExecutor();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public CacheStore getCacheStore() {
        return cacheStore;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public NetworkExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    public static final class Builder {
        private final Context context;
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private CacheStore cacheStore;
        private CookieStore cookieStore;
        private NetworkExecutor networkExecutor;

        private Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder connectionTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder cacheStore(CacheStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder cookieStore(CookieStore cookieStore) {
            this.cookieStore = cookieStore;
            return this;
        }

        public Builder networkExecutor(NetworkExecutor executor) {
            networkExecutor = executor;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
