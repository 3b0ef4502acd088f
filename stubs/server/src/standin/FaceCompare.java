/*
 * Stand-in for WeBank's face verification service (faceid.webank.example), which the face SDK
 * stand-in (com.webank.facelight) asks: an order is one the account stand-in's identity page
 * issued and signed (sign(), the signer stand-in's scheme: hex HMAC-SHA256 keyed with the app id of
 * "facelight/order&orderNo&userId&version&nonce"); POST /api/server/login checks it (code "0", or
 * 66660004 for a bad order); POST /api/server/compare checks it again, records real_name_verified
 * true on the order's user and answers the verification's sign, live rate and similarity.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;


final class FaceCompare {
    static final String HOST = "faceid.webank.example";
    /** the app id of this app's orders, which signs them */
    static final String APP_ID = "YOUR_WEBANK_APP_ID";
    static final String BAD_ORDER = "66660004";

    private static final SecureRandom random = new SecureRandom();

    private FaceCompare() {
    }

    static void register(Backend backend, Store store) {
        backend.register(HOST + "/api/server/login", request -> orderUser(request, store) == null
                ? answer(BAD_ORDER, "the order's signature does not check out", null) : answer("0", "ok", null));
        backend.register(HOST + "/api/server/compare", request -> {
            Store.Row user = orderUser(request, store);
            if (user == null) {
                return answer(BAD_ORDER, "the order's signature does not check out", null);
            }
            user.with("real_name_verified", true);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderNo", request.param("order_no"));
            result.put("sign", sign("facelight/result", new String[]{request.param("order_no"), request.param("user_id")}, nonce()));
            result.put("liveRate", String.valueOf(90 + random.nextInt(10)));
            result.put("similarity", String.format(java.util.Locale.ROOT, "%.2f", 80 + random.nextDouble() * 20));
            return answer("0", "ok", result);
        });
    }

    /** The signed order of a user: the login JSON that FaceVerifyHelper reads. */
    static Map<String, Object> order(Store.Row user, String orderNo) {
        String userId = String.valueOf(user.getLong("id"));
        String nonce = nonce();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("userName", user.getString("screen_name"));
        order.put("idType", "01");
        order.put("idNo", userId);
        order.put("agreementNo", orderNo);
        order.put("openApiAppId", APP_ID);
        order.put("openApiAppVersion", "1.0.0");
        order.put("openApiNonce", nonce);
        order.put("openApiUserId", userId);
        order.put("openApiSign", sign("facelight/order", new String[]{orderNo, userId, "1.0.0"}, nonce));
        return order;
    }

    static String nonce() {
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            nonce.append(Character.forDigit(random.nextInt(36), 36));
        }
        return nonce.toString();
    }

    /** The order's user when its signature checks out, else null. */
    private static Store.Row orderUser(Request request, Store store) {
        String sign = sign("facelight/order", new String[]{request.param("order_no"), request.param("user_id"), request.param("version")},
                request.param("nonce"));
        if (!APP_ID.equals(request.param("app_id"))
                || !MessageDigest.isEqual(sign.getBytes(StandardCharsets.UTF_8), request.param("sign", "").getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        try {
            return store.users.get(Long.parseLong(request.param("user_id")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The signer stand-in's scheme (com.renvozo.secret.SigEntity), keyed with the app id. */
    private static String sign(String path, String[] values, String time) {
        return Uploads.sign(APP_ID, path, values, time);
    }

    private static Reply answer(String code, String msg, Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        if (result != null) {
            body.put("result", result);
        }
        return Reply.json(body);
    }
}
