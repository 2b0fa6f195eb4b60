// Part of the NoHttp 1.1.x stand-in (library not served): maps what OkHttp throws to NoHttp's error classes.
package com.yanzhenjie.nohttp.error;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownHostException;

public final class Errors {

    private Errors() {
    }

    public static Exception of(Exception e) {
        if (e instanceof UnknownHostException) return new UnKnownHostError(e.getMessage(), e);
        // OkHttp reports connect and read timeouts as SocketTimeoutException, call timeouts as
        // InterruptedIOException("timeout"); both are interrupted I/O.
        if (e instanceof InterruptedIOException) return new TimeoutError(e.getMessage(), e);
        if (e instanceof ProtocolException) return e;
        if (e instanceof IOException) return new NetworkError(e.getMessage(), e);
        return e;
    }
}
