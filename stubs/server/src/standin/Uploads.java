/*
 * Stand-in for the upload services: the policy server that hands out upload tokens
 * (strategy.example/upload/policy) and the upload host that speaks the Qiniu protocol the puff
 * uploaders use (form upload; mkblk/bput/mkfile for chunks). Stored files are served at the URL the
 * upload answers.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Issues upload-policy tokens, each signed by sign and tied to one key, and records them in
 * store.uploads. The upload hosts then accept those tokens, either as one form post or as blocks
 * buffered in blocks under a ctx and joined by mkfile. The result goes to store.files, and the
 * file endpoint serves it from there.
 */
final class Uploads {

    static final String POLICY_HOST = "strategy.example";
    static final String UPLOAD_HOST = "up.strategy.example";
    static final String BACKUP_HOST = "upbak.strategy.example";
    static final String FILE_HOST = "files.strategy.example";
    /** The app id the app signs its policy requests with (meitu.PrepareToken). */
    static final String SIGNING_APP_ID = "YOUR_HTTPSIG_APP_ID";
    static final long TOKEN_TTL_SECONDS = 3600;
    static final long SIZE_LIMIT = 20L * 1024 * 1024;

    private final Store store;
    /** chunk context to the bytes of its block received so far */
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();

    private Uploads(Store store) {
        this.store = store;
    }

    static void register(StandIns standIns) {
        Uploads uploads = new Uploads(standIns.store);
        Backend.Handler policy = uploads::policy;
        standIns.backend.register(POLICY_HOST + "/upload/policy", policy);
        standIns.backend.register("strategy-test.example/upload/policy", policy);
        standIns.backend.register(UPLOAD_HOST + "/*", uploads::upload);
        standIns.backend.register(BACKUP_HOST + "/*", uploads::upload);
        standIns.backend.register(FILE_HOST + "/file", uploads::file);
    }

    /** count tokens for the signed-in user, each allowing one key with the requested suffix. */
    private Reply policy(Request request) throws Exception {
        String accessToken = request.header("Access-Token");
        Long owner = accessToken == null ? null : store.tokens.get(accessToken);
        if (owner == null) {
            return Reply.json(401, error("invalid access token"));
        }
        String app = request.param("app", "");
        String type = request.param("type", "");
        String count = request.param("count", "1");
        String suffix = request.param("suffix", "");
        String sig = sign(SIGNING_APP_ID, "upload/policy", new String[]{app, type, count, accessToken, suffix}, request.param("sigTime", ""));
        if (!sig.equals(request.param("sig"))) {
            return Reply.json(403, error("bad signature"));
        }
        JsonArray items = new JsonArray();
        for (int i = 0; i < Math.max(1, Integer.parseInt(count)); i++) {
            String key = app + "/" + type + "/" + UUID.randomUUID().toString().replace("-", "")
                    + (suffix.isEmpty() ? "" : "." + suffix);
            JsonObject policyJson = new JsonObject();
            policyJson.addProperty("scope", app + ":" + key);
            policyJson.addProperty("deadline", System.currentTimeMillis() / 1000 + TOKEN_TTL_SECONDS);
            policyJson.addProperty("fsizeLimit", SIZE_LIMIT);
            String encodedPolicy = Base64.getUrlEncoder().encodeToString(policyJson.toString().getBytes(StandardCharsets.UTF_8));
            String token = "standin:" + sign(SIGNING_APP_ID, key, new String[0], encodedPolicy) + ":" + encodedPolicy;
            store.uploads.put(token, new Store.Row().with("key", key).with("owner", owner).with("state", "issued"));

            JsonObject server = new JsonObject();
            server.addProperty("key", key);
            server.addProperty("token", token);
            server.addProperty("ttl", TOKEN_TTL_SECONDS);
            server.addProperty("url", "http://" + UPLOAD_HOST);
            server.addProperty("backup_url", "http://" + BACKUP_HOST);
            server.addProperty("chunk_size", 262144);
            server.addProperty("connect_timeout", 10);
            server.addProperty("socket_timeout", 30);
            JsonObject item = new JsonObject();
            JsonArray order = new JsonArray();
            order.add("mtyun");
            item.add("order", order);
            item.add("mtyun", server);
            items.add(item);
        }
        return Reply.json(items);
    }

