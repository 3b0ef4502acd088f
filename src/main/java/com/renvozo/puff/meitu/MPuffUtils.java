/*
 * Helpers for the upload user-agent string and for turning a PuffStatics record into a JSON
 * report. getUserAgent joins the module, app version, device, OS version and reason with slashes.
 * getApmStatics copies statistics fields into fixed JSON keys and trims the error message. If any
 * step throws, the keys already put stay, error_msg is replaced by the trimmed exception text, and
 * the partial object is still returned instead of an exception.
 */
package com.renvozo.puff.meitu;

import com.renvozo.puff.PuffContext;
import com.renvozo.puff.PuffVersion;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.utils.DeviceUtil;
import com.renvozo.puff.utils.PuffStatics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MPuffUtils {

    /**
     * 5 * 1024 = 5120 characters, so a 6000-character message keeps only its first 5120.
     */
    private static final int MAX_MESSAGE_LENGTH = 5 * 1024;

    public static String getUserAgent(String module, String reason) {
        //MOYOU/3.7.0/vivo x6d/6.0.1/reason
        StringBuilder sb = new StringBuilder();
        // A null module throws here, and the module is upper-cased: "moyou" becomes the segment
        // "MOYOU/".
        sb.append(module.toUpperCase()).append("/");
        sb.append(DeviceUtil.getAppVersionName(PuffContext.getContext())).append("/");
        sb.append(DeviceUtil.device()).append("/");
        sb.append(DeviceUtil.osVersion()).append("/");
        // The reason is appended as is, and a null reason becomes the text "null".
        sb.append(reason);
        return sb.toString();
    }

    public static JSONObject getApmStatics(PuffStatics statics) {
        JSONObject json = new JSONObject();
        try {
            json.put("file_size", statics.fileSize);
            json.put("chunk_size", statics.chunkSize);
            json.put("mode", statics.mode);
            json.put("start_time", statics.uploadStartTimeMillis);
            json.put("end_time", statics.uploadEndTimeMillis);
            json.put("upload_time", statics.uploadTimeMillis);
            json.put("result", statics.result);
            JSONArray domainArray = new JSONArray();
            // A null domain list or error code list throws at this loop and lands in the catch
            // below.
            for (String domain : statics.domainList) {
                domainArray.put(domain);
            }
            json.put("domain", domainArray);
            json.put("token_app", statics.module);
            json.put("token_start_time", statics.tokenStartTimeMillis);
            json.put("token_end_time", statics.tokenEndTimeMillis);
            json.put("progress", statics.uploadedSize);
            JSONArray errorCodeArray = new JSONArray();
            for (String code : statics.clientErrorCodeList) {
                errorCodeArray.put(code);
            }
            json.put("client_error_code", errorCodeArray);
            json.put("fileType", statics.fileType);
            json.put("file_key", statics.fileKey);
            json.put("error_msg", limitErrorMessageLength(statics.errorMessage));
            json.put("sdk_version", PuffVersion.version());
            json.put("http_code", statics.httpCode);

            // The CDN address collection becomes a JSON array in list order.
            JSONArray array = new JSONArray(statics.cdnAddressList);
            json.put("cdn_ip", array);
        } catch (Throwable t) {
            PLog.error(t);
            try {
                // Replaces any error_msg already put, so the report carries the failure that cut
                // it short.
                json.put("error_msg", limitErrorMessageLength(t.toString()));
            } catch (JSONException e) {
                PLog.warn(e);
            }
        }
        return json;
    }

    private static String limitErrorMessageLength(String message) {
        // Null passes through unchanged, and strings of 5120 characters or fewer are returned as
        // they are.
        return (message != null && message.length() > MAX_MESSAGE_LENGTH)
                ? message.substring(0, MAX_MESSAGE_LENGTH)
                : message;
    }

}
