/*
 * Runs download requests as a started Android service. The static intentDownload and intentPause
 * helpers pack an action, list position, tag and AppInfo into an intent, and onStartCommand
 * unpacks it and dispatches to the shared DownloadManager. Each download gets a
 * NotificationProgressListener, which writes status, progress and size into its AppInfo and sends
 * that AppInfo out as a local broadcast. The static running flag is set in onCreate and cleared in
 * onDestroy, and it decides whether building an intent first broadcasts a shutdown signal to
 * copies of the service in other packages. Connectivity changes arrive through
 * NetBroadcastReceiver and pause or resume every task.
 */
package com.renvozo.mtcpdownload.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.renvozo.mtcpdownload.Constants;
import com.renvozo.mtcpdownload.DownloadError;
import com.renvozo.mtcpdownload.DownloadListener;
import com.renvozo.mtcpdownload.DownloadManager;
import com.renvozo.mtcpdownload.DownloadInfo2;
import com.renvozo.mtcpdownload.entity.AppInfo;
import com.renvozo.mtcpdownload.util.DownloadConfig;
import com.renvozo.mtcpdownload.util.DownloadDataConfig;
import com.renvozo.mtcpdownload.util.DownloadUtils;
import com.renvozo.mtcpdownload.util.LogUtil;
import com.renvozo.mtcpdownload.util.NetworkUtil;
import com.renvozo.mtcpdownload.util.ThreadSafeToast;
import com.renvozo.mtcpdownload.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends Service implements NetBroadcastReceiver.NetworkListener {

    /**
     * Shared manager obtained in onCreate; every task operation in this service goes through it,
     * keyed by tag.
     */
    private DownloadManager downloadManager;

    private LocalBroadcastManager localBroadcastManager;
    private NotificationManagerCompat notificationManager;

    /**
     * Created in registerReceivers with this service as its listener, so connectivity changes call
     * onNetworkLost or onNetworkRestored.
     */
    public NetBroadcastReceiver netReceiver;
    private ShutdownServiceReceiver shutdownReceiver;

    /**
     * Read from LogUtil.enabled when the class loads; it gates the lifecycle and startService
     * failure logs, while the listener callbacks log without this check.
     */
    private static final Boolean debug = LogUtil.enabled;

    /**
     * True between onCreate and onDestroy of the instance in this process; buildServiceIntent
     * reads it to decide whether to send a shutdown signal before the service starts.
     */
    public static boolean running = false;

    public DownloadService() {
    }

    /**
     * Asks the service to start a download, and does nothing if context is null. A null or empty
     * tag becomes the empty string. Any failure of startService is swallowed and only logged when
     * debug is on, so the caller gets no error.
     */
    public static void intentDownload(Context context, int position, String tag, AppInfo appInfo) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }

        Intent intent = buildServiceIntent(context);
        intent.putExtra("extra_action", Constants.ACTION.ACTION_DOWNLOAD);
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_tag", tag);
        intent.putExtra("extra_app_info", appInfo);

        try {
            context.startService(intent);
        } catch (Throwable e) {
            if (debug) {
                LogUtil.debug("MultiThreadDownload", "intentDownload() called with: " + "Throwable = [" + e.toString() + "]");
            }
        }
    }


    /**
     * Asks the service to pause the task with this tag, with the same null handling and swallowed
     * failures as intentDownload.
     */
    public static void intentPause(Context context, String tag) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            tag = "";
        }

        Intent intent = buildServiceIntent(context);
        intent.putExtra("extra_action", Constants.ACTION.ACTION_PAUSE);
        intent.putExtra("extra_tag", tag);

        try {
            context.startService(intent);
        } catch (Throwable e) {
            if (debug) {
                LogUtil.debug("MultiThreadDownload", "intentPause() called with: " + "Throwable = [" + e.toString() + "]");
            }
        }

    }

    /**
     * Targets the service's action string at one package. Below ICE_CREAM_SANDWICH_MR1 it scans
     * the running services for one whose class name matches DownloadService and uses that
     * service's package, falling back to the caller's own package when there is no match. On newer
     * versions it always uses the caller's package and, if no instance is running in this process,
     * first broadcasts a shutdown signal.
     */
    private static Intent buildServiceIntent(Context context) {
        Intent intent = new Intent("com.renvozo.multithreaddownload.service.DownloadService");
        String packageName = "";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service, so a matching one cannot be cut
            // off by the limit.
            ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) manager.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo info : serviceList) {
                String className = info.service.getClassName();
                if (DownloadService.class.getCanonicalName().equals(className)) {
                    packageName = info.service.getPackageName();
                    break;
                }
            }

            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
        } else {
            // running is static per process, so false means this process has no live service yet;
            // the signal then reaches ShutdownServiceReceivers registered by other packages, which
            // stop their own service.
            if (!running) {
                ShutdownServiceReceiver.sendShutdownSignal(context);
            }
            packageName = context.getPackageName();
        }

        intent.setPackage(packageName);
        return intent;
    }

    /**
     * Returns early when checkNetworkAndNotify reports a blocked mobile connection. Otherwise it
     * renames the AppInfo from the tag, makes sure the download directory exists, and hands a
     * DownloadInfo2 to the manager together with a listener bound to this position and AppInfo.
     */
    private void startDownload(int position, AppInfo appInfo, String tag) {
        if (checkNetworkAndNotify(appInfo)) {
            return;
        }
        //名字化
        String fileName = DownloadUtils.getFileName(tag, appInfo);
        // The AppInfo name is overwritten, so notifications and broadcasts show the same file name
        // the download is saved under.
        appInfo.setName(fileName);

        //先确定文件夹存在

        File downloadDir = DownloadDataConfig.getDir(this);
        if (!downloadDir.exists()) {
            // mkdir creates only the last directory level; if creation fails, the exists check
            // below skips the download and no listener callback is made.
            downloadDir.mkdir();
        }
        if (downloadDir.exists()) {

            DownloadInfo2 downloadInfo = new DownloadInfo2.Builder()
                    .setFileName(fileName)
                    .setUrl(appInfo.getUrl())
                    .setDir(downloadDir)
                    .setPackageName(appInfo.getPackageName())
                    .setVersionCode(appInfo.getVersionCode())
                    .build();


            downloadManager.download(downloadInfo, tag, new NotificationProgressListener(position, appInfo, notificationManager, getApplicationContext()));
        }
    }

    /**
     * Sends the AppInfo and its list position as a local broadcast with action
     * ACTION_DOWNLOAD_BROAD_CAST, so receivers in this process can update that entry.
     */
    private void broadcastStatus(AppInfo appInfo, int position) {
        Intent intent = new Intent();
        intent.setAction(Constants.ACTION.ACTION_DOWNLOAD_BROAD_CAST);
        intent.putExtra("extra_position", position);
        intent.putExtra("extra_app_info", appInfo);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void pauseTask(String tag) {
        downloadManager.pause(tag);
    }

    /**
     * Returns true only when 4G downloads are disabled and the network type is neither 0 nor 1. In
     * that case it marks the AppInfo with a connect error and the 4G extra status, then broadcasts
     * it with the current network type. For example, type 2 with 4G off returns true and
     * startDownload stops. With type 0 it shows a toast and still returns false, so the download
     * goes ahead; with 4G enabled it returns false without checking the network.
     */
    private boolean checkNetworkAndNotify(AppInfo appInfo) {
        if (DownloadConfig.isEnable4G()) {
            return false;
        }
        int nwType = NetworkUtil.getNetworkType(this);

        if (nwType == 0) {
            //没网
            ThreadSafeToast.showMessage("network not connect");
            return false;
        }

        if (nwType == 1 || nwType == 0) {
            return false;
        }


        Intent intentBroadCast = new Intent();
        intentBroadCast.setAction(Constants.ACTION.ACTION_DOWNLOAD_BROAD_CAST);
        appInfo.setStatus(Constants.DOWNLOAD.STATUS_CONNECT_ERROR);
        appInfo.setExtrStatus(Constants.EXTRA_STATUS.STATUS_4G_CONNECT);
        intentBroadCast.putExtra("extra_app_info", appInfo);
        intentBroadCast.putExtra("extra_network_type", NetworkUtil.getNetworkType(this));
        localBroadcastManager.sendBroadcast(intentBroadCast);

        return true;
    }

    private void cancelTask(String tag) {
        downloadManager.cancel(tag);
    }

    private void pauseAllTasks() {

        downloadManager.pauseAll();
    }

    private void cancelAllTasks() {
        downloadManager.cancelAll();
    }

    /**
     * Registers the connectivity receiver and the shutdown receiver on the service context;
     * unregisterReceivers removes both again in onDestroy.
     */
    private void registerReceivers() {
        netReceiver = new NetBroadcastReceiver(this);
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, netFilter);

        // The receiver records its creation time, so only shutdown signals sent after this service
        // was created can stop it.
        shutdownReceiver = new ShutdownServiceReceiver();
        IntentFilter shutdownFilter = new IntentFilter();
        shutdownFilter.addAction("com.renvozo.multithreaddownload.service.ShutdownServiceReceiver");
        registerReceiver(shutdownReceiver, shutdownFilter);
    }

    private void unregisterReceivers() {
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }

        if (shutdownReceiver != null) {
            unregisterReceiver(shutdownReceiver);
        }
    }

    /**
     * Called when connectivity is lost, or when the network is not type 1 and 4G is disabled; it
     * pauses every task in the manager, not just one.
     */
    @Override
    public void onNetworkLost() {
        downloadManager.pauseAll();
    }

    @Override
    public void onNetworkRestored() {
        // Resumes all tasks in the manager once a type 1 network is available, or any connection
        // while 4G is enabled.
        downloadManager.recoverAll();
    }

    /**
     * Per-download callback that mirrors the download state into a notification builder and into
     * the AppInfo, broadcasting the AppInfo for local receivers. startDownload creates one
     * instance per call, and each instance keeps its own throttle timestamp.
     */
    public class NotificationProgressListener implements DownloadListener {
        private int position;
        private long lastUpdateTime;
        private NotificationManagerCompat notificationManager;
        private NotificationCompat.Builder builder;
        private AppInfo appInfo;
        private Context context;

        public NotificationProgressListener(int position, AppInfo appInfo, NotificationManagerCompat notificationManager, Context context) {
            this.context = context;
            this.position = position;
            this.appInfo = appInfo;
            this.notificationManager = notificationManager;
            this.builder = new NotificationCompat.Builder(context);
        }

        /**
         * Resets the extra status to default once the network is type 1 again, clearing a 4G
         * warning left by markNetworkWarning.
         */
        private void clearNetworkWarning() {
            if (NetworkUtil.getNetworkType(context) == 1 && appInfo.getExtrStatus() != Constants.EXTRA_STATUS.STATUS_DEFUALT) {
                appInfo.setExtrStatus(Constants.EXTRA_STATUS.STATUS_DEFUALT);
            }
        }

        /**
         * Sets the 4G warning whenever the current network is not type 1 and 4G downloads are
         * disabled; the flag reaches receivers only with a later broadcast.
         */
        private void markNetworkWarning() {
            if (NetworkUtil.getNetworkType(context) != 1 && !DownloadConfig.isEnable4G()) {
                appInfo.setExtrStatus(Constants.EXTRA_STATUS.STATUS_4G_CONNECT);
            }
        }

        @Override
        public void onStart() {
            LogUtil.debug("MultiThreadDownload", "onStart()");
            builder.setContentTitle(appInfo.getName())
                    .setContentText("Init Download")
                    .setProgress(100, 0, true)
                    .setTicker("Start download " + appInfo.getName());

            markNetworkWarning();
            refreshNotification();
        }

        private void refreshNotification() {
        }

        @Override
        public void onConnecting() {
            LogUtil.debug("MultiThreadDownload", "onConnecting()");
            builder.setContentText("Connecting")
                    .setProgress(100, 0, true);
            refreshNotification();

            // The warning is cleared before the status is set, so the connecting broadcast already
            // carries the cleared extra status.
            clearNetworkWarning();

            appInfo.setStatus(Constants.DOWNLOAD.STATUS_CONNECTING);
            broadcastStatus(appInfo, position);
        }

        @Override
        public void onConnected(long totalBytes, boolean isRangeSupported) {
            LogUtil.debug("MultiThreadDownload", "onConnected()");
            builder.setContentText("Connected")
                    .setProgress(100, 0, true);
            refreshNotification();
        }

        @Override
        public void onProgress(long finishedBytes, long totalBytes, int progress) {
            // The first progress call only seeds the timestamp and is never broadcast; a later
            // call needs more than 500 ms to have passed.
            if (lastUpdateTime == 0) {
                lastUpdateTime = System.currentTimeMillis();
            }

            // The AppInfo fields change on every call, but the notification and the broadcast are
            // throttled. For example, calls at 0, 300 and 600 ms after seeding broadcast only at
            // 600 ms.
            appInfo.setStatus(Constants.DOWNLOAD.STATUS_DOWNLOADING);
            appInfo.setProgress(progress);
            appInfo.setDownloadPerSize(DownloadUtils.getSize(finishedBytes, totalBytes));

            long currentUpdateTime = System.currentTimeMillis();
            if (currentUpdateTime - lastUpdateTime > 500) {
                LogUtil.debug("MultiThreadDownload", "onProgress()-->" + progress + "  " + appInfo.getPackageName());
                builder.setContentText("Downloading");
                builder.setProgress(100, progress, false);
                refreshNotification();

                broadcastStatus(appInfo, position);
                lastUpdateTime = currentUpdateTime;
            }

        }

        @Override
        public void onCompleted(long totalBytes) {
            LogUtil.debug("MultiThreadDownload", "onCompleted()");
            builder.setContentText("Download Complete");
            builder.setProgress(0, 0, false);
            builder.setTicker(appInfo.getName() + " download Complete");
            refreshNotification();

            appInfo.setDownloadPerSize(DownloadUtils.getSize(totalBytes));
            appInfo.setStatus(Constants.DOWNLOAD.STATUS_COMPLETE);
            appInfo.setProgress(100);

            broadcastStatus(appInfo, position);


        }

        @Override
        public void onPaused() {
            LogUtil.debug("MultiThreadDownload", "onDownloadPaused()");
            builder.setContentText("Download Paused");
            builder.setTicker(appInfo.getName() + " download Paused");
            // Keeps the bar at the last progress stored in AppInfo.
            builder.setProgress(100, appInfo.getProgress(), false);
            refreshNotification();

            // If the pause happens while the network is not type 1 and 4G is disabled, the paused
            // broadcast carries the 4G warning.
            markNetworkWarning();
            appInfo.setStatus(Constants.DOWNLOAD.STATUS_PAUSED);
            broadcastStatus(appInfo, position);
        }

        @Override
        public void onCanceled() {
            LogUtil.debug("MultiThreadDownload", "onDownloadCanceled()");
            builder.setContentText("Download Canceled");
            builder.setTicker(appInfo.getName() + " download Canceled");
            refreshNotification();
            // Removes notification id position + 1000 after one second; the Handler has no Looper
            // argument, so it uses the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notificationManager.cancel(position + 1000);
                }
            }, 1000);

            // Resets the AppInfo to not downloaded, with zero progress and an empty size.
            appInfo.setStatus(Constants.DOWNLOAD.STATUS_NOT_DOWNLOAD);
            appInfo.setProgress(0);
            appInfo.setDownloadPerSize("");
            broadcastStatus(appInfo, position);


        }

        @Override
        public void onFailed(DownloadError e) {
            LogUtil.debug("MultiThreadDownload", "errorCode" + e.getErrorCode() + "onFailed()" + e.getErrorMessage());
            appInfo.setStatus(Constants.DOWNLOAD.STATUS_DOWNLOAD_ERROR);
            // Storage errors show their message as a toast and are reported as a connect error
            // with the external storage extra status, replacing the generic error status set just
            // above.
            if (e.getErrorCode() == DownloadError.ERROR_STORAGE) {
                ToastHelper.show(e.getErrorMessage());
                appInfo.setStatus(Constants.DOWNLOAD.STATUS_CONNECT_ERROR);
                appInfo.setExtrStatus(Constants.EXTRA_STATUS.STATUS_EXTERNAL_STORAGE);
            }

            builder.setContentText("Download Failed");
            builder.setTicker(appInfo.getName() + " download failed");
            builder.setProgress(100, appInfo.getProgress(), false);
            refreshNotification();

            broadcastStatus(appInfo, position);

        }
    }

    /**
     * The service is only started, never bound; binding returns null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        if (debug) {
            LogUtil.debug("MultiThreadDownload", "DownloadService onCreate");
        }
        downloadManager = DownloadManager.getInstance(this.getApplicationContext());
        notificationManager = NotificationManagerCompat.from(this.getApplicationContext());
        localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
        ToastHelper.init(getApplicationContext());
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        if (debug) {
            LogUtil.debug("MultiThreadDownload", "DownloadService onDestroy");
        }
        //服务销毁,4G开关自行关闭
        DownloadConfig.setEnable4G(false);
        downloadManager.pauseAll();
        unregisterReceivers();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (debug) {
            LogUtil.debug("MultiThreadDownload", "DownloadService onStartCommand");
        }
        if (intent != null) {
            String action = intent.getStringExtra("extra_action");
            int position = intent.getIntExtra("extra_position", 0);
            AppInfo appInfo = intent.getParcelableExtra("extra_app_info");
            String tag = intent.getStringExtra("extra_tag");

            switch (action) {
                case Constants.ACTION.ACTION_DOWNLOAD:
                    startDownload(position, appInfo, tag);
                    break;
                case Constants.ACTION.ACTION_PAUSE:
                    pauseTask(tag);
                    break;
                case Constants.ACTION.ACTION_CANCEL:
                    cancelTask(tag);
                    break;
                case Constants.ACTION.ACTION_PAUSE_ALL:
                    pauseAllTasks();
                    break;
                case Constants.ACTION.ACTION_CANCEL_ALL:
                    cancelAllTasks();
                    break;
                default:
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }


}
