/*
 * A singleton that works out which gift materials still need fetching and downloads them in one
 * batch. startDownload is synchronized and ignores calls while a batch runs; unless forced, it
 * also requires Wi-Fi. filterDownloadable adds an AR twin for each material that has an AR
 * resource, checks every entry against GiftMaterialStore and its local resource directory,
 * rewrites the store, and returns the entries that are missing. As each file arrives,
 * markDownloaded unzips it or moves it into that directory and flags its record. downloadMaterials
 * reruns the last list forcibly on a background task.
 */
package com.renvozo.live.gift.data.download;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.live.common.utils.FileUtils;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.common.utils.NetworkUtils;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.common.utils.ZipUtils;
import com.renvozo.live.gift.data.database.GiftMaterialStore;
import com.renvozo.live.gift.data.model.Downloadable;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.voicelive.common.manager.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GiftDownloader {
    /**
     * The last list given to startDownload. It is cleared when nothing needs fetching or a batch
     * completes, and kept after a failure so downloadMaterials can retry it.
     */
    private List<GiftMaterialModel> materials;
    /**
     * Set just before the manager starts, and cleared only in its onComplete or onFailed
     * callbacks.
     */
    private boolean downloading = false;

    private GiftDownloader() { }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static GiftDownloader instance = null;
    public static GiftDownloader getInstance() {
        if (instance == null) {
            synchronized (GiftDownloader.class) {
                if (instance == null) {
                    instance = new GiftDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Reruns the stored list with force set to true, skipping the Wi-Fi check, on a TaskExecutor
     * thread; it does nothing when no list is stored.
     */
    public void downloadMaterials(String giftId) {
        List<GiftMaterialModel> pending = materials;
        if (pending == null || pending.isEmpty()) {
            return;
        }
        TaskExecutor.execute(() -> {
            startDownload(true,pending);
        });
    }

    /**
     * 开始下载动作，先看是否在下载中或者已经下载过了
     */
    public synchronized void startDownload(boolean force, List<GiftMaterialModel> finalMaterials) {
        if (downloading) { //当前在下载中，不重复操作
            return;
        }
        // Stored before the network check, so a list turned away for lacking Wi-Fi can still be
        // forced later through downloadMaterials.
        materials = finalMaterials;
        if (!force) { // false：只在wifi下下载，true：在所有网络下下载
            if (!NetworkUtils.isWifiConnected(GiftContext.getApplication())) { //判断非wifi
                LogHelper.error("not wifi, can't download");
                return;
            }
        }
        // Filtering also rewrites the store, so it runs even when every material is already on
        // disk.
        List<GiftMaterialModel> giftList = filterDownloadable(finalMaterials);
        if (giftList == null || giftList.isEmpty()) {
            materials = null;
            LogHelper.error("gift download 已经下载过 ");
            return;
        }
        LogHelper.error("gift download 开始下载: " + giftList.size());
        List<Downloadable> models = new ArrayList<>();
        // Copies each filtered GiftMaterialModel into the Downloadable list the manager works on.
        Stream.of(giftList).forEach(ModelCollector.of(models));
        GiftDownloadManager manager = new GiftDownloadManager(StoragePaths.getGiftResDir(), models);
        downloading = true;
        manager.start(new GiftDownloadManager.DownloadCallback() {
            @Override
            public void onItemDone(Downloadable source, String path, int position) {
                // The cast holds because the manager's list was built only from GiftMaterialModel
                // entries.
                GiftMaterialModel model = (GiftMaterialModel) source;
                LogHelper.error("gift download one 下载成功: position:" + position + "  " + model.getName());
                markDownloaded(model, path);
            }

            @Override
            public void onComplete(List<Downloadable> finishModels) {
                LogHelper.info("gift download success ----- " + finishModels.size());
                // Clearing both fields lets the next startDownload begin a fresh batch.
                downloading = false;
                materials = null;
            }

            @Override
            public void onProgress(Downloadable models,int position, float percent) {
            }

            @Override
            public void onFailed() {
                LogHelper.info("gift download 下载失败---");
                downloading = false;
            }
        });
    }

    @Nullable
    private List<GiftMaterialModel> filterDownloadable(List<GiftMaterialModel> materials) {
        // Works on a copy, so adding AR entries never changes the caller's list.
        List<GiftMaterialModel> data = new ArrayList<>();
        List<GiftMaterialModel> saveToDb = new ArrayList<>();
        data.addAll(materials);
        List<GiftMaterialModel> ones = new ArrayList<>();
        Stream.of(data).forEach(model -> {
            // A type-2 material with a non-empty resource_ar gets a cloned twin flagged as AR,
            // with "-" before its id and the AR resource as its resource; material 15 yields an
            // extra entry "-15".
            if (model.getType() != null && model.getType() == 2) {
                if (!TextUtils.isEmpty(model.getResource_ar())) {
                    try {
                        GiftMaterialModel one = (GiftMaterialModel) model.clone();
                        one.setArModel(true);
                        one.setId("-" + model.getId());
                        one.setResource(model.getResource_ar());
                        ones.add(one);
                    } catch (CloneNotSupportedException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });
        LogHelper.error("gift ar礼物个数: "+ones.size());
        data.addAll(ones);
        List<GiftMaterialModel> list = Stream.of(data).filter(model -> {
            GiftMaterialModel local = GiftMaterialStore.findById(model.getId()); //根据id查询
            boolean exists = isLocalPresent(model);
            // The record exists but its directory is empty or absent, so the path stored in the
            // record is deleted.
            if (local != null && !exists) { //本地文件不存在时，删除数据库记录的对应地址
                FileUtils.deleteFile(local.getDownloadedPath());
            }
            // An entry needs downloading if it has no record, its record is not flagged
            // downloaded, or its directory is empty. A record flagged downloaded with an empty
            // directory is fetched again, and the fresh online model is saved in its place.
            boolean download = local == null || !local.isDownloaded() || !exists;
            GiftMaterialModel hisModel = local;
            if (!download) {
                // Kept entries take the online fields plus the local download flag, path and AR
                // flag.
                hisModel = mergeLocalState(model, local);
            }
            // Every entry in data adds exactly one model here, so the saved set matches the
            // current list plus its AR twins.
            saveToDb.add(download ? model : hisModel);
            return download;
        }).toList();
        {
            // clearAll followed by saveAll replaces the whole store, so records for materials no
            // longer listed are dropped.
            GiftMaterialStore.clearAll();
            GiftMaterialStore.saveAll(saveToDb);
        }
        return list;
    }

    private GiftMaterialModel mergeLocalState(GiftMaterialModel online, GiftMaterialModel local) {
        // Stays null if cloning throws, and that null is what the caller saves.
        GiftMaterialModel model = null;
        try {
            model = (GiftMaterialModel) online.clone();
            model.setIsDownloaded(local.isDownloaded());
            model.setDownloadedPath(local.getDownloadedPath());
            model.setArModel(local.isArModel());
        } catch (CloneNotSupportedException e) {
            //可能不会发生
        }
        return model;
    }

    private boolean isLocalPresent(GiftMaterialModel model) {
        // The target directory is derived from the material's name and id, the same path
        // markDownloaded writes to.
        String targetPath = StoragePaths.getResDir(model.getName(), String.valueOf(model.getId()));
        if (FileUtils.isDirExists(targetPath)) {
            String[] files = new File(targetPath).list();
            // A material counts as present only if its directory holds at least one entry.
            return files.length > 0;
        }
        return false;
    }

    private void markDownloaded(GiftMaterialModel model, String downloadPath) {
        String targetPath = StoragePaths.getResDir(model.getName(), String.valueOf(model.getId()));
        // Zip files are extracted on another thread, so the record below is flagged downloaded
        // before extraction finishes.
        if (model.getResource().endsWith("zip")) {
            unzipAsync(downloadPath, targetPath);
        } else {
            File src = new File(downloadPath);
            File dir = new File(targetPath);
            dir.mkdirs();
            // Other files are moved into the directory under the name they were downloaded with.
            src.renameTo(new File(dir, src.getName()));
        }
        try {
            // The record written by filterDownloadable is preferred, so its other stored fields
            // are kept; the passed model is saved only when no record exists.
            GiftMaterialModel dbModel = GiftMaterialStore.findById(model.getId());
            if (dbModel != null) {
                dbModel.setIsDownloaded(true);
                dbModel.setDownloadedPath(targetPath);
                GiftMaterialStore.save(dbModel);
            } else {
                model.setIsDownloaded(true);
                model.setDownloadedPath(targetPath);
                GiftMaterialStore.save(model);
            }
            LogHelper.error("gift download unzip 成功: " + model.getName());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void unzipAsync(String zipPath, String targetPath) {
        TaskExecutor.execute(() -> {
            try {
                LogHelper.error("gift download zip解析: " + zipPath);
                ZipUtils.unzip(zipPath, targetPath);
                LogHelper.error("gift download zip解析完毕:  targetPath："+targetPath);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                LogHelper.error("gift download zip解析错误: " + e.getMessage());
                // Removing a partial extraction leaves the directory empty or absent, so the next
                // filter pass queues the material again.
                FileUtils.deleteRecursively(targetPath);
            } finally {
                // The downloaded archive is deleted whether extraction succeeds or fails.
                FileUtils.deleteRecursively(zipPath);
            }
        });
    }

}
