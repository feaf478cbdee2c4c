/*
 * Downloads a file over HTTP with one shared OkHttp client and saves it as a fixed-name .apk in a
 * "download" directory at the external-storage root. get() creates the single instance on first
 * use. download() enqueues the request, and OkHttp calls back on a background thread. There the
 * body is streamed in 2048-byte chunks, progress is reported through OnDownloadListener, and
 * failure or success is signalled at the end.
 */
package com.prinolix.qrcode.hunan.xiangxi.download;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {
    /**
     * Created on the first get() call and kept from then on.
     */
    private static DownloadUtils downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtils get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtils();
        }
        return downloadUtil;
    }

    private DownloadUtils() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * 下载安装包到SD卡的download文件夹
     * @param url 下载地址
     * @param listener 下载状态回调
     */
    public void download(final String url, final OnDownloadListener listener) {
        // Request.Builder.url throws IllegalArgumentException on the caller's thread for a URL
        // that is not http or https, before anything is enqueued.
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Only connection-level failures such as timeouts or refused connections arrive here.
            // HTTP error statuses come to onResponse instead.
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // Turns a non-2xx status into an exception so the catch block reports it as a
                    // failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    String savePath = isExistDir("download");
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, and in that case no
                    // progress callbacks are made.
                    long total = response.body().contentLength();
                    // The name is fixed, so each download overwrites the previous file.
                    File file = new File(savePath, "meilixiangxixing" + ".apk");
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Float math avoids long division truncating to 0. For example, sum
                            // 512 of total 2048 gives 0.25 × 100 = 25.
                            int progress = (int) (sum * 1.0f / total * 100);
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Also reached when the listener's own callbacks throw, so a failure can
                    // follow progress or success calls.
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                    // Runs on every path, releasing the connection back to OkHttp.
                    response.body().close();
                }
            }
        });
    }


    /**
     * All three callbacks run on OkHttp's worker thread, so UI updates must be posted to the main
     * thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);
        void onDownloadFailed();
        void onDownloading(int progress);
    }

    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Returns the absolute path of saveDir under the external-storage root, or null when storage
     * is not mounted. mkdirs returns false when the directory already exists.
     */
    private String isExistDir(String saveDir) throws IOException {
// 下载位置
        File downloadFile;
        if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
            if (!downloadFile.mkdirs()) {
                downloadFile.createNewFile();
            }

            String savePath = downloadFile.getAbsolutePath();
            Log.e("savePath", savePath);
            return savePath;

        }
        return null;

    }
}
