// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.NetworkExecutor (library not served): what sends a request over the wire.
package com.yanzhenjie.nohttp;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Request;

public interface NetworkExecutor {

    /**
     * A call ready to execute for this request, with these timeouts (ms) and this cookie jar.
     */
    Call newCall(Request request, int connectTimeout, int readTimeout, CookieJar cookieJar);
}
