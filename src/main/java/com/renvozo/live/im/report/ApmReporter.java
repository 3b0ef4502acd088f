/*
 * Wraps an ApmClient that uploads JSON records under a business name. The client is built from the
 * Application when the reporter is constructed. It is switched to test mode when IMEnvironment
 * reports the PRE host type, so IMEnvironment.init must already have run. Uploads are
 * asynchronous, and the result is only logged.
 */
package com.renvozo.live.im.report;

import android.app.Application;

import com.renvozo.library.optimus.apm.ApmClient;
import com.renvozo.library.optimus.apm.ApmResult;
import com.renvozo.library.optimus.apm.record.ApmRecord;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.im.IMEnvironment;

import java.util.List;

import org.json.JSONObject;

public final class ApmReporter {
    private final ApmClient apmClient;

    public ApmReporter(Application application) {
        apmClient = new ApmClient.Builder(application).build();
        // The host type is read once here, so changing it later does not move an existing reporter
        // between environments.
        if (IMEnvironment.getHostType() == LiveHostType.PRE) {
            apmClient.getConfig().setTestEnvironment(true);
        }
    }

    public void upload(String businessName, JSONObject data) {
        LogHelper.info("ApmReporter  uploadAsync  :" + data.toString());

        // Fire-and-forget: the method returns before the upload finishes. The listener has no
        // effect beyond logging.
        apmClient.uploadAsync(businessName, data, null, new ApmClient.ApmListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int current, int total) {

            }

            @Override
            public void onComplete(boolean success, ApmResult apmResult) {
                // Success or failure is only written to the log; the caller is not told either
                // way.
                LogHelper.info("ApmReporter  submit complete, success: "
                        + success + "  response:" + apmResult.getResponse() + "  errorInfo:" + apmResult.getErrorInfo());
            }

            @Override
            public void onPrepared(List<ApmRecord> list) {

            }
        });
    }

}
