// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.error.UnKnownHostError (library not served): the host could not be resolved.
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
