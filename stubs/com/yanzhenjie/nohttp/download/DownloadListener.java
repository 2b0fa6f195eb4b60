// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.download.DownloadListener (library not served): download callbacks, on the main thread.
package com.yanzhenjie.nohttp.download;

public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /** isResume: continuing a partial file of rangeSize bytes; allCount: total bytes, or 0 when unknown. */
    void onStart(int what, boolean isResume, long rangeSize, long allCount);

    /** progress in percent, fileCount bytes written so far, speed in bytes per second. */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
