/*
 * Stand-in for the APM SDK's client under the name the IM client and the RTC reporter use; it
 * uploads through ApmClient. The IM client calls report and listens for onResult/onEvents, the RTC
 * reporter calls submit and listens for onComplete/onEntries, so the listener holds both forms.
 */
package com.renvozo.library.optimus.apm;

import android.content.Context;

import com.renvozo.library.optimus.apm.event.ApmEvent;
import com.renvozo.library.optimus.apm.model.ApmEntry;
import com.renvozo.library.optimus.apm.record.ApmRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ApmReporter {
    private final ApmClient client = new ApmClient();

    public interface ApmListener {
        default void onStart() {
        }

        default void onProgress(int current, int total) {
        }

        default void onResult(boolean success, ApmResult result) {
        }

        default void onEvents(List<ApmEvent> events) {
        }

        default void onComplete(boolean success, ApmResult result) {
        }

        default void onEntries(List<ApmEntry> entries) {
        }
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public ApmReporter build() {
            return new ApmReporter();
        }
    }

    public ApmClient.Config getConfig() {
        return client.getConfig();
    }

    public void report(String name, JSONObject data, Object extra, ApmListener listener) {
        upload(name, data, listener, false);
    }

    public void submit(String name, JSONObject data, Object extra, ApmListener listener) {
        upload(name, data, listener, true);
    }

    private void upload(String name, JSONObject data, ApmListener listener, boolean asSubmit) {
        client.uploadAsync(name, data, null, new ApmClient.ApmListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(int current, int total) {
                listener.onProgress(current, total);
            }

            @Override
            public void onComplete(boolean success, ApmResult result) {
                if (asSubmit) {
                    listener.onComplete(success, result);
                } else {
                    listener.onResult(success, result);
                }
            }

            @Override
            public void onPrepared(List<ApmRecord> records) {
                List<ApmEvent> events = new ArrayList<>();
                List<ApmEntry> entries = new ArrayList<>();
                for (ApmRecord record : records) {
                    events.add(new ApmEvent(record));
                    entries.add(new ApmEntry(record));
                }
                if (asSubmit) {
                    listener.onEntries(entries);
                } else {
                    listener.onEvents(events);
                }
            }
        });
    }
}
