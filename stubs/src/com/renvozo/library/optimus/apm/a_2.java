/*
 * Stand-in for the APM SDK's client under the short names the voice-live reporter calls (b =
 * builder, a() = config whose a(boolean) flags the test environment, a(..) = upload, a_3 =
 * listener, i = result, a.a_2 = record). It uploads through ApmClient.
 */
package com.renvozo.library.optimus.apm;

import android.content.Context;

import com.renvozo.library.optimus.apm.record.ApmRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class a_2 {
    private final ApmClient client = new ApmClient();
    private final c config = new c();

    public interface a_3 {
        void a(boolean success, i result);

        void a();

        void a(int current, int total);

        void a(List<com.renvozo.library.optimus.apm.a.a_2> records);
    }

    public static class b {
        public b(Context context) {
        }

        public a_2 a() {
            return new a_2();
        }
    }

    public class c {
        public void a(boolean testEnvironment) {
            client.getConfig().setTestEnvironment(testEnvironment);
        }
    }

    public c a() {
        return config;
    }

    public void a(String name, JSONObject data, Object extra, a_3 listener) {
        client.uploadAsync(name, data, null, new ApmClient.ApmListener() {
            @Override
            public void onStart() {
                listener.a();
            }

            @Override
            public void onProgress(int current, int total) {
                listener.a(current, total);
            }

            @Override
            public void onComplete(boolean success, ApmResult result) {
                listener.a(success, new i(result.getResponse(), result.getErrorInfo()));
            }

            @Override
            public void onPrepared(List<ApmRecord> records) {
                List<com.renvozo.library.optimus.apm.a.a_2> list = new ArrayList<>();
                for (ApmRecord record : records) {
                    list.add(new com.renvozo.library.optimus.apm.a.a_2(record));
                }
                listener.a(list);
            }
        });
    }
}