    /** The Qiniu protocol: "/" form upload, "/mkblk/size", "/bput/ctx/offset", "/mkfile/size/...". */
    private Reply upload(Request request) throws Exception {
        String[] parts = request.path.split("/");
        if ("/".equals(request.path) || request.path.isEmpty()) {
            return formUpload(request);
        }
        String token = request.header("Authorization") == null ? null : request.header("Authorization").replaceFirst("^UpToken ", "");
        Store.Row upload = token == null ? null : store.uploads.get(token);
        // The token's deadline is never checked here or in formUpload, so an issued token works
        // for as long as its row exists; Qiniu rejects an upload token once its deadline has
        // passed.
        if (upload == null) {
            return Reply.json(401, error("bad token"));
        }
        byte[] body = request.body;
        switch (parts[1]) {
            case "mkblk": {
                String ctx = UUID.randomUUID().toString().replace("-", "");
                ByteArrayOutputStream block = new ByteArrayOutputStream();
                block.write(body);
                blocks.put(ctx, block);
                // The block size in the mkblk path is ignored, and the reply carries only ctx,
                // crc32 and offset; Qiniu's mkblk reply also carries checksum, host and
                // expired_at.
                return chunkReply(ctx, body, block.size());
            }
            case "bput": {
                ByteArrayOutputStream block = blocks.get(parts[2]);
                if (block == null || block.size() != Long.parseLong(parts[3])) {
                    return Reply.json(701, error("invalid context or offset"));
                }
                block.write(body);
                return chunkReply(parts[2], body, block.size());
            }
            case "mkfile": {
                long size = Long.parseLong(parts[2]);
                String key = upload.getString("key");
                String mimeType = "application/octet-stream";
                for (int i = 3; i + 1 < parts.length; i += 2) {
                    String value = new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8);
                    if ("key".equals(parts[i])) {
                        key = value;
                    } else if ("mimeType".equals(parts[i])) {
                        mimeType = value;
                    }
                }
                if (!key.equals(upload.getString("key"))) {
                    return Reply.json(403, error("key does not match the token"));
                }
                ByteArrayOutputStream file = new ByteArrayOutputStream();
                for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                    ByteArrayOutputStream block = blocks.remove(ctx);
                    if (block == null) {
                        return Reply.json(701, error("invalid context " + ctx));
                    }
                    block.writeTo(file);
                }
                if (file.size() != size) {
                    return Reply.json(400, error("size " + file.size() + " != " + size));
                }
                return stored(token, upload, key, mimeType, file.toByteArray());
            }
            default:
                return Reply.json(404, error("unknown upload path " + request.path));
        }
    }

    private Reply formUpload(Request request) throws Exception {
        String token = request.param("token");
        Store.Row upload = token == null ? null : store.uploads.get(token);
        if (upload == null) {
            return Reply.json(401, error("bad token"));
        }
        String key = request.param("key", upload.getString("key"));
        if (!key.equals(upload.getString("key"))) {
            return Reply.json(403, error("key does not match the token"));
        }
        byte[] data = request.files.get("file");
        if (data == null) {
            return Reply.json(400, error("no file"));
        }
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        if (request.param("crc32") != null && Long.parseLong(request.param("crc32")) != crc32.getValue()) {
            return Reply.json(406, error("crc32 mismatch"));
        }
        return stored(token, upload, key, "application/octet-stream", data);
    }

    private Reply stored(String token, Store.Row upload, String key, String mimeType, byte[] data) throws Exception {
        if (data.length > SIZE_LIMIT) {
            return Reply.json(413, error("file too large"));
        }
        store.files.put(key, data);
        upload.with("state", "stored");
        // The token is removed after one stored file, so a second upload with it gets 401; a Qiniu
        // upload token can be used again until its deadline.
        store.uploads.remove(token);
        StringBuilder etag = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            etag.append(String.format("%02x", b & 0xff));
        }
        JsonObject result = new JsonObject();
        result.addProperty("data", "http://" + FILE_HOST + "/file?key=" + key);
        result.addProperty("type", key.contains("/") ? key.substring(key.indexOf('/') + 1, key.lastIndexOf('/')) : "");
        result.addProperty("storage", "standin");
        result.addProperty("mimeType", mimeType);
        result.addProperty("fsize", String.valueOf(data.length));
        result.addProperty("etag", etag.toString());
        result.addProperty("key", key);
        return Reply.json(result);
    }

    private Reply file(Request request) {
        byte[] data = store.files.get(request.param("key", ""));
        return data == null ? Reply.text(404, "text/plain", "no such file") : Reply.bytes("application/octet-stream", data);
    }

    private static Reply chunkReply(String ctx, byte[] chunk, long offset) {
        CRC32 crc32 = new CRC32();
        crc32.update(chunk);
        JsonObject reply = new JsonObject();
        reply.addProperty("ctx", ctx);
        reply.addProperty("crc32", crc32.getValue());
        reply.addProperty("offset", offset);
        return Reply.json(reply);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("err_msg", message);
        return error;
    }

    /** The signer stand-in's scheme (com.renvozo.secret.SigEntity): hex HMAC-SHA256 of path&values&time keyed with appId. */
    static String sign(String appId, String path, String[] values, String time) {
        StringBuilder message = new StringBuilder(path);
        for (String value : values) {
            message.append('&').append(value == null ? "" : value);
        }
        message.append('&').append(time == null ? "" : time);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appId.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
