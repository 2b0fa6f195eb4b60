// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.rest.Response (library not served): result of one request.
package com.yanzhenjie.nohttp.rest;

public interface Response<T> {

    /** The parsed body, or null when the request failed. */
    T get();

    /** The HTTP status code, or -1 when no response arrived. */
    int responseCode();

    /** Why the request failed, or null when a response arrived. */
    Exception getException();
}
