// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.cache.CacheEntity (library not served): one stored response.
package com.yanzhenjie.nohttp.cache;

public final class CacheEntity {

    private final int responseCode;
    private final String contentType;
    private final byte[] data;

    public CacheEntity(int responseCode, String contentType, byte[] data) {
        this.responseCode = responseCode;
        this.contentType = contentType;
        this.data = data;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** The Content-Type header of the stored response, or null. */
    public String getContentType() {
        return contentType;
    }

    public byte[] getData() {
        return data;
    }
}
