// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.download.DownloadQueue (library not served): downloads files with OkHttp on
// worker threads (resuming a partial file with a Range request when asked) and reports on the main thread.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.error.Errors;
import com.yanzhenjie.nohttp.error.URLError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class DownloadQueue {

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threadPoolSize) {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-download-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String path = download(what, request, listener);
                    final String filePath = path;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, filePath);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (request.isCanceled()) {
                                listener.onCancel(what);
                            } else {
                                listener.onDownloadError(what, Errors.of(e));
                            }
                        }
                    });
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private String download(final int what, DownloadRequest request, final DownloadListener listener) throws Exception {
        HttpUrl url = request.url() == null ? null : HttpUrl.parse(request.url());
        if (url == null) throw new URLError("not an http(s) URL: " + request.url(), null);
        String name = request.getFileName();
        if (name == null || name.isEmpty()) {
            String last = url.pathSegments().get(url.pathSize() - 1);
            name = last.isEmpty() ? "download" : last;
        }
        File folder = new File(request.getFileDir());
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        File target = new File(folder, name);
        if (target.exists()) {
            if (!request.isDeleteOld()) return target.getAbsolutePath();
            target.delete();
        }
        File temp = new File(folder, name + ".nohttp");
        if (!request.isRange()) temp.delete();
        final long rangeSize = temp.length();

        // The request is always built as a GET here, whatever getRequestMethod() returns, unlike
        // NoHttp, which sends a download with the request's own method.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        if (rangeSize > 0) builder.header("Range", "bytes=" + rangeSize + "-");
        InitializationConfig config = NoHttp.getInitializeConfig();
        Call call = config.getNetworkExecutor().newCall(builder.build(), config.getConnectTimeout(),
                config.getReadTimeout(), config.getCookieStore());
        request.setCall(call);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            final boolean resume = rangeSize > 0 && response.code() == 206;
            long bodyLength = response.body().contentLength();
            final long start = resume ? rangeSize : 0;
            final long allCount = bodyLength < 0 ? 0 : start + bodyLength;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(what, resume, start, allCount);
                }
            });
            long written = start;
            long begin = SystemClock.elapsedRealtime();
            long lastReport = 0;
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(temp, resume)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= 300 || (allCount > 0 && written == allCount)) {
                        lastReport = now;
                        final long fileCount = written;
                        final int progress = allCount > 0 ? (int) (fileCount * 100 / allCount) : 0;
                        final long speed = (fileCount - start) * 1000 / Math.max(1, now - begin);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, progress, fileCount, speed);
                            }
                        });
                    }
                }
            }
        }
        if (!temp.renameTo(target)) throw new IOException("cannot rename " + temp + " to " + target);
        return target.getAbsolutePath();
    }
}
