/*
 * Drives a periodic heartbeat with a chain of one-shot alarms. start registers a broadcast
 * receiver and a PendingIntent for a package-specific action and fires the first alarm at once.
 * Each time the receiver catches that action, it sends a PullRequest, reports connection stats and
 * books the next alarm 45 seconds later. Command 61 requests reach handleRequest, which sends the
 * heartbeat event through the connection. A failed result in onResult stops the chain and
 * disconnects the socket, and stop cancels and unregisters everything so start can rebuild it.
 */
package com.renvozo.library.im.dispatch;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.pull.PullRequest;
import com.renvozo.library.im.pull.PullResponse;
import com.renvozo.library.im.protobuf.Event;
import com.renvozo.library.im.util.AlarmHelper;
import com.renvozo.library.im.util.IMLogger;

public class HeartbeatClient extends BaseClient implements ImCallback<PullRequest, PullResponse> {

    /**
     * Built when the class is first loaded, from the engine's context, so the engine's connection
     * must already be set by then or class initialisation fails.
     */
    private static final String ACTION = "action."
            + IMEngine.getInstance().getContext().getPackageName() + ".heartbeat";

    /**
     * Set through setAppIsForeground and copied into each PullRequest the receiver builds, so a
     * change takes effect on the next tick.
     */
    private boolean appIsForeground;

    private SocketClient socketClient;

    private PendingIntent pendingIntent;

    private BroadcastReceiver receiver;

    /**
     * 心跳包的Receiver
     */
    class HeartbeatReceiver extends BroadcastReceiver {

        /*
         * @see
         * android.content.BroadcastReceiver#onReceive(android.content.Context,
         * android.content.Intent)
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Context mContext = context.getApplicationContext();
            String action = intent.getAction();
            IMLogger.getLogger().info("heartbeatReceiver : " + action);
            // Only this branch books the next alarm, so an unmatched broadcast is logged and does
            // not continue the chain.
            if (ACTION.equals(action)) {
                PullRequest request = new PullRequest(System.currentTimeMillis(), appIsForeground);
                request.send(HeartbeatClient.this);

                IMEngine.getInstance().getConnection().reportStat();

                // 45s后再次发送心跳
                AlarmHelper.scheduleAlarm(mContext, pendingIntent, 45000L);
            }
        }
    }

    /**
     * socketClient is assigned only here. onResult needs it, so handleRequest must have run
     * before a failed result arrives.
     */
    public void initSocketClient() {
        socketClient = IMEngine.getInstance().getSocketClient();
    }

    /**
     * 开始定时心跳逻辑
     */
    public void start() {
        // 为定时任务注册广播。
        if (pendingIntent == null) {
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent for this
            // action each time, so a restart after stop targets the same alarm.
            Intent heartBeatIntent = new Intent(ACTION);
            pendingIntent = PendingIntent.getBroadcast(IMEngine.getInstance().getContext(),
                    0, heartBeatIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The null guards keep repeated start calls to one registered receiver, but every call
        // still schedules an immediate alarm.
        if (receiver == null) {
            receiver = new HeartbeatReceiver();
            IntentFilter intentFilter = new IntentFilter(ACTION);
            IMEngine.getInstance().getContext().registerReceiver(receiver, intentFilter);
        }

        // A delay of 0 fires the first heartbeat right away; every later one is booked by the
        // receiver.
        AlarmHelper.scheduleAlarm(IMEngine.getInstance().getContext(), pendingIntent, 0);
    }

    /**
     * 停止定时心跳逻辑
     */
    public void stop() {
        IMLogger.getLogger().info("stop heartbeat schedule.");
        if (pendingIntent != null) {
            AlarmHelper.cancelAlarm(IMEngine.getInstance().getContext(), pendingIntent);
            // The fields are nulled so the next start builds them again.
            pendingIntent = null;
        }
        if (receiver != null) {
            // Unregistering a receiver that is already gone throws; that is swallowed so stop
            // always completes.
            try {
                IMEngine.getInstance().getContext().unregisterReceiver(receiver);
            } catch (Throwable e) {
            }
            receiver = null;
        }
    }

    @Override
    public void onResult(boolean success, PullRequest request, PullResponse response) {
        IMLogger.getLogger().info("heartbeat resp:"
                + success + " error=" + response.errorCode
                + (TextUtils.isEmpty(response.errorMsg) ? ""
                : " errorMsg=" + response.errorMsg));
        // stop runs first so no further alarm fires while the socket is being torn down.
        if (!success) { // 心跳异常
            stop();
            socketClient.disconnect();
            IMEngine.getInstance().getConnection().reportLoginDuration();
        }
    }

    /**
     * 处理外部请求信息
     *
     * @param ireq 请求信息
     */
    @Override
    public void handleRequest(@NonNull ImRequest ireq) {
        // Refreshes socketClient on every request, so onResult uses the engine's current socket
        // client.
        initSocketClient();
        // Only command 61 is handled here, and such a request must be a PullRequest.
        if (ireq.command == 61) {
            sendHeartbeat((PullRequest) ireq);
        }
    }

    /**
     *  发送心跳包
     */
    public void sendHeartbeat(PullRequest ireq) {
        // The request's timestamp and active flag go into the event flag as they are.
        Event.EventFlag flag = Event.EventFlag.newBuilder().setTimestamp(ireq.timestamp)
                .setActive(ireq.active).build();
        IMEngine.getInstance().getConnection().sendMessage(ireq, flag);
    }

    public void setAppIsForeground(boolean appIsForeground) {
        IMLogger.getLogger().info("heartbeatClient.setAppIsForeground=" + appIsForeground);
        this.appIsForeground = appIsForeground;
    }

}
