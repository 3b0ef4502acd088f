/*
 * Bridges a web page to the download manager: the page sends a DownloadModel, execute dispatches
 * on its action, and the result is posted back as a small JSON message. Every action goes through
 * H5DownloadManager's static methods, always with the shared application context captured by the
 * first constructed script. Getting info, pausing and opening build a reply with getParams and
 * post it once at the end of the switch. Downloading posts its own reply from startDownloading,
 * while install and unknown actions post nothing. The continue action enables 4G downloading
 * globally and then behaves exactly like download.
 */
package com.renvozo.mtcpdownload.script;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvozo.mtcpdownload.Constants;
import com.renvozo.mtcpdownload.db.DownloadInfo;
import com.renvozo.mtcpdownload.entity.AppInfo;
import com.renvozo.mtcpdownload.util.DownloadConfig;
import com.renvozo.mtcpdownload.util.LogUtil;
import com.renvozo.mtcpdownload.util.NetworkUtil;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.mtscript.MTScriptBase;
import com.renvozo.webview.mtscript.ScriptUtils;
import com.renvozo.webview.utils.UnProguard;

public class DownloadScript extends MTScriptBase {
    private static final String TAG = "DownloadScript";
    private static final boolean DEBUG = LogUtil.enabled;

    /**
     * Static and set only by the first instance, so every later script reuses the same Application
     * for all manager calls.
     */
    private static Application sApplication;
    /**
     * Values the page sends in DownloadModel.action; each selects one case in execute.
     */
    private static final int H5_ACTION_GET_INFO = 0;
    private static final int H5_ACTION_DOWNLOAD = 1;
    private static final int H5_ACTION_PAUSE = 2;
    private static final int H5_ACTION_INSTALL = 3;
    private static final int H5_ACTION_OPEN = 4;
    /**
     * 解锁4G下载
     */
    private static final int H5_ACTION_CONTINUE = 5;

    public DownloadScript(@NonNull Activity activity, CommonWebView webView,
            Uri uri) {
        super(activity, webView, uri);
        if (sApplication == null) {
            sApplication = activity.getApplication();
        }
    }

    /**
     * Builds the reply by string concatenation with url inserted as-is between quotes; for example
     * progress 40, status 2, extraStatus 0, url "u" gives
     * {"progress":40,"status":2,"extraStatus":0,"url":"u"}.
     */
    private String getParams(int progress, int status, int extraStatus, final String url) {
        if (DEBUG) {
            LogUtil.debug(TAG, "getParams() called with: progress = ["
                    + progress + "], extraStatus = [" + extraStatus + "], status = [" + status
                    + "], url = [" + url + "]");
        }
        return "{\"progress\":" + progress + ",\"status\":" + status + ",\"extraStatus\":" + extraStatus +
                ",\"url\":\"" + url + "\"}";
    }

    /**
     * Same JSON shape without the extraStatus key; used by the pause and open replies.
     */
    private String getParams(int progress, int status, final String url) {
        if (DEBUG) {
            LogUtil.debug(TAG, "getParams() called with: progress = ["
                    + progress + "], status = [" + status + "], url = [" + url + "]");
        }
        return "{\"progress\":" + progress + ",\"status\":" + status + ",\"url\":\"" + url + "\"}";
    }

    /**
     * getAppInfo may itself start or resume the download depending on the cached status and
     * model.query; a null result (network not ready, empty url, or nothing cached yet) means the
     * page gets no reply at all.
     */
    private void startDownloading(DownloadModel model) {
        AppInfo appInfo = H5DownloadManager
                .getAppInfo(sApplication, model.url, model.identity, model.versionCode,
                        model.query);
        if (appInfo != null) {
            // An item not yet downloaded is reported to the page as connecting instead of not
            // downloaded.
            if (appInfo.getStatus() == Constants.DOWNLOAD.STATUS_NOT_DOWNLOAD) {
                appInfo.setStatus(Constants.DOWNLOAD.STATUS_CONNECTING);
            }

            // Any network type other than 0 or 1 sets STATUS_4G_CONNECT; otherwise the extra
            // status is reset to default, except in the two error states, which keep whatever
            // extra status they carry.
            if (NetworkUtil.getNetworkType(sApplication) != 0
                    && NetworkUtil.getNetworkType(sApplication) != 1) {
                appInfo.setExtrStatus(Constants.EXTRA_STATUS.STATUS_4G_CONNECT);
            } else if (appInfo.getStatus() != Constants.DOWNLOAD.STATUS_CONNECT_ERROR && appInfo.getStatus() != Constants.DOWNLOAD.STATUS_DOWNLOAD_ERROR) {
                appInfo.setExtrStatus(Constants.EXTRA_STATUS.STATUS_DEFUALT);
            }

            String params = getParams(appInfo.getProgress(), appInfo.getStatus(),
                    appInfo.getExtrStatus()
                    , model.url);
            doJsPostMessage(ScriptUtils.wrapMessage(getHandlerCode(), params));
        } else {
            if (DEBUG) {
                LogUtil.debug(TAG, "onReceiveValue() called with: appinfo = null model = [" + model
                        + "]");
            }
        }
    }

