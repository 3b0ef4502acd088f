/*
 * Stand-in backend's view of one request from the app: the host it was sent to (Host header; the
 * stand-in proxy serves every *.example host), the path, and its parameters in every form the app
 * sends them: URL query, form fields (application/x-www-form-urlencoded), multipart fields and files
 * (uploads), and the top-level fields of a JSON object body. A name given in several forms keeps the
 * last: query, then body.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;

public final class Request {

    public final String method;
    /** host name the app addressed, without port, lower case */
    public final String host;
    public final String path;
    /** header name (lower case) to its first value */
    public final Map<String, String> headers;
    public final Map<String, String> params;
    /** multipart file part name to its bytes */
    public final Map<String, byte[]> files;
    public final byte[] body;

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        Map<String, String> headerMap = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (!header.getValue().isEmpty()) {
                headerMap.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
            }
        }
        headers = Collections.unmodifiableMap(headerMap);
        URI uri = exchange.getRequestURI();
        String hostHeader = headerMap.get("host");
        if (hostHeader == null) {
            hostHeader = uri.getHost() == null ? "" : uri.getHost();
        }
        host = hostHeader.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        path = uri.getRawPath() == null ? "/" : decode(uri.getRawPath());
        body = readAll(exchange.getRequestBody());
        Map<String, String> paramMap = new LinkedHashMap<>();
        Map<String, byte[]> fileMap = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), paramMap);
        String type = headerMap.get("content-type");
        type = type == null ? "" : type;
        String lowerType = type.toLowerCase(Locale.ROOT);
        if (lowerType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), paramMap);
        } else if (lowerType.startsWith("multipart/form-data")) {
            parseMultipart(type, paramMap, fileMap);
        } else if (lowerType.contains("json") || (body.length > 0 && body[0] == '{')) {
            JsonElement json = json();
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                    JsonElement value = field.getValue();
                    paramMap.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        params = Collections.unmodifiableMap(paramMap);
        files = Collections.unmodifiableMap(fileMap);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public long longParam(String name, long fallback) {
        String value = params.get(name);
        try {
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    /** The token the app signs in with: header Access-Token (live.common's CommonParams), else param access_token. */
    public String accessToken() {
        String token = header("Access-Token");
        return token == null || token.isEmpty() ? param("access_token") : token;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** The body as JSON, or null when it isn't JSON. */
    public JsonElement json() {
        try {
            return body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The body as a JSON object (empty when it isn't one). */
    public JsonObject jsonObject() {
        JsonElement json = json();
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    @Override
    public String toString() {
        return method + " " + host + path + " " + params.keySet();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(decode(name), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** Splits a multipart/form-data body: parts with a filename are files, the others fields. */
    private void parseMultipart(String type, Map<String, String> fields, Map<String, byte[]> fileParts) {
        int at = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                return;
            }
            headerStart += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String partHeaders = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2);
            byte[] content = Arrays.copyOfRange(body, contentStart, contentEnd);
            String name = attribute(partHeaders, "name");
            if (name != null) {
                if (attribute(partHeaders, "filename") != null) {
                    fileParts.put(name, content);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String partHeaders, String name) {
        Matcher matcher = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(partHeaders);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
