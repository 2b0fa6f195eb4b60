// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.error.URLError (library not served): the URL is malformed.
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {

    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
