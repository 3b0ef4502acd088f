/*
 * Lets one app stop copies of the download service started by other packages. sendShutdownSignal
 * broadcasts the sender's package name and send time. Each registered receiver stops its own
 * DownloadService only when the signal comes from a different package and was sent after the
 * receiver was created.
 */
package com.renvozo.mtcpdownload.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvozo.mtcpdownload.util.LogUtil;

public class ShutdownServiceReceiver extends BroadcastReceiver {

    /**
     * Creation time of this receiver; signals sent before it are ignored, so a newly started
     * service is not stopped by an older broadcast.
     */
    private long startTime;

    public static void sendShutdownSignal(Context context) {
        Intent intent = new Intent("com.renvozo.multithreaddownload.service.ShutdownServiceReceiver");
        intent.putExtra("pkg_name", context.getPackageName());
        intent.putExtra("send_time", System.currentTimeMillis());
        context.sendBroadcast(intent);
    }

    public ShutdownServiceReceiver() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtil.debug("MultiThreadDownload", "ShutdownServiceReceiver onReceive：from " + (intent.getStringExtra("pkg_name")
                + ", initial=" + this.startTime + ", send=" + intent.getLongExtra("send_time", 0)));
        if ("com.renvozo.multithreaddownload.service.ShutdownServiceReceiver".equals(intent.getAction()) && !context.getPackageName().equals(intent.getStringExtra("pkg_name"))
                && intent.getLongExtra("send_time", 0) > this.startTime) {
            context.stopService(new Intent(context, DownloadService.class));
        }
    }
}
