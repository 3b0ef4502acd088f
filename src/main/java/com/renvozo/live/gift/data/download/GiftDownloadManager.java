/*
 * Downloads a list of Downloadable items one after another into targetDir, each saved as "file-"
 * plus its download id. start issues the request for the item at currentIndex. Each success
 * records the item, reports onItemDone and moves on, and after the last item onComplete receives
 * the finished list. A failure is retried after a doubling delay on a handler thread shared by all
 * managers, at most twice per item, before onFailed ends the chain. The index and retry state live
 * on the instance, so calling start again resumes at the current item.
 */
package com.renvozo.live.gift.data.download;

import android.os.Handler;
import android.os.HandlerThread;

import com.renvozo.live.common.http.client.BaseRequest;
import com.renvozo.live.common.http.client.ResponseCallback;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.gift.data.model.Downloadable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 礼物批量下载管理类
 * 采用顺序下载，下载失败时延迟重试，最多重试2次，超出后，过程会断开，需要再次触发
 */
public class GiftDownloadManager {
    private final String targetDir;
    private List<Downloadable> models;
    /**
     * Items that succeeded, in download order; passed to onComplete.
     */
    private List<Downloadable> finishedModels;
    /**
     * Only ever moves forward, so a later start resumes here rather than at the first item.
     */
    private int currentIndex = 0;
    private BaseRequest downloadTask;
    private Handler handler = null;
    /**
     * Static and created once under the class lock, so all managers post their retries to one
     * thread.
     */
    private static Handler sharedHandler;
    /**
     * Retries already made for the current item; success resets it to 0.
     */
    private int retryCount = 0;
    /**
     * Base retry delay in milliseconds; success resets it to 300.
     */
    private int retryDelay = 300;
    private DownloadCallback callback;
    /**
     * Checked before each request; start sets it to false.
     */
    private boolean cancelled;

    public interface DownloadCallback {
        void onItemDone(Downloadable model, String zipPath, int position);

        void onComplete(List<Downloadable> finishModels);

        void onProgress(Downloadable model,int position, float percent);

        void onFailed();
    }

    GiftDownloadManager(String targetDir, List<Downloadable> models) {
        // All managers share one thread. Retry delays are posted to it.
        synchronized (GiftDownloadManager.class) {
            if (sharedHandler == null) {
                HandlerThread handlerThread = new HandlerThread("batch download manager-" + Thread.currentThread().getName());
                handlerThread.start();
                sharedHandler = new Handler(handlerThread.getLooper());
            }
        }
        handler = sharedHandler;
        this.models = models;
        this.finishedModels = new ArrayList<>();
        this.targetDir = targetDir;
    }

    void start(DownloadCallback callback) {
        // A null callback makes start a no-op, so nothing is downloaded.
        if (callback == null) {
            return;
        }
        this.cancelled = false;
        this.callback = callback;
        download(currentModel());
    }

    private Downloadable currentModel() {
        // Returns null for a null or empty list, or once the index has passed the end.
        if (models == null || models.isEmpty()) {
            return null;
        }
        if (currentIndex >= models.size()) {
            return null;
        }
        return models.get(currentIndex);
    }

    private Downloadable nextModel() {
        if (models == null || models.isEmpty()) {
            return null;
        }
        // The index is advanced before the bounds check, so it still moves past the end when null
        // is returned.
        currentIndex++;
        if (currentIndex >= models.size()) { //当下标越过列表长度
            return null;
        }
        return models.get(currentIndex);
    }

    private void moveToNext() {
        // With 3 items, a success at index 2 reports onComplete, while index 0 or 1 starts the
        // next download.
        if (currentIndex == models.size() - 1) { //当前是否已经走到列表最末尾
            LogHelper.error("handleNext , finish --------------- ");
            if (callback != null) {
                callback.onComplete(finishedModels);
            }
        } else if (currentIndex < models.size() - 1) {
            LogHelper.error("handleNext , next --------------- ");
            Downloadable model = nextModel();
            download(model);
        }
    }

    private void download(Downloadable giftModel) {
        if (cancelled) {
            return;
        }
        LogHelper.error("download , giftModel = " + giftModel.getDownloadUrl());
        downloadTask = new BaseRequest.Builder()
                .setUrl(giftModel.getDownloadUrl())
                .setSaveDir(targetDir).setFileName("file-" + giftModel.getDownloadId())
                .execute(listener);
    }

    private ResponseCallback<String> listener = new ResponseCallback<String>() {
        @Override
        public void onStart(Request request) {
            super.onStart(request);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(String url, Request request, Exception e) {
            LogHelper.error("onError , e = " + e.getMessage());
            // retryCount rises inside the posted retry, so a failure with 0 or 1 retries is
            // retried and one with 2 ends the chain: three attempts per item in all. The counters
            // are not reset on this path, so restarting this same manager gives the item no
            // further retries.
            if (retryCount >= 2) { //当超过最大可重试次数
                if (callback != null) {
                    callback.onFailed();
                }
                return;
            }
            // The delay doubles before each retry of an item: 300 becomes 600 ms, then 1200 ms.
            retryDelay = retryDelay + retryDelay;
            LogHelper.error("onError , retryCount = " + retryCount + " delayTryDuration = " + retryDelay);
            // The retried request is issued from the shared handler thread, not from the thread
            // that reported the failure.
            handler.postDelayed(() -> {
                retryCount++;
                if (currentIndex < models.size()) {
                    download(currentModel());
                }
            }, retryDelay);
        }

        @Override
        public void onSuccess(String url, String path, boolean isCache) {
            LogHelper.error("onResponse:" + path + " currentPosition:" + currentIndex);
            // Resetting here gives the next item the full retry budget and the 300 ms base delay.
            retryCount = 0;
            retryDelay = 300;
            // currentModel is read before moveToNext advances the index, so the item just
            // downloaded is the one recorded and reported.
            finishedModels.add(currentModel());
            if (callback != null) {
                callback.onItemDone(currentModel(), path, currentIndex);
            }
            moveToNext();
        }

        @Override
        public void onProgress(String url, float percent, float bytesRead, float contentLength) {
            if (callback != null) {
                callback.onProgress(currentModel(),currentIndex,percent);
            }
        }
    };

}
