// Stand-in for NoHttp's okhttp module com.yanzhenjie.nohttp.OkHttpNetworkExecutor (library not served): sends NoHttp requests with OkHttp 3.
package com.yanzhenjie.nohttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpNetworkExecutor implements NetworkExecutor {

    // One client shares the connection pool and dispatcher; each call gets its own timeouts. Made at the
    // first call, it trusts the JVM's trust store of then (the host's stand-ins set it when they start).
    private OkHttpClient client;

    @Override
    public synchronized Call newCall(Request request, int connectTimeout, int readTimeout, CookieJar cookieJar) {
        if (client == null) client = new OkHttpClient();
        OkHttpClient.Builder builder = client.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeout, TimeUnit.MILLISECONDS);
        if (cookieJar != null) builder.cookieJar(cookieJar);
        return builder.build().newCall(request);
    }
}
