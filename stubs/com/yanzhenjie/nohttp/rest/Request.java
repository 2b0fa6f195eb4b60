// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.rest.Request (library not served): a request with form parameters and files,
// sent through the configured NetworkExecutor (OkHttp), with cache mode, timeouts and cancel.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.cache.CacheEntity;
import com.yanzhenjie.nohttp.cache.CacheStore;
import com.yanzhenjie.nohttp.error.Errors;
import com.yanzhenjie.nohttp.error.URLError;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final List<String> paramKeys = new ArrayList<>();
    private final List<String> paramValues = new ArrayList<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private int connectTimeout = -1;
    private volatile boolean canceled;
    private volatile boolean finished;
    private volatile Call call;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Request<T> add(String key, String value) {
        paramKeys.add(key);
        paramValues.add(value == null ? "" : value);
        return this;
    }

    public Request<T> add(String key, int value) {
        return add(key, Integer.toString(value));
    }

    public Request<T> add(String key, long value) {
        return add(key, Long.toString(value));
    }

    public Request<T> add(String key, float value) {
        return add(key, Float.toString(value));
    }

    public Request<T> add(String key, double value) {
        return add(key, Double.toString(value));
    }

    public Request<T> add(String key, boolean value) {
        return add(key, Boolean.toString(value));
    }

    /** A file makes a POST body multipart. */
    public Request<T> add(String key, File file) {
        fileKeys.add(key);
        files.add(file);
        return this;
    }

    public Request<T> setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Connect timeout in ms for this request; the configured one is used otherwise. */
    public Request<T> setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /** Cancels the request: a running call is aborted and no result is delivered. */
    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isFinished() {
        return finished;
    }

    void finish() {
        finished = true;
    }

    /** Turns the body bytes of a response into the result type. */
    protected abstract T parseResponse(String contentType, byte[] body) throws Exception;

    /** The key this request's response is cached under. */
    protected String getCacheKey() {
        return method + " " + url;
    }

    /** Sends the request on the calling thread and returns its result; never throws. */
    Response<T> execute() {
        InitializationConfig config = NoHttp.getInitializeConfig();
        CacheStore cacheStore = config.getCacheStore();
        // In DEFAULT mode this stub neither reads nor writes the cache store, unlike NoHttp, whose
        // DEFAULT mode caches by the HTTP caching headers.
        boolean useCache = cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && cacheStore != null;
        try {
            okhttp3.Request okRequest = buildOkRequest();
            Call c = config.getNetworkExecutor().newCall(okRequest,
                    connectTimeout > 0 ? connectTimeout : config.getConnectTimeout(),
                    config.getReadTimeout(), config.getCookieStore());
            call = c;
            if (canceled) c.cancel();
            try (okhttp3.Response response = c.execute()) {
                byte[] body = response.body() != null ? response.body().bytes() : new byte[0];
                String contentType = response.header("Content-Type");
                T result = parseResponse(contentType, body);
                if (useCache && response.isSuccessful()) {
                    cacheStore.replace(getCacheKey(), new CacheEntity(response.code(), contentType, body));
                }
                return new RestResponse<>(response.code(), result, null);
            }
        } catch (Exception e) {
            if (useCache && !canceled) {
                CacheEntity entity = cacheStore.get(getCacheKey());
                if (entity != null) {
                    try {
                        return new RestResponse<>(entity.getResponseCode(),
                                parseResponse(entity.getContentType(), entity.getData()), null);
                    } catch (Exception ignored) {
                        // an unreadable entry counts as no entry
                    }
                }
            }
            return new RestResponse<>(-1, null, Errors.of(e));
        }
    }

    private okhttp3.Request buildOkRequest() throws URLError {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) throw new URLError("not an http(s) URL: " + url, null);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (method == RequestMethod.GET) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (int i = 0; i < paramKeys.size(); i++) {
                urlBuilder.addQueryParameter(paramKeys.get(i), paramValues.get(i));
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < paramKeys.size(); i++) form.add(paramKeys.get(i), paramValues.get(i));
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < paramKeys.size(); i++) multipart.addFormDataPart(paramKeys.get(i), paramValues.get(i));
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(fileKeys.get(i), file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
            body = multipart.build();
        }
        return builder.url(httpUrl).post(body).build();
    }
}
