// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.error.NetworkError (library not served): no network is available or the connection failed.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
