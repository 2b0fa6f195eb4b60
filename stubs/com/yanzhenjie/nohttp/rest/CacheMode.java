// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.rest.CacheMode (library not served): how a request uses the cache store.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    /** Network only; nothing is read from or written to the cache store. */
    DEFAULT,
    /** Network first; a successful body is stored, and on a network failure the stored body is delivered. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
