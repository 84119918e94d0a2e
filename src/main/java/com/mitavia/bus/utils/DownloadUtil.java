/*
 * Downloads an upgrade package over HTTP with OkHttp, writes it into the app's cache folder on
 * external storage, and reports progress and outcome through OnDownloadListener. get() hands out
 * one shared instance whose client is reused across calls. download() stores the context that
 * isExistDir reads later, builds the request from the application's base URL and the version id,
 * and streams the response body to disk inside OkHttp's asynchronous callback.
 */
package com.mitavia.bus.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.mitavia.bus.application.BusApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private final String TAG = "下载页面";
    private Context context;
    private final OkHttpClient okHttpClient;
    /**
     * Lazily created by get() and then returned on every later call.
     */
    private static DownloadUtil downloadUtil;

    /**
     * The callbacks are invoked from OkHttp's background callback thread, not the UI thread, so
     * listeners must post to the main thread before touching views.
     */
    public interface OnDownloadListener {
        //下载成功
        void onDownloadSuccess(File path);

        //下载进度
        void onDownloading(int progress);

        //下载失败
        void onDownloadFailed();
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }


    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    // 下载文件
    public void download(Context context, String verId, final String path,String fileName,
                         final OnDownloadListener listener) {
        // Stored before the request is queued because isExistDir, running later in onResponse,
        // reads it to build the save folder; a second call made before the first response arrives
        // replaces it.
        this.context = context;
        //请求URL
        String url = BusApplication.getInstance().getBaseUrl() +  "/api-ota-app/v1/upgrade/download?verId=" + verId;
        Request request = new Request.Builder().url(url).build();
        //开启异步请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures such as no connection or a timeout end here; HTTP error
                // statuses arrive in onResponse instead.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buffer = new byte[2048];
                InputStream is = null;
                long total = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is reported as a failure without creating a file; the body
                    // stream opened above is still closed in finally.
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed();
                        return;
                    }
                    // 储存下载文件的目录
                    String savePath = isExistDir(path);
                    Log.w(TAG, "三代 存储下载目录：" + savePath);
                    int len;
                    // contentLength is -1 when the server sends no length, and the check in the
                    // loop then skips progress reports entirely.
                    long contentLength = response.body().contentLength();
                    File file = new File(savePath, getNameFromUrl(fileName));
                    Log.w(TAG, "三代  最终路径：" + file);
                    fos = new FileOutputStream(file);
                    // Copies in 2048-byte chunks, keeping total as the running byte count used for
                    // progress.
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        //下载中
                        if (contentLength > 0) {
                            // Percentage of bytes received, truncated by the int cast: 1024 of
                            // 4096 bytes gives 0.25 * 100 = 25, and the final chunk gives 100.
                            int progress = (int) ((total * 1.0f / contentLength) * 100);
                            listener.onDownloading(progress);
                        }
                    }
                    // Success is reported only after the whole body has been written and flushed;
                    // an exception from reading, writing or the success callback itself is routed
                    // to onDownloadFailed by the catch below.
                    fos.flush();
                    //下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    // Each stream is closed in its own try, so an error closing the input still
                    // lets the output file be closed.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*
     * @description 判断目录是否存在，不存在则创建
     **/
    private String isExistDir(String saveDir) throws IOException {
        // Resolves to <external storage root>/Android/data/<name from
        // Utils.getAppBundleName(context)>/cache, using the context stored by download.
        File downloadFile = new File(Environment.getExternalStorageDirectory().getPath(), "/Android/data/" + Utils.getAppBundleName(context) + "/cache");
        // mkdirs returns false both when the folder already exists and when creating it fails.
        if(!downloadFile.mkdirs()){
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        Log.d(TAG, "下载目录：" + savePath);
        return savePath;
    }

    // 获取文件名
    public String getNameFromUrl(String fileName) {
        // Returns the given name unchanged, so the saved file is named exactly as the caller's
        // fileName.
        return fileName;
    }
}
