/*
 * Keeps static state for downloads driven from a web page and wraps the download service, database
 * and installer behind static calls. downLoad registers a local DownloadReceiver and sends a start
 * intent; the service's progress broadcasts then update sInfoMap, the latest AppInfo per URL.
 * getAppInfo answers from that map when it holds the URL and otherwise builds an answer from the
 * stored DownloadInfo, restarting downloads as their status requires. The receiver records each
 * URL that completed or failed in sInfoList and unregisters itself once that list is as large as
 * the map, and it starts installation on completion. destroy pauses everything and drops the
 * receiver and both caches.
 */
package com.renvozo.mtcpdownload.script;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.renvozo.mtcpdownload.Constants;
import com.renvozo.mtcpdownload.DownloadManager;
import com.renvozo.mtcpdownload.database.DbHelper;
import com.renvozo.mtcpdownload.db.DataBaseManager;
import com.renvozo.mtcpdownload.db.DownloadInfo;
import com.renvozo.mtcpdownload.entity.AppInfo;
import com.renvozo.mtcpdownload.service.DownloadService;
import com.renvozo.mtcpdownload.util.DownloadUtils;
import com.renvozo.mtcpdownload.util.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class H5DownloadManager {
    private static String TAG = "H5DownloadManager";
    private static Boolean DEBUG = LogUtil.enabled;
    /**
     * Set by the first getAppInfo or getDownloadInfo call, which clears both caches once; destroy
     * does not reset it.
     */
    private static boolean sIsInit;
    /**
     * Passed to DownloadService.intentDownload with every start request.
     */
    private static final int DOWNLOAD_SDK_POSITION = 1;
    /**
     * Written by DownloadReceiver on each broadcast and read by getAppInfo; entries are only
     * removed by a failed install or destroy.
     */
    private static volatile Map<String, AppInfo> sInfoMap = new ConcurrentHashMap<>();
    private static DownloadReceiver mDownloadReceiver;
    /**
     * Guards register so the receiver is added to LocalBroadcastManager at most once until
     * unRegister clears it.
     */
    private static boolean mIsRegister;
    /**
     * URLs whose download ended in completion or error, each added once; its size is compared with
     * sInfoMap's to decide when to stop listening.
     */
    private static volatile List<String> sInfoList = new Vector<>();


    /**
     * After this, the next downLoad creates and registers a fresh receiver; downloads paused here
     * resume only if getAppInfo restarts them.
     */
    public static void destroy(Context context) {
        if (DEBUG) LogUtil.debug(TAG, "destroy() called");

        DownloadManager.getInstance(context).pauseAll();

        unRegister(context);
        mDownloadReceiver = null;
        sInfoMap.clear();
        sInfoList.clear();
    }

    @Deprecated
    public static void init(Context context) {

    }

    /**
     * Registering first ensures broadcasts for this URL reach sInfoMap; any exception from
     * building the request or sending the intent is logged and swallowed, so callers get no
     * failure signal.
     */
    public static void downLoad(Context context, String url, String packageName, int versionCode) {
        if (DEBUG) LogUtil.debug(TAG, "downLoad() called with: url = [" + url + "]");
        register(context);

        try {
            AppInfo info = new AppInfo();
            info.setUrl(url);
            info.setPackageName(packageName);
            info.setVersionCode(versionCode);
            DownloadService.intentDownload(context, DOWNLOAD_SDK_POSITION, url, info);

        } catch (Exception e) {
            if (DEBUG) LogUtil.debug(TAG, "downLoad Exception url = " + url + " e = " + e.toString());
        }
    }

    /**
     * An empty url is ignored; otherwise only a pause intent is sent and the receiver stays
     * registered.
     */
    public static void stopDownload(Context context, String url) {
        if (DEBUG) LogUtil.debug(TAG, "stopDownload() called with: url = [" + url + "]");

        if (TextUtils.isEmpty(url)) {
            if (DEBUG) LogUtil.debug(TAG, "stopDownload()  called with: TextUtils.isEmpty(url) url = [" + url + "]");
            return;
        }

        try {
            DownloadService.intentPause(context, url);

        } catch (Exception e) {
            if (DEBUG) LogUtil.debug(TAG, "stopDownload Exception url = " + url + " e = " + e.toString());
        }
    }

    /**
     * Returns a status code rather than a boolean: STATUS_INSTALLED when url is empty or the
     * package is already installed, STATUS_COMPLETE when the installer accepts the file,
     * STATUS_NOT_DOWNLOAD when it refuses or anything throws.
     */
    public static int open(Context context, String url, String packageName, int versionCode) {
        if (DEBUG) LogUtil.debug(TAG, "open() called with: url = [" + url + "], packageName = [" + packageName + "], versionCode = [" + versionCode + "]");
        if (TextUtils.isEmpty(url)) {
            if (DEBUG) LogUtil.debug(TAG, "open() TextUtils.isEmpty(url) url = [" + url + "]");
            return Constants.DOWNLOAD.STATUS_INSTALLED;
        }

        try {
            if (DownloadUtils.isAppInstalled(context, packageName)) {
                return Constants.DOWNLOAD.STATUS_INSTALLED;

            } else { //准备开始安装，置为 open
                // The stored record, keyed by the decimal string of url.hashCode(), is marked
                // complete before installing, and the file path is rebuilt from url, package and
                // version rather than read from the record.
                DataBaseManager.getInstance(new DbHelper(context)).update(String.valueOf(url.hashCode()), packageName, versionCode, Constants.DOWNLOAD.STATUS_COMPLETE);
                AppInfo appInfo = new AppInfo();
                appInfo.setUrl(url);
                appInfo.setPackageName(packageName);
                appInfo.setVersionCode(versionCode);
                String name = DownloadUtils.buildInstallPath(url, appInfo);
                boolean result = DownloadManager.getInstance(context).install(context, name, packageName);
                if (result) {
                    return Constants.DOWNLOAD.STATUS_COMPLETE;
                } else {
                    return Constants.DOWNLOAD.STATUS_NOT_DOWNLOAD;
                }
            }

        } catch (Exception e) {
            if (DEBUG) LogUtil.debug(TAG, "open Exception url = " + url + " e = " + e.toString());
            return Constants.DOWNLOAD.STATUS_NOT_DOWNLOAD;
        }
    }

    /**
     * Returns false for an empty url, a missing record, a refused install or an exception, and
     * true without invoking the installer when the record already says installed.
     */
    public static boolean install(Context context, String url, String packageName, int versionCode) {
        if (DEBUG) LogUtil.debug(TAG, "install() called with: url = [" + url + "]");

        if (TextUtils.isEmpty(url)) {
            if (DEBUG)
                LogUtil.debug(TAG, "install() called with: sInfoMap == null || sInfoMap.get(url) == null url = [" + url + "]");
            return false;
        }

        try {
            DownloadInfo downloadInfo = H5DownloadManager.getDownloadInfo(context, url, packageName, versionCode);
            if (downloadInfo == null) {
                if (DEBUG)
                    LogUtil.debug(TAG, "open() called with downloadInfo == null url = [" + url + "]");
                return false;
            }

            if (downloadInfo.getStatus() == Constants.DOWNLOAD.STATUS_INSTALLED) {
                DownloadUtils.isAppInstalled(context, packageName);
                return true;
            }

            boolean result = DownloadManager.getInstance(context).install(context, downloadInfo.getName(), packageName);
            if (!result) {
                // Dropping the cached entry makes the next getAppInfo rebuild its answer from the
                // stored record.
                sInfoMap.remove(url);
            }

            return result;
        } catch (Exception e) {
            if (DEBUG)
                LogUtil.debug(TAG, "install Exception url = " + url + " e = " + e.toString());
        }

        return false;
    }

    /**
     * Returns null when the network is not ready or url is empty; otherwise looks up the URL in
     * the broadcast cache first and uses the stored record only when the cache has no entry for
     * it.
     */
    public static AppInfo getAppInfo(Context context, String url, String packageName, int versionCode, int query) {

        if (!DownloadUtils.isNetworkReady(context)) {
            return null;
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (!sIsInit) {
            sIsInit = true;
            DownloadManager.getInstance(context);
            sInfoMap.clear();
            sInfoList.clear();
        }

        if ((sInfoMap.isEmpty() || sInfoMap.get(url) == null)) {
            DownloadInfo downloadInfo = DownloadManager.getInstance(context).getDownloadInfo(context, url, packageName, versionCode);
            if (downloadInfo != null) {
                // This object holds only url, status and progress, is not put into sInfoMap, and
                // is returned directly; with query 0 a download starts unless the record is
                // already downloading or complete.
                AppInfo appInfo = new AppInfo();
                appInfo.setUrl(url);
                appInfo.setStatus(downloadInfo.getStatus());
                appInfo.setProgress(downloadInfo.getProgress());
                //如果没有下载，并允许了自动下载
                if (query == 0) {
                    if ((downloadInfo.getStatus() != Constants.DOWNLOAD.STATUS_DOWNLOADING && downloadInfo.getStatus() != Constants.DOWNLOAD.STATUS_COMPLETE)) {
                        downLoad(context, url, packageName, versionCode);
                    }
                }
                return appInfo;


            } else {
                // With no stored record the download starts only for query 0, and the method then
                // returns whatever a broadcast may already have cached, usually null.
                if (query == 0) {
                    downLoad(context, url, packageName, versionCode);
                }
            }

        } else {
            AppInfo appInfo = sInfoMap.get(url);
            // For example a cached COMPLETE entry whose file no longer exists is turned into
            // STATUS_NOT_DOWNLOAD, its package's rows are deleted, and the switch below then
            // restarts the download.
            if (appInfo.getStatus() == Constants.DOWNLOAD.STATUS_COMPLETE && !DownloadUtils.isDownloadedByName(context, appInfo.getName())) {
                appInfo.setStatus(Constants.DOWNLOAD.STATUS_NOT_DOWNLOAD);
                DataBaseManager.getInstance(new DbHelper(context)).deleteByPkgName(packageName);
            }
            switch (appInfo.getStatus()) {
                case Constants.DOWNLOAD.STATUS_NOT_DOWNLOAD: {
                    downLoad(context, url, packageName, versionCode);
                    break;
                }
                // Both error states restart regardless of query.
                case Constants.DOWNLOAD.STATUS_CONNECT_ERROR:
                case Constants.DOWNLOAD.STATUS_DOWNLOAD_ERROR: {
                    downLoad(context, url, packageName, versionCode);
                    break;
                }
                case Constants.DOWNLOAD.STATUS_DOWNLOADING: {
                    // Restarts only when the manager has no running task for this URL, meaning the
                    // cached status is stale.
                    if (!DownloadManager.getInstance(context).isRunning(url)) {
                        downLoad(context, url, packageName, versionCode);
                    }
                    break;
                }
                case Constants.DOWNLOAD.STATUS_PAUSED: {
                    // A paused download resumes only when the caller allows starting downloads.
                    if (query == 0) {
                        downLoad(context, url, packageName, versionCode);
                    }
                    break;
                }
            }

        }
        // Returns the cached object itself, so status changes made above are visible to later
        // callers.
        return sInfoMap.get(url);
    }

    /**
     * Returns the stored record unchanged, or null when the network is not ready or nothing is
     * stored; it never starts a download.
     */
    public static DownloadInfo getDownloadInfo(Context context, String downloadUrl, String packageName, int versionCode) {
        if (!DownloadUtils.isNetworkReady(context)) {
            return null;
        }


        if (!sIsInit) {
            sIsInit = true;
            DownloadManager.getInstance(context);
            sInfoMap.clear();
            sInfoList.clear();
        }

        DownloadInfo downloadInfo = DownloadManager.getInstance(context).getDownloadInfo(context, downloadUrl, packageName, versionCode);
        if (DEBUG) {
            LogUtil.debug(TAG, "getDownloadInfo() called with: downloadUrl = [" + downloadUrl + "] downloadInfo = " + downloadInfo);
        }

        if (downloadInfo != null && DEBUG) {
            LogUtil.debug(TAG, "getDownloadInfo() called with downloadInfo.getStatus() = " + downloadInfo.getStatus() +
                    "\n, downloadInfo.getFinished() = " + downloadInfo.getFinished() +
                    "\n, downloadInfo.getName() = " + downloadInfo.getName() +
                    "\n, downloadInfo.getUri() = " + downloadInfo.getUri() +
                    "\n, downloadInfo.getDir() = " + downloadInfo.getDir() +
                    "\n, downloadInfo.getLength() = " + downloadInfo.getLength() +
                    "\n, downloadInfo.getProgress() = " + downloadInfo.getProgress());
        }

        return downloadInfo;
    }


    /**
     * Reuses an existing receiver instance, so a receiver kept after unRegister is registered
     * again rather than replaced.
     */
    private static void register(Context context) {
        if (DEBUG) LogUtil.debug(TAG, "register() called with mIsRegister = " + mIsRegister);

        if (!mIsRegister) {
            mIsRegister = true;
            if (mDownloadReceiver == null) {
                mDownloadReceiver = new DownloadReceiver();
            }

            LocalBroadcastManager.getInstance(context).registerReceiver(mDownloadReceiver, new IntentFilter(Constants.ACTION.ACTION_DOWNLOAD_BROAD_CAST));
        }
    }


    /**
     * Clearing the flag first lets the next downLoad register again; the receiver instance is kept
     * for that reuse.
     */
    private static void unRegister(Context context) {
        if (DEBUG) LogUtil.debug(TAG, "unRegister() called with ");
        mIsRegister = false;

        if (mDownloadReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mDownloadReceiver);
        }
    }


    static class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DEBUG) LogUtil.debug(TAG, "onReceive() called with context = [" + context + "], intent = [" + intent + "], action = " + action);

            if (action != null) {
                switch (action) {
                    case Constants.ACTION.ACTION_DOWNLOAD_BROAD_CAST: {
                        // The AppInfo travels under the "extra_app_info" key; a broadcast without
                        // it is ignored.
                        AppInfo tmpInfo = intent.getParcelableExtra("extra_app_info");
                        if (DEBUG)
                            LogUtil.debug(TAG, "onReceive() called with tmpInfo = [" + tmpInfo + "]");

                        if (tmpInfo == null) {
                            return;
                        }
                        // Every broadcast, including intermediate progress, replaces the cached
                        // entry for its URL.
                        sInfoMap.put(tmpInfo.getUrl(), tmpInfo);
                        if (DEBUG)
                            LogUtil.debug(TAG, "onReceive() called with getProgress = [" + tmpInfo.getProgress() + "] url = " + tmpInfo.getUrl());

                        switch (tmpInfo.getStatus()) {
                            case Constants.DOWNLOAD.STATUS_NOT_DOWNLOAD:
                            case Constants.DOWNLOAD.STATUS_CONNECTING: {
                                break;
                            }
                            case Constants.DOWNLOAD.STATUS_PAUSED: {
                                if (DEBUG)
                                    LogUtil.debug(TAG, "onReceive() called with AppInfo.STATUS_PAUSED error for something");
                                break;
                            }
                            case Constants.DOWNLOAD.STATUS_DOWNLOAD_ERROR: {
                                if (!sInfoList.contains(tmpInfo.getUrl())) {
                                    sInfoList.add(tmpInfo.getUrl());
                                }
                                // For example with two cached URLs, one failing makes the list
                                // size 1; when the other completes the size is 2, equal to the
                                // map, and the receiver unregisters until the next downLoad.
                                if (sInfoList.size() == sInfoMap.size()) {
                                    unRegister(context);
                                }
                                if (DEBUG)
                                    LogUtil.debug(TAG, "onReceive AppInfo.STATUS_DOWNLOAD_ERROR sInfoList.size() = " + sInfoList.size() + " sInfoMap.size() = " + sInfoMap.size());
                                break;
                            }
                            case Constants.DOWNLOAD.STATUS_DOWNLOADING: {
                                if (DEBUG)
                                    LogUtil.debug(TAG, "onReceive() called with mpInfo.getProgress() = [" + tmpInfo.getProgress() + "]");
                                break;
                            }
                            case Constants.DOWNLOAD.STATUS_COMPLETE: {
                                if (DEBUG)
                                    LogUtil.debug(TAG, "onReceive() called with: STATUS_COMPLETE sInfoList.size() = [" + sInfoList.size() + " sInfoMap.size() = " + sInfoMap.size() + "], tmpInfo = [" + tmpInfo + "]");
                                if (!sInfoList.contains(tmpInfo.getUrl())) {
                                    sInfoList.add(tmpInfo.getUrl());
                                }
                                if (sInfoList.size() == sInfoMap.size()) {
                                    unRegister(context);
                                }
                                // Installation starts automatically on completion, using the file
                                // name and package carried in the broadcast, after the unregister
                                // check.
                                DownloadManager.getInstance(context).install(context, tmpInfo.getName(), tmpInfo.getPackageName());
                                break;
                            }
                        }
                    }
                }
            }

        }
    }

}
