// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.download.DownloadRequest (library not served): a file to fetch into a folder.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;

import okhttp3.Call;

/**
 * This stub holds only the URL, method, target folder, file name and two flags, whereas NoHttp's
 * DownloadRequest extends BasicRequest and also carries headers, parameters and other request
 * settings.
 */
public class DownloadRequest {

    private final String url;
    private final RequestMethod method;
    private final String fileFolder;
    private final String fileName;
    private final boolean range;
    private final boolean deleteOld;
    private volatile boolean canceled;
    private volatile Call call;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, String fileName,
                           boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.range = isRange;
        this.deleteOld = isDeleteOld;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public String getFileDir() {
        return fileFolder;
    }

    /** The file name given, or null to take it from the URL. */
    public String getFileName() {
        return fileName;
    }

    public boolean isRange() {
        return range;
    }

    public boolean isDeleteOld() {
        return deleteOld;
    }

    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    void setCall(Call call) {
        this.call = call;
        if (canceled) call.cancel();
    }
}
