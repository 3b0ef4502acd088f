/*
 * Collects timing steps from any thread into a shared list and uploads them in batches as one JSON
 * report through the apm client built in the constructor. addRecord, log, record and report all
 * append a "method--: time" line, and reaching 30 lines or calling report schedules flush on
 * TaskExecutor. doReport then sends user_id, the accumulated path string and the steps, drops the
 * sent lines and resets the path.
 */
package com.renvozo.voicelive.feature.apm;

import com.renvozo.library.optimus.apm.i;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.voicelive.config.ServerEnv;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时语音apm统计上报。
 */
public final class ApmReporter {


    private static ApmReporter instance;

    /**
     * 多线程插入与批量上传共用此集合，使用并发集合。
     */
    private CopyOnWriteArrayList<String> records = new CopyOnWriteArrayList<>();
    private StringBuilder pathBuilder = new StringBuilder();
    private final com.renvozo.library.optimus.apm.a_2 apm;

    private ApmReporter() {
        apm = new com.renvozo.library.optimus.apm.a_2.b(MTVoiceLive.getApplication()).a();
        // The extra call with true is made only when ServerEnv reports the pre-release
        // environment.
        if (ServerEnv.isPreEnvironment()) {
            apm.a().a(true);
        }
    }

    public static ApmReporter getInstance() {
        if (instance == null) {
            synchronized (ApmReporter.class) {
                if (instance == null) {
                    instance = new ApmReporter();
                }
            }
        }
        return instance;
    }

    public void addRecord(String method, String time) {
        // For example, addRecord("join", "120") stores "join--: 120".
        records.add(method + "--: " + time);
        // Every add while 30 or more lines are waiting schedules another flush; tasks that run
        // after the list was emptied just log and return.
        if (records.size() >= 30) {
            flush();
        }
    }

    /** Adds a step (tag, text) to the next report. */
    public void log(String tag, String message) {
        addRecord(tag, message);
    }

    public void record(String tag, String message) {
        addRecord(tag, message);
    }

    /** Adds the step and sends the report now. */
    public void report(String tag, String message) {
        addRecord(tag, message);
        flush();
    }

    /**
     * Locked on this instance like doReport, so a path part is never appended while a report reads
     * and replaces the builder; appendPath("a") then appendPath("b") yields "a-b-".
     */
    public synchronized void appendPath(String text) {
        pathBuilder.append(text).append("-");
    }

    public void flush() {
        TaskExecutor.execute(() -> doReport());
    }

    private synchronized void doReport() {
        if (records.isEmpty()) {
            LogHelper.debug("voice_ApmReporter report but data is null.");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", String.valueOf(AccountManager.getUserId()));
            jsonObject.put("path", pathBuilder.toString());
            // The snapshot keeps lines added while this report is being built for the next report.
            List<String> sent = new ArrayList<>(records);
            jsonObject.put("step", new JSONArray(sent));

            upload(jsonObject);
            // Removes from the head exactly as many lines as were sent; with 32 sent and 2 added
            // meanwhile, the 2 new lines remain. Lines are dropped once upload returns, without
            // waiting for the callback's success flag.
            for (int k = 0; k < sent.size(); k++) {
                records.remove(0);
            }
            pathBuilder = new StringBuilder();
        } catch (JSONException e) {
            LogHelper.error("voice_ApmReporter " + e);
        }
    }

    private void upload(JSONObject json) {
        LogHelper.info("voice_ApmReporter uploadAsync  :" + json.toString());
        apm.a("voice_live_android_app", json, null, new com.renvozo.library.optimus.apm.a_2.a_3() {

            @Override
            public void a(boolean b, i apmResult) {
                LogHelper.info("voice_ApmReporter submit complete, success: " + b + "  response:" + apmResult.c() + "  errorInfo:" + apmResult.b());
            }

            @Override
            public void a() {

            }

            @Override
            public void a(int i, int i1) {

            }

            @Override
            public void a(List<com.renvozo.library.optimus.apm.a.a_2> list) {

            }
        });
    }
}
