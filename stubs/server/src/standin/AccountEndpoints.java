/*
 * Stand-in for the sign-in server (the account SDK's *.account.example hosts): it sends (records)
 * an SMS code for a phone number, signs in with that code (registering a new number) or with the
 * user's password, and issues access and refresh tokens that the other stand-ins then honour; it
 * refreshes, grants to another client and revokes them, binds phones and records the SDK's events.
 * Its account pages' entry also stands in for the identity page: a face verification order it signs
 * for the user (FaceCompare checks it) and, once the user's row is verified, the notice for the app.
 * Replies use the SDK's {"meta", "response"} envelope.
 */
package standin;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountEndpoints {
    /** Meta codes the SDK reads. */
    static final int CODE_BAD_REQUEST = 10001;
    static final int CODE_NOT_SIGNED_IN = 10110;
    static final int CODE_REFRESH_TOKEN_INVALID = 10109;
    static final int CODE_TOKEN_REVOKED = 10111;
    static final int CODE_VERIFY_CODE_WRONG = 20162;
    static final int CODE_PASSWORD_NOT_SET = 21304;
    static final int CODE_PASSWORD_WRONG = 21402;
    static final int CODE_EMAIL_PASSWORD_WRONG = 21403;
    static final int CODE_PHONE_TAKEN = 21305;
    static final int CODE_UNKNOWN_GRANT = 20001;
    /** the app's id in the account system (VoiceConstants.appId), the code of the identity page's notice */
    static final long APP_ID = 1189857445L;

    private static final long TOKEN_LIFE = 30L * 24 * 3600;
    private static final long REFRESH_LIFE = 90L * 24 * 3600;
    private static final long REFRESH_AFTER = 7L * 24 * 3600;
    private static final Map<Store, AccountEndpoints> byStore = new ConcurrentHashMap<>();

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** "cc:phone" to the code last sent to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** refresh token to user id */
    private final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    /** refresh tokens whose user signed out or refreshed them */
    private final Map<String, Boolean> revokedRefreshTokens = new ConcurrentHashMap<>();
    /** face verification order number to its user's id */
    private final Map<String, Long> orders = new ConcurrentHashMap<>();
    /** statistics events received: category, action, label */
    public final List<String> events = new CopyOnWriteArrayList<>();

    private AccountEndpoints(Store store) {
        this.store = store;
    }

    static void register(Backend backend, Store store) {
        AccountEndpoints account = new AccountEndpoints(store);
        byStore.put(store, account);
        backend.register("/common/login_verify_code.json", account::sendCode);
        backend.register("/common/text_verify_code.json", account::sendCode);
        backend.register("/common/is_phone_registered.json", request -> Reply.account(Reply.OK, "",
                one("is_registered", account.userByPhone(request.param("phone_cc", "86"), request.param("phone")) == null ? 0 : 1)));
        backend.register("/common/is_password_strong.json", request -> Reply.account(Reply.OK, "",
                one("is_strong", isStrong(request.param("password", "")) ? 1 : 0)));
        backend.register("/oauth/access_token.json", account::accessToken);
        backend.register("/oauth/refresh_token.json", account::refreshToken);
        backend.register("/oauth/grant_by_client.json", account::grant);
        backend.register("/users/logout.json", account::logout);
        backend.register("/account/bind_phone.json", account::bindPhone);
        backend.register("/init.json", request -> store.userOf(request.accessToken()) == null
                ? Reply.account(CODE_NOT_SIGNED_IN, "not signed in", null) : Reply.account(Reply.OK, "", new LinkedHashMap<>()));
        backend.register("/MTAccountWebUI/index.html", account::accountPage);
        FaceCompare.register(backend, store);
        backend.register("/statistics/event.json", request -> {
            account.events.add(request.param("category") + "/" + request.param("action") + "/" + request.param("label"));
            return Reply.account(Reply.OK, "", new LinkedHashMap<>());
        });
    }

    /** The account stand-in of these servers. */
    public static AccountEndpoints of(StandIns standIns) {
        return byStore.get(standIns.store);
    }

    /** The code last sent to the number, or null. */
    public String codeSentTo(String phoneCc, String phone) {
        return codes.get(phoneCc + ":" + phone);
    }

    /** A user with a phone and password, as if registered earlier. */
    public Store.Row addUser(String phoneCc, String phone, String password, String email) {
        long id = store.nextId();
        Store.Row user = new Store.Row().with("id", id).with("screen_name", "user" + id).with("avatar", "")
                .with("phone_cc", Long.parseLong(phoneCc)).with("phone", phone).with("password", password).with("email", email);
        store.users.put(id, user);
        return user;
    }

    private Reply sendCode(Request request) {
        String cc = request.param("phone_cc", "86");
        String phone = request.param("phone");
        if (phone == null || phone.isEmpty() || !cc.matches("\\d+")) {
            return Reply.account(CODE_BAD_REQUEST, "phone required", null);
        }
        codes.put(cc + ":" + phone, String.format("%06d", random.nextInt(1000000)));
        return Reply.account(Reply.OK, "", new LinkedHashMap<>());
    }

    private Reply accessToken(Request request) {
        String grant = request.param("grant_type", "");
        String cc = request.param("phone_cc", "86");
        String phone = request.param("phone");
        switch (grant) {
            case "phone_login_by_login_verify_code": {
                String code = request.param("verify_code");
                String sent = codes.get(cc + ":" + phone);
                if (sent == null || !sent.equals(code)) {
                    return Reply.account(CODE_VERIFY_CODE_WRONG, "wrong verification code", null);
                }
                codes.remove(cc + ":" + phone);
                Store.Row user = userByPhone(cc, phone);
                boolean registered = user == null;
                if (registered) {
                    user = addUser(cc, phone, null, null);
                }
                return Reply.account(Reply.OK, "", login(user, registered));
            }
            case "phone": {
                Store.Row user = userByPhone(cc, phone);
                if (user != null && user.getString("password") == null) {
                    return Reply.account(CODE_PASSWORD_NOT_SET, "no password set for this number, sign in with an SMS code", null);
                }
                if (user == null || !user.getString("password").equals(request.param("password"))) {
                    return Reply.account(CODE_PASSWORD_WRONG, "wrong phone number or password", null);
                }
                return Reply.account(Reply.OK, "", login(user, false));
            }
            case "email": {
                Store.Row user = null;
                for (Store.Row candidate : store.users.values()) {
                    if (request.param("email", "").equalsIgnoreCase(candidate.getString("email"))) {
                        user = candidate;
                    }
                }
                if (user == null || user.getString("password") == null || !user.getString("password").equals(request.param("password"))) {
                    return Reply.account(CODE_EMAIL_PASSWORD_WRONG, "wrong email or password", null);
                }
                return Reply.account(Reply.OK, "", login(user, false));
            }
            default:
                // Carrier and third-party tokens can only be checked by their own servers.
                return Reply.account(CODE_UNKNOWN_GRANT, "sign-in with " + grant + " is not accepted here", null);
        }
    }

    private Reply refreshToken(Request request) {
        String refresh = request.param("refresh_token");
        Long userId = refresh == null ? null : refreshTokens.get(refresh);
        if (userId == null) {
            boolean revoked = refresh != null && revokedRefreshTokens.containsKey(refresh);
            return revoked ? Reply.account(CODE_TOKEN_REVOKED, "token revoked, sign in again", null)
                    : Reply.account(CODE_REFRESH_TOKEN_INVALID, "refresh token invalid", null);
        }
        revoke(request.accessToken(), refresh);
        return Reply.account(Reply.OK, "", tokens(userId));
    }

    private Reply grant(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return Reply.account(CODE_NOT_SIGNED_IN, "not signed in", null);
        }
        return Reply.account(Reply.OK, "", tokens(user.getLong("id")));
    }

    private Reply logout(Request request) {
        String token = request.accessToken();
        Long userId = token == null ? null : store.tokens.get(token);
        if (userId == null) {
            return Reply.account(CODE_NOT_SIGNED_IN, "not signed in", null);
        }
        store.tokens.remove(token);
        for (Map.Entry<String, Long> refresh : refreshTokens.entrySet()) {
            if (refresh.getValue().equals(userId)) {
                revoke(null, refresh.getKey());
            }
        }
        return Reply.account(Reply.OK, "", new LinkedHashMap<>());
    }

    private Reply bindPhone(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return Reply.account(CODE_NOT_SIGNED_IN, "not signed in", null);
        }
        String cc = request.param("phone_cc", "86");
        String phone = request.param("phone");
        String sent = codes.get(cc + ":" + phone);
        if (sent == null || !sent.equals(request.param("verify_code"))) {
            return Reply.account(CODE_VERIFY_CODE_WRONG, "wrong verification code", null);
        }
        Store.Row owner = userByPhone(cc, phone);
        if (owner != null && owner != user) {
            return Reply.account(CODE_PHONE_TAKEN, "this number belongs to another account", null);
        }
        codes.remove(cc + ":" + phone);
        user.with("phone_cc", Long.parseLong(cc)).with("phone", phone);
        return Reply.account(Reply.OK, "", one("user", publicUser(user)));
    }

    /**
     * The account web pages' entry: who is signed in (by the Access-Token the SDK's page sends, or
     * the face verification order_no of its reload link) and links that send the SDK's commands; the
     * pages' routes (after "#") are the page's own. The identity page's part: when the user's row
     * isn't verified, it says so, with a link that starts a face verification (openWZCert, the login
     * JSON of an order signed for the user) and one that loads the page again; once verified, a link
     * that sends the notice for the app (its app id, type webank).
     */
    private Reply accountPage(Request request) {
        Long ordered = request.param("order_no") == null ? null : orders.get(request.param("order_no"));
        Store.Row user = ordered == null ? store.userOf(request.accessToken()) : store.users.get(ordered);
        String who = user == null ? "Not signed in" : "Signed in as " + escape(user.getString("screen_name"))
                + (user.getString("phone") == null ? "" : " (" + escape(user.getString("phone")) + ")");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Account</title></head><body>"
                + "<p id=\"user\">" + who + "</p>"
                + (user == null ? "<a href=\"mtcommand://login\">Sign in</a>"
                : "<a href=\"mtcommand://bindPhone?from=account\">Bind phone</a>" + identity(user, request.host))
                + "</body></html>";
        return Reply.text(200, "text/html", html);
    }

    private String identity(Store.Row user, String host) {
        if (Boolean.TRUE.equals(user.get("real_name_verified"))) {
            return "<p id=\"identity\">Real name verified</p><a href=\"mtcommand://notice?code=" + APP_ID
                    + "&data=" + encode("{\"type\":\"webank\"}") + "\">Back to the app</a>";
        }
        String orderNo = FaceCompare.nonce();
        orders.put(orderNo, user.getLong("id"));
        return "<p id=\"identity\">Real name not verified</p>"
                + "<a href=\"mtcommand://openWZCert?data=" + encode(Reply.GSON.toJson(FaceCompare.order(user, orderNo))) + "\">Verify with face</a>"
                + "<a href=\"https://" + host + "/MTAccountWebUI/index.html?order_no=" + orderNo
                + "#/client/dispatch?action=identity_auth\">Refresh</a>";
    }

    static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Store.Row userByPhone(String cc, String phone) {
        for (Store.Row user : store.users.values()) {
            if (phone != null && phone.equals(user.getString("phone")) && cc.equals(user.getString("phone_cc"))) {
                return user;
            }
        }
        return null;
    }

    private void revoke(String accessToken, String refreshToken) {
        if (accessToken != null) {
            store.tokens.remove(accessToken);
        }
        if (refreshToken != null && refreshTokens.remove(refreshToken) != null) {
            revokedRefreshTokens.put(refreshToken, true);
        }
    }

    private Map<String, Object> tokens(long userId) {
        long now = System.currentTimeMillis() / 1000;
        String refresh = store.newToken(userId);
        store.tokens.remove(refresh);
        refreshTokens.put(refresh, userId);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("access_token", store.newToken(userId));
        response.put("expires_at", now + TOKEN_LIFE);
        response.put("refresh_token", refresh);
        response.put("refresh_expires_at", now + REFRESH_LIFE);
        response.put("refresh_time", now + REFRESH_AFTER);
        return response;
    }

    private Map<String, Object> login(Store.Row user, boolean registered) {
        Map<String, Object> response = tokens(user.getLong("id"));
        response.put("uid", user.getLong("id"));
        response.put("register_process", registered);
        response.put("need_phone", user.getString("phone") == null);
        response.put("user", publicUser(user));
        return response;
    }

    private static Map<String, Object> publicUser(Store.Row user) {
        Map<String, Object> shown = new LinkedHashMap<>(user);
        shown.remove("password");
        return shown;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    /** 8 or more characters mixing letters and digits. */
    private static boolean isStrong(String password) {
        return password.length() >= 8 && password.matches(".*\\d.*") && password.matches(".*[A-Za-z].*");
    }
}
