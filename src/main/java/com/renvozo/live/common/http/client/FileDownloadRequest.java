/*
 * Downloads a URL to saveDir/fileName and reports progress and the outcome on the main thread. If
 * the target already holds more than 10 bytes, it is reported as a cached success with no network
 * call. Otherwise the body is streamed into fileName.tmp, and that file is renamed to the final
 * name once written. Calls the shared OkHttpClient directly rather than HttpClient.enqueue, so
 * onStart is not invoked.
 */
package com.renvozo.live.common.http.client;

import android.accounts.NetworkErrorException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.live.common.utils.FileUtils;
import com.renvozo.live.common.utils.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloadRequest extends GetRequest {
    private Call call;
    private String saveDir;
    private String fileName;

    FileDownloadRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String fileName, String saveDir) {
        super(url, tag, params, headers);
        this.fileName = fileName;
        this.saveDir = saveDir;
    }

    @Override
    public void execute(ResponseCallback callback) {
        prepare(callback);
        final File dir = new File(saveDir);
        File file = new File(dir, fileName);
        // A file of 10 bytes or fewer counts as missing and is downloaded again.
        if (file.exists() && file.isFile() && file.length() > 10) {
            // Posted so the cached result reaches callbacks on the main thread, as on the network
            // path, with percent 1 and fromCache true.
            client.getMainHandler().post(() -> {
                callback.onProgress(url, 1, file.length(), file.length());
                HttpClient.getInstance().notifySuccess(url, file.getAbsolutePath(), callback, true);
            });
        } else {
            call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    LogHelper.error("onFailure:" + request.toString() + "   e:" + e.getMessage());
                    client.notifyFailure(url, request, e, callback);
                }

                @Override
                public void onResponse(@NonNull Call call, Response response) {
                    try {
                        if (response == null) {
                            LogHelper.error("onResponse:response = null");
                            HttpClient.getInstance().notifyFailure(url, request, new NullPointerException(), callback);
                            return;
                        }
                        int code = response.code();
                        LogHelper.error("Url:" + url + "   ResponseCode:" + code);
                        if (code == 200) {
                            String savePath = saveResponse(response, callback);
                            // saveResponse returns the .tmp path, and stripping the suffix turns
                            // /d/a.apk.tmp into /d/a.apk. The name the cache check looks for
                            // therefore appears only after the whole body was written. The
                            // callback gets the final name whatever renameTo returns.
                            if (!TextUtils.isEmpty(savePath) && savePath.endsWith(".tmp")) {
                                File file = new File(savePath);
                                savePath = savePath.substring(0, savePath.length() - ".tmp".length());
                                File newFile = new File(savePath);
                                file.renameTo(newFile);
                            }
                            HttpClient.getInstance().notifySuccess(url, savePath, callback, false);
                        } else {
                            // Any code other than 200 closes the body and fails with
                            // NetworkErrorException.
                            response.body().close();
                            HttpClient.getInstance().notifyFailure(url, response.request(), new NetworkErrorException("network error"), callback);
                        }
                    } catch (Exception e) {
                        // I/O errors while saving end here. A partial .tmp file stays and is
                        // deleted on the next attempt unless its length equals the new total.
                        LogHelper.error("onFailure:" + request.toString() + "   e:" + e.getMessage());
                        HttpClient.getInstance().notifyFailure(url, response.request(), e, callback);
                    }
                }
            });
        }
    }

    @Override
    protected Request buildRequest() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        // Rewrites url in place, so callbacks receive the URL with its query.
        url = appendQuery(url, params);

        Request.Builder builder = new Request.Builder();
        // addHeaders below replaces this header when headers is non-empty.
        builder.addHeader("Connection", "Keep-Alive");
        addHeaders(builder, headers);
        builder.url(url).tag(tag);
        return builder.build();
    }

    /**
     * Streams the body into fileName.tmp, creating saveDir if needed, and returns the temp file's
     * absolute path. total is the Content-Length, or -1 when unknown.
     */
    private String saveResponse(Response response, ResponseCallback callback) throws Exception {
        InputStream is = null;
        byte[] buf = new byte[20 * 1024];
        int len = 0;
        FileOutputStream tmpfos = null;
        File dir = null;
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName + ".tmp");//防止下载过程中发生异常时文件被破坏影响下次重新下载
            boolean exists = file.exists();
            // A leftover .tmp is kept only if it is a regular file over 10 bytes whose length
            // equals total. Otherwise it is deleted and written from scratch; for example, a
            // 500-byte leftover for a 2000-byte body is replaced.
            if (!exists || !file.isFile() || !(file.length() > 10) || !(file.length() == total)) {
                if (exists) {
                    FileUtils.deleteRecursively(file);
                }
                tmpfos = new FileOutputStream(file, true);
                long progress = 0;
                while ((len = is.read(buf)) != -1) {
                    progress += len;
                    tmpfos.write(buf, 0, len);
                    if (callback != null) {
                        // One main-thread post per read of up to 20 KiB, with ProgressRunnable
                        // capturing progress and total as they are now.
                        client.getMainHandler().post(new ProgressRunnable(this, callback, progress, total));
                    }
                }
                tmpfos.flush();
            } else {
                client.getMainHandler().post(() -> {
                    // Here the file length equals total and exceeds 10, so the ratio is exactly 1.
                    callback.onProgress(url, 1.0f * total / total, total, total);
                });
            }
            return file.getAbsolutePath();
        } finally {
            // Close errors are ignored so they don't replace the result or an exception from the
            // copy.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (tmpfos != null)
                    tmpfos.close();
            } catch (IOException e) {
            }
        }
    }

    final void updateProgress(ResponseCallback callback, long progress, long total) {
        // For example, 5120 of 20480 bytes gives 0.25. With total -1, the percent comes out
        // negative.
        callback.onProgress(url, 1.0f * progress / total, total, progress);
    }
}
