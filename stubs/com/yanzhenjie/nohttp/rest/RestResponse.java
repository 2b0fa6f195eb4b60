// Part of the NoHttp 1.1.x stand-in (library not served): the Response handed to OnResponseListener.
package com.yanzhenjie.nohttp.rest;

final class RestResponse<T> implements Response<T> {

    private final int code;
    private final T result;
    private final Exception exception;

    RestResponse(int code, T result, Exception exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public int responseCode() {
        return code;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
