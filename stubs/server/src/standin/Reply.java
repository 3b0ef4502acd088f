/*
 * Stand-in backend's answer to one request: HTTP status, content type and body, with the response
 * envelopes that the app's beans and ResponseCode rules read:
 * - envelope(): {"code", "msg", "data"}: voicelive and yupa API (BaseResponse, BaseListResponse;
 *   yupa's ResponseCode SUCCESS is YUPA_SUCCESS), live.common (SUCCESS is LIVE_SUCCESS);
 * - account(): {"meta": {"code", "msg", "error", "sid"}, "response"}: the account SDK's beans
 *   (meta code 0 is success; a failure carries an error text);
 * - im(): {"errcode", "data"}: the IM route gateway;
 * - json(): any other body, as the MQTT route's flat {"error_code", "ip_list", ...}.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    /** yupa.data.http.ResponseCode.SUCCESS */
    public static final int YUPA_SUCCESS = 100000;
    /** live.common.http.ResponseCode.SUCCESS */
    public static final int LIVE_SUCCESS = 200;
    /** the account SDK's meta code for success; also IM_SUCCESS, errcode and error_code 0 */
    public static final int OK = 0;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    /** further response headers, set with {@link #withHeader} */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the object (rows, maps, lists, beans) as JSON. */
    public static Reply json(Object value) {
        return json(200, value);
    }

    /** This reply with the response header name: value besides. */
    public Reply withHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(int status, String contentType, String text) {
        return new Reply(status, contentType + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data);
    }

    /** {"code": code, "msg": msg, "data": data}; data null is left out. */
    public static Reply envelope(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        if (data != null) {
            body.put("data", data);
        }
        return json(body);
    }

    /** {"meta": {"code", "msg", "error", "sid"}, "response": response}; a failure has an error text. */
    public static Reply account(int code, String msg, Object response) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("code", code);
        meta.put("msg", msg == null ? "" : msg);
        meta.put("error", code == OK ? "" : msg == null ? "error " + code : msg);
        meta.put("sid", Long.toHexString(System.nanoTime()));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("meta", meta);
        if (response != null) {
            body.put("response", response);
        }
        return json(body);
    }

    /** {"errcode": errcode, "data": data} */
    public static Reply im(int errcode, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errcode", errcode);
        if (data != null) {
            body.put("data", data);
        }
        return json(body);
    }
}