    @Override
    public boolean execute() {
        // Parameters arrive asynchronously in onReceiveValue, so execute returns true before any
        // action runs.
        requestParams(new ParamReceiver<DownloadModel>(DownloadModel.class) {
            @Override
            protected void onReceiveValue(DownloadModel model) {
                if (DEBUG) {
                    LogUtil.debug(TAG, "onReceiveValue() called with: model = [" + model + "]");
                }
                String params;
                switch (model.action) {
                    case H5_ACTION_GET_INFO: {
                        DownloadInfo downloadInfo = H5DownloadManager
                                .getDownloadInfo(sApplication, model.url, model.identity,
                                        model.versionCode);
                        // No stored record means the reply is progress 0, STATUS_NOT_DOWNLOAD and
                        // the default extra status.
                        if (downloadInfo == null) { //未开始下载状态 的安装状态
                            params = getParams(0, Constants.DOWNLOAD.STATUS_NOT_DOWNLOAD
                                    , Constants.EXTRA_STATUS.STATUS_DEFUALT, model.url);
                        } else {
                            params = getParams(downloadInfo.getProgress(),
                                    downloadInfo.getStatus(), downloadInfo.getExtrStatus(),
                                    model.url);
                        }
                        break;
                    }
                    case H5_ACTION_CONTINUE: {
                        DownloadConfig.setEnable4G(true); // fall through
                    }
                    case H5_ACTION_DOWNLOAD: {
                        startDownloading(model);
                        return;
                    }
                    case H5_ACTION_PAUSE: {
                        // Query value 1 keeps the lookup from starting a download in the branches
                        // that check query; the AppInfo is read before the pause request so its
                        // progress is the last known value.
                        AppInfo appInfo = H5DownloadManager
                                .getAppInfo(sApplication, model.url, model.identity,
                                        model.versionCode, 1);

                        H5DownloadManager.stopDownload(sApplication, model.url);
                        if (appInfo != null) {
                            params = getParams(appInfo.getProgress(),
                                    Constants.DOWNLOAD.STATUS_PAUSED, model.url);
                        } else {
                            // Without cached or stored info the pause is still sent but the page
                            // gets no reply.
                            return;
                        }
                        break;
                    }
                    case H5_ACTION_INSTALL: {
                        H5DownloadManager
                                .install(sApplication, model.url, model.identity,
                                        model.versionCode);
                        return;
                    }
                    case H5_ACTION_OPEN: {
                        // The status code returned by open is sent as the status, with progress
                        // fixed at 100.
                        int extraStatus = H5DownloadManager
                                .open(sApplication, model.url, model.identity, model.versionCode);
                        params = getParams(100, extraStatus, model.url);
                        break;
                    }
                    // An action the switch does not know, including the model's default of -1,
                    // ends without a reply.
                    default:
                        return;
                }

                doJsPostMessage(ScriptUtils.wrapMessage(getHandlerCode(), params));
            }
        });
        return true;
    }

    @Override
    public boolean isNeedProcessInterval() {
        return false;
    }

    /**
     * 参数解析类
     */
    public static class DownloadModel implements UnProguard {
        /**
         * These defaults apply to any key the page leaves out: action -1 reaches the default case
         * and query 0 lets getAppInfo start downloads.
         */
        public int action = -1;
        public String url = "";
        public String identity = "";  //package Name
        public int versionCode = -1;
        /**
         * 0 allows getAppInfo to start a download in the branches that test query; any other value
         * there only reads status.
         */
        public int query = 0;

        @Override
        public String toString() {
            return "DownloadModel{" +
                    "action=" + action +
                    ", url='" + url + '\'' +
                    ", identity='" + identity + '\'' +
                    ", versionCode=" + versionCode +
                    '}';
        }
    }

}
