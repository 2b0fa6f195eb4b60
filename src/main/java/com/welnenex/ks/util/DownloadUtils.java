/*
 * Wraps two ways of fetching files. enqueueDownload hands a URL to the system DownloadManager and
 * returns an id. A caller later passes that id, with the manager, to queryLocalUri to find where
 * the finished file sits, and that URI is what installApk opens with the package installer.
 * saveImageToAlbum bypasses DownloadManager: on its own thread it copies an HTTP response into the
 * public Pictures folder and asks the media scanner to index it. The methods are static and share
 * no state.
 */
package com.welnenex.ks.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads through the system DownloadManager, installing a downloaded APK, and saving a web
 * image into the album.
 */
public class DownloadUtils {

    /**
     * Queues url for download into the public Download folder under fileName; returns the
     * download id.
     */
    public static long enqueueDownload(Context context, String url, String fileName) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        // VISIBLE_NOTIFY_COMPLETED keeps the system notification shown while the file downloads
        // and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes to Download/fileName in shared external storage, and fileName is also the
        // notification title.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns at once while the system service does the transfer; the id it returns is
        // the key queryLocalUri needs.
        return downloadManager.enqueue(request);
    }

    /**
     * The local file URI of a finished download, or null when it is unknown or not finished.
     */
    public static String queryLocalUri(long downloadId, DownloadManager downloadManager) {
        String localUri = null;
        // Filtering by a single id yields at most one row.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor != null) {
            try {
                // Only a row whose status is STATUS_SUCCESSFUL gives a URI; a pending, running,
                // paused or failed download, or an id with no row, leaves null.
                if (cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                }
            } finally {
                // finally closes the cursor even when reading a column throws.
                cursor.close();
            }
        }
        return localUri;
    }

    /**
     * Hands the APK at localUri to the system installer.
     */
    public static void installApk(Context context, String localUri) {
        // A null from queryLocalUri means there is nothing to install, so the call returns
        // quietly.
        if (localUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This MIME type is what routes the VIEW intent to the package installer.
        intent.setDataAndType(Uri.parse(localUri), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open a content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
            CommonUtils.showToast("安装失败");
        }
    }

    /**
     * Fetches url on a worker thread into the public Pictures folder as fileName, lets the media
     * scanner add it to the album and toasts the outcome.
     */
    public static void saveImageToAlbum(final Context context, final String url, final String fileName) {
        // The application context is captured so the worker thread does not hold on to the
        // caller's screen.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, fileName);
                HttpURLConnection connection = null;
                try {
                    // The exists check comes first because mkdirs returns false for a folder that
                    // already exists.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new java.io.IOException("cannot create " + dir);
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10 * 1000);
                    connection.setReadTimeout(10 * 1000);
                    // Any status other than 200, for example 404 or 206, counts as a failure
                    // before anything is written.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // The body is copied in 8 KB chunks until read returns -1 at end of
                        // stream.
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Both streams are closed even when a read or write throws, so the file
                        // handle is released before the catch deletes the file.
                        out.close();
                        in.close();
                    }
                    // Scanning adds the file to the media store so gallery apps list it.
                    MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, null);
                    CommonUtils.showToast("图片已保存到相册");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including one partway through the copy, deletes the file so no
                    // truncated image is left behind.
                    file.delete();
                    CommonUtils.showToast("图片保存失败");
                } finally {
                    // connection is still null when the failure came before openConnection, for
                    // example when the folder could not be created or the URL is malformed.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
