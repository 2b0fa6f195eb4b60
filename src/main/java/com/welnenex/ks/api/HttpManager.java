/*
 * Holds one shared five-thread request queue and a lazily built two-slot download queue, and adds
 * each request to the request queue with a listener chosen by the calling method. The execute
 * variants wrap the caller's HttpCallback in HttpResponseListener. The request variants take
 * string requests and hand them to ApiResponseListener with a target class, and the list variants
 * also pass true for list results.
 */
package com.welnenex.ks.api;

import android.app.Activity;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.util.ArrayList;

public class HttpManager {
    private RequestQueue requestQueue;
    private static DownloadQueue downloadQueue;
    private static HttpManager instance;

    /**
     * Runs once, from the first getInstance call; the queue it makes serves every later call.
     */
    private HttpManager() {
        requestQueue = NoHttp.newRequestQueue(5);
    }

    public synchronized static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * Built on the first call and reused afterwards; it is separate from the singleton and its
     * request queue.
     */
    public static DownloadQueue getDownloadQueue() {
        if (downloadQueue == null) {
            downloadQueue = NoHttp.newDownloadQueue(2);
        }
        return downloadQueue;
    }

    public <T> void execute(Activity activity, Request<T> request, HttpCallback<T> callback) {
        // Every method here queues with what 0, so callbacks receive 0 as what and cannot tell
        // requests apart by it.
        requestQueue.add(0, request, new HttpResponseListener<>(activity, request, callback));
    }


    public <T> void executeWithDialog(Activity activity, Request<T> request,
                                      HttpCallback<T> callback, boolean cancelable, boolean showTips) {
        requestQueue.add(0, request, new HttpResponseListener<>(activity, request, callback, cancelable, showTips));
    }

    public <T> void requestObject(Activity activity, Request<String> request, Class<T> cls,
                                  ObjectCallback<T> callback) {
        requestQueue.add(0, request, new ApiResponseListener<>(activity, request, cls, callback, false, false));
    }

    public <T> void requestObjectWithDialog(Activity activity, Request<String> request, Class<T> cls,
                                            ObjectCallback<T> callback, boolean cancelable, boolean showTips) {
        requestQueue.add(0, request, new ApiResponseListener<>(activity, request, cls, callback, cancelable, showTips));
    }

    public <T> void requestList(Activity activity, Request<String> request, Class<T> cls,
                                ObjectCallback<ArrayList<T>> callback) {
        // Passing true marks a list result, which is why the callback takes ArrayList of T;
        // cancelable and showTips are both false here.
        requestQueue.add(0, request, new ApiResponseListener<>(activity, request, cls, true, callback, false, false));
    }

    public <T> void requestList(Activity activity, Request<String> request, Class<T> cls,
                                ObjectCallback<ArrayList<T>> callback, boolean cancelable, boolean showTips) {
        requestQueue.add(0, request, new ApiResponseListener<>(activity, request, cls, true, callback, cancelable, showTips));
    }

    public <T> void requestListWithDialog(Activity activity, Request<String> request, Class<T> cls,
                                          ObjectCallback<ArrayList<T>> callback, boolean cancelable, boolean showTips) {
        // Builds the same listener as the six-argument requestList above, so the two calls behave
        // alike.
        requestQueue.add(0, request, new ApiResponseListener<>(activity, request, cls, true, callback, cancelable, showTips));
    }
}
