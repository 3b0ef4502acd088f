/*
 * Collects timestamped status steps for one user in one live room and uploads them as JSON batches
 * through ApmReporter. The device, live, user and role identity is fixed at construction. The
 * business name depends on whether IMEnvironment reports video or voice live. Steps are uploaded
 * when 30 have built up or when flush is called directly, and each upload empties the buffer.
 */
package com.renvozo.live.im.report;

import com.renvozo.live.common.utils.LogHelper;
import com.renvozo.live.im.IMBusinessType;
import com.renvozo.live.im.IMEnvironment;
import com.renvozo.live.im.IMLiveRole;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuffer {
    private final String deviceId;
    private final String liveIdText;
    private final String userIdText;
    private final String businessName;
    private final boolean isAnchor;
    /**
     * Each entry has the form "status--: time". The list is guarded by this object's lock in both
     * methods.
     */
    private CopyOnWriteArrayList<String> steps = new CopyOnWriteArrayList<>();
    private ApmReporter reporter;

    public ReportBuffer(String deviceId, long liveId, long userId, IMLiveRole role) {
        this.deviceId = deviceId;
        liveIdText = String.valueOf(liveId);
        userIdText = String.valueOf(userId);
        isAnchor = (role == IMLiveRole.CLIENT_ROLE_ANCHOR);
        // Any business type other than VIDEO_LIVE, including null before init, reports as voice.
        businessName = IMEnvironment.getBusinessType() == IMBusinessType.VIDEO_LIVE ? "video_live_android_im" : "voice_live_android_im";

        reporter =new ApmReporter(IMEnvironment.getApplication());
    }

    /**
     * The 30th step triggers an upload. The clear that follows empties the list even if building
     * the JSON failed, so a failed batch is dropped rather than retried.
     */
    public synchronized void addStep(String status, String time) {
        steps.add(status + "--: " + time);

        if (steps.size() >= 30) {
            flush();
            steps.clear();
        }
    }

    public synchronized void flush() {
        // With nothing buffered there is no upload, so an empty batch is never sent.
        if (steps.isEmpty()) {
            LogHelper.debug("mqtt IMApmReporterreport but data is null.");
            return;
        }

        try {
            JSONObject inObj = new JSONObject();
            inObj.put("device_Id", deviceId);
            inObj.put("live_Id", liveIdText);
            inObj.put("user_Id", userIdText);
            inObj.put("isAnchor", isAnchor);
            // JSONArray copies the current entries, so clearing the list afterwards does not empty
            // the payload.
            inObj.put("step", new JSONArray(steps));
            reporter.upload(businessName, inObj);
            steps.clear();
        } catch (JSONException e) {
            LogHelper.error(e);
        }
    }
}
