/*
 * The stand-in servers' console: the servers' own acts that no user can do in the app, one line
 * each, run against the servers' store and endpoints. StandIns.main reads them from standard input;
 * another JVM sends them through the stand-in proxy to http://standin.example/console (ask), which
 * the backend answers with run. A user is named by the phone (+86) it signed up with.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Console {

    /** The host whose /console path runs a console line (form field "line"). */
    static final String HOST = "standin.example";
    static final String USAGE = "usage: sms PHONE | version ID TYPE(1 optional, 2 forced) TEXT | sysmsg PHONE TEXT"
            + " | coins PHONE N | expire PHONE | push PHONE TITLE URI | password PHONE TEXT";

    private Console() {
    }

    /** Runs one console line on these servers; what it answers. */
    public static synchronized String run(StandIns servers, String line) {
        String[] words = line.trim().split("\\s+", 4);
        Store store = servers.store;
        switch (words[0]) {
            case "sms": {
                if (words.length != 2) {
                    break;
                }
                String code = AccountEndpoints.of(servers).codeSentTo("86", words[1]);
                return code == null ? "none" : code;
            }
            case "version": {
                if (words.length != 4 || !words[2].matches("[12]")) {
                    break;
                }
                AppEndpoints.of(servers).publishVersion(words[1], words[2], "Version " + words[1], words[3],
                        "https://h5.app.example/yupa/download?name=yupa-" + words[1] + ".apk");
                return "published version " + words[1] + ("2".equals(words[2]) ? " (forced)" : " (optional)");
            }
            case "sysmsg": {
                words = line.trim().split("\\s+", 3);
                if (words.length != 3) {
                    break;
                }
                Store.Row user = userByPhone(store, words[1]);
                if (user == null) {
                    return noUser(words[1]);
                }
                long id = store.nextId();
                Store.listOf(store.messages, user.getLong("id")).add(new Store.Row().with("id", id).with("type", "system")
                        .with("uid", user.getLong("id")).with("send_uid", systemSender(store).getLong("id"))
                        .with("content", words[2]).with("created_time", System.currentTimeMillis() / 1000).with("read", 0));
                return "system message " + id + " sent to user " + user.getLong("id");
            }
            case "coins": {
                if (words.length != 3 || !words[2].matches("\\d{1,15}")) {
                    break;
                }
                Store.Row user = userByPhone(store, words[1]);
                if (user == null) {
                    return noUser(words[1]);
                }
                long balance;
                synchronized (store.coins) {
                    balance = store.coins.getOrDefault(user.getLong("id"), 0L) + Long.parseLong(words[2]);
                    store.coins.put(user.getLong("id"), balance);
                }
                return "user " + user.getLong("id") + " has " + balance + " coins";
            }
            case "expire": {
                if (words.length != 2) {
                    break;
                }
                Store.Row user = userByPhone(store, words[1]);
                if (user == null) {
                    return noUser(words[1]);
                }
                // The access tokens end; the sign-in stand-in keeps the refresh tokens, as a server does.
                int ended = 0;
                for (Map.Entry<String, Long> token : store.tokens.entrySet()) {
                    if (token.getValue() == user.getLong("id") && store.expireToken(token.getKey(), token.getValue())) {
                        ended++;
                    }
                }
                return "ended " + ended + " token(s) of user " + user.getLong("id");
            }
            case "password": {
                words = line.trim().split("\\s+", 3);
                if (words.length != 3) {
                    break;
                }
                Store.Row user = userByPhone(store, words[1]);
                if (user == null) {
                    return noUser(words[1]);
                }
                // what the sign-in server checks a phone and password sign-in against
                user.with("password", words[2]);
                return "password set for user " + user.getLong("id");
            }
            case "push": {
                words = line.trim().split("\\s+", 3);
                int uriAt = words.length == 3 ? words[2].lastIndexOf(' ') : -1;
                if (uriAt < 0) {
                    break;
                }
                Store.Row user = userByPhone(store, words[1]);
                if (user == null) {
                    return noUser(words[1]);
                }
                PushEndpoints push = PushEndpoints.of(servers);
                List<String> clients = push.clientsOf(user.getLong("id"));
                if (clients.isEmpty()) {
                    return "no device of user " + user.getLong("id") + " is bound for push";
                }
                Map<String, Object> payload = new LinkedHashMap<>();
                payload.put("id", String.valueOf(store.nextId()));
                payload.put("title", words[2].substring(0, uriAt).trim());
                payload.put("desc", "");
                payload.put("uri", words[2].substring(uriAt + 1));
                payload.put("extra", "");
                for (String client : clients) {
                    push.send(client, UUID.randomUUID().toString(), Reply.GSON.toJson(payload));
                }
                return "push " + payload.get("id") + " sent to " + clients.size() + " device(s) of user " + user.getLong("id");
            }
            default:
                break;
        }
        return USAGE;
    }

    /** Runs one console line on the servers behind the stand-in proxy at address (host:port); what they answer. */
    public static String ask(String address, String line) throws IOException {
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            throw new IllegalArgumentException("the stand-in address must be host:port, not " + address);
        }
        java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))));
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + HOST + "/console").openConnection(proxy);
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("line=" + URLEncoder.encode(line, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream body = status == 200 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (body != null) {
                try (InputStream in = body) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        answer.write(buffer, 0, n);
                    }
                }
            }
            String text = new String(answer.toByteArray(), StandardCharsets.UTF_8);
            if (status != 200) {
                throw new IOException("the stand-in servers at " + address + " answered " + status + ": " + text);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    /** The user signed up with +86 phone, as the sign-in stand-in keeps it, or null. */
    private static Store.Row userByPhone(Store store, String phone) {
        for (Store.Row user : store.users.values()) {
            if (phone.equals(user.getString("phone")) && "86".equals(user.getString("phone_cc"))) {
                return user;
            }
        }
        return null;
    }

    private static String noUser(String phone) {
        return "no user with phone +86 " + phone;
    }

    /** The servers' own account that system messages come from (made on first use). */
    private static Store.Row systemSender(Store store) {
        for (Store.Row user : store.users.values()) {
            if (Boolean.TRUE.equals(user.get("system"))) {
                return user;
            }
        }
        long id = store.nextId();
        Store.Row sender = new Store.Row().with("id", id).with("screen_name", "System").with("avatar", "").with("system", true);
        store.users.put(id, sender);
        return sender;
    }
}
