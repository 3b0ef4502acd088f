/*
 * Stand-in for the APM (performance report) SDK's client. An upload logs the named JSON record on a
 * background thread and reports it done; there is no APM server here. ApmReporter and a_2 are the
 * same client under the other names the app calls it by.
 */
package com.renvozo.library.optimus.apm;

import android.content.Context;
import android.util.Log;

import com.renvozo.library.optimus.apm.record.ApmRecord;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ApmClient {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Config config = new Config();

    public interface ApmListener {
        void onStart();

        void onProgress(int current, int total);

        void onComplete(boolean success, ApmResult result);

        void onPrepared(List<ApmRecord> records);
    }

    public static class Config {
        private boolean testEnvironment;

        public void setTestEnvironment(boolean testEnvironment) {
            this.testEnvironment = testEnvironment;
        }

        public void setDebug(boolean debug) {
            this.testEnvironment = debug;
        }
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public ApmClient build() {
            return new ApmClient();
        }
    }

    public Config getConfig() {
        return config;
    }

    /**
     * extra is not used by any caller (always null).
     */
    public void uploadAsync(String name, JSONObject data, Object extra, ApmListener listener) {
        EXECUTOR.execute(() -> {
            ApmRecord record = new ApmRecord(name, data);
            if (listener != null) {
                listener.onStart();
                listener.onPrepared(Collections.singletonList(record));
            }
            Log.i("Apm", (config.testEnvironment ? "[test] " : "") + name + " " + data);
            if (listener != null) {
                listener.onProgress(1, 1);
                listener.onComplete(true, new ApmResult(data.toString(), null));
            }
        });
    }
}
