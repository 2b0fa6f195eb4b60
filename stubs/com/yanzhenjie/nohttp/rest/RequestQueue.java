// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.rest.RequestQueue (library not served): runs requests on a pool of worker
// threads and delivers onStart / onSucceed or onFailed / onFinish on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Worker threads are live from the constructor, with no start or stop, while NoHttp's own
     * RequestQueue starts its dispatcher threads only in start(), which NoHttp.newRequestQueue
     * calls for you.
     */
    public RequestQueue(int threadPoolSize) {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    request.finish();
                    return;
                }
                final boolean[] started = new boolean[1];
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (request.isCanceled()) return;
                        started[0] = true;
                        listener.onStart(what);
                    }
                });
                final Response<T> response = request.execute();
                request.finish();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled request delivers no result; onFinish still closes an onStart.
                        if (!request.isCanceled()) {
                            if (response.getException() == null) {
                                listener.onSucceed(what, response);
                            } else {
                                listener.onFailed(what, response);
                            }
                        } else if (!started[0]) {
                            return;
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }
}
