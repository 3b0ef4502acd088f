/*
 * Fetches upload tokens from the strategy server for the token step of the upload chain.
 * requestTokens builds query parameters from the call's bean, signs them, sends a GET through
 * requestStrategy and turns the JSON array reply into one TokenCache.TokenItem per element. Each
 * element lists server types in its order array, and each matching sub-object becomes a Puff.Token
 * with its own server URLs, chunk size, timeouts and absolute expiry time. The access token from
 * the bean's option extras is used twice: as the Access-Token header and as one of the signed
 * values.
 */
package com.renvozo.puff.meitu;

import com.renvozo.puff.Puff;
import com.renvozo.puff.PuffBean;
import com.renvozo.puff.PuffCall;
import com.renvozo.puff.PuffConfig;
import com.renvozo.puff.error.HttpException;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.token.TokenCache;
import com.renvozo.secret.SigEntity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrepareToken extends com.renvozo.puff.interceptor.PrepareToken {


    /**
     * The test host is chosen when the config's isTestServer is set, and the formal host
     * otherwise.
     */
    private static final String HOST_FORMAL = "https://strategy.example/";
    private static final String HOST_TEST = "http://strategy-test.example/";

    private static final String TOKEN_PATH = "upload/policy";
    private static final String HTTPSIG_APPID = "YOUR_HTTPSIG_APP_ID";

    @Override
    protected List<TokenCache.TokenItem> requestTokens(PuffCall call, int count) throws Exception {
        // requestStrategy returns the body only for HTTP 200 without err_msg and throws otherwise,
        // so parsing runs only on a reply the server accepted.
        String response = requestStrategy(getTokenParams(call, count), call);
        ArrayList<TokenCache.TokenItem> list = new ArrayList<TokenCache.TokenItem>();
        try {
            JSONArray respBody = new JSONArray(response);
            for (int i = 0; i < respBody.length(); i++) {
                JSONObject body = respBody.getJSONObject(i);
                JSONArray order = body.optJSONArray("order");
                // Elements without an order array are skipped, so the list can hold fewer items
                // than the reply has elements, or none at all.
                if (order == null) {
                    continue;
                }
                ArrayList<Puff.Token> tokenList = new ArrayList<Puff.Token>();
                for (int j = 0; j < order.length(); j++) {
                    String serverType = order.optString(j);
                    JSONObject bodySub = body.optJSONObject(serverType);
                    // A server type named in order but lacking its own object is skipped, so a
                    // TokenItem can end up with no tokens.
                    if (bodySub == null) {
                        continue;
                    }
                    Puff.Token token = new Puff.Token();
                    // getString, getLong and getInt throw when a field is missing or mistyped,
                    // which aborts the whole parse through the catch below.
                    token.key = bodySub.getString("key");
                    token.token = bodySub.getString("token");
                    long ttl = bodySub.getLong("ttl");
                    // ttl is in seconds: a ttl of 3600 sets expiry 3,600,000 ms after the current
                    // time.
                    token.expireTimeMillis = System.currentTimeMillis() + 1000L * ttl;
                    String url = bodySub.getString("url");
                    String backupUrl = bodySub.getString("backup_url");
                    Puff.Server server = new Puff.Server(serverType, url, backupUrl);
                    int chunkSize = bodySub.getInt("chunk_size");
                    server.setSize(chunkSize, PuffConfig.Constant.DEFAULT_THRESHOLD_SIZE);
                    // Timeouts arrive in seconds and are stored in milliseconds, so a
                    // connect_timeout of 10 becomes 10000.
                    server.setTimeout(bodySub.getLong("connect_timeout") * 1000L,
                            bodySub.getLong("socket_timeout") * 1000L);
                    token.server = server;
                    tokenList.add(token);
                }
                // Tokens keep the order of the order array.
                Puff.Token[] tokens = tokenList.toArray(new Puff.Token[tokenList.size()]);
                PLog.debug("请求得到 token : %s", Arrays.toString(tokens));
                list.add(new TokenCache.TokenItem(tokens));
            }
        } catch (Throwable e) {
            PLog.error(e);
            throw e;
        }
        PLog.debug("请求获得token 数量: %d", list.size());
        return list;
    }

    protected HashMap<String, String> getTokenParams(PuffCall call, int count) {
        PuffBean bean = call.getPuffBean();
        // Insertion order fixes the query string as app, type, count, suffix, then the three
        // signature fields.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("app", bean.getModule());
        params.put("type", bean.getPuffFileType().getTag());
        params.put("count", String.valueOf(count));
        String suffix = bean.getFileSuffix();
        // A null suffix becomes "" because URLEncoder.encode throws on null values when the query
        // is built.
        params.put("suffix", suffix == null ? "" : suffix);
        // Signing must come after the four values above are in place, since appendHttpSig reads
        // them back from the map.
        appendHttpSig(TOKEN_PATH, params, call);
        return params;
    }

    private Proxy getRequestProxy(String url, PuffConfig config) {
        Proxy p = Proxy.NO_PROXY;
        // The first proxy the default selector returns for this URL is used, and NO_PROXY when it
        // returns none.
        List<Proxy> proxyList = ProxySelector.getDefault().select(URI.create(url));
        if (proxyList != null && proxyList.size() > 0) {
            p = proxyList.get(0);
        }
        return p;
    }

    protected String requestStrategy(final Map<String, String> params, PuffCall call) throws Exception {
        PuffConfig config = call.getPuffConfig();
        String accessToken = (String) call.getPuffBean().getPuffOption().getExtra("accessToken");
        String requestUrl = null;

        HttpURLConnection conn = null;
        BufferedReader reader = null;
        InputStream is = null;
        try {
            StringBuilder sb = new StringBuilder(config.isTestServer ? HOST_TEST : HOST_FORMAL);
            sb.append(TOKEN_PATH);
            if (params != null && !params.isEmpty()) {
                sb.append("?");
                Set<Map.Entry<String, String>> set = params.entrySet();
                for (Map.Entry<String, String> p : set) {
                    // Only values are UTF-8 encoded; keys are appended raw.
                    sb.append(p.getKey() + "=" + URLEncoder.encode(p.getValue(), "utf-8"));
                    sb.append("&");
                }
                // Drops the trailing "&": "app=a&type=b&" becomes "app=a&type=b".
                sb.deleteCharAt(sb.length() - 1);
            }
            requestUrl = sb.toString();
            PLog.debug("strategy url : %s", requestUrl);
            URL url = new URL(requestUrl);
            Proxy p = getRequestProxy(requestUrl, config);
            conn = (HttpURLConnection) url.openConnection(p);
            conn.setRequestMethod("GET");
            conn.addRequestProperty("Access-Token", accessToken);
            // The long timeouts are narrowed to int for HttpURLConnection.
            conn.setConnectTimeout((int) config.tokenConnectTimeoutMillis);
            conn.setReadTimeout((int) config.tokenReadTimeoutMillis);
            conn.setDoOutput(false);
            conn.connect();

            try {
                is = conn.getInputStream();
            } catch (Throwable t) {
                PLog.debug("请求token 的时候发生读取流异常! error: %s", t.toString());
                is = conn.getErrorStream();
                if (is == null) {
                    throw t;
                }
            }
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line breaks, so a multi-line body is joined without newlines.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String responseText = builder.toString();
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                // A 200 reply counts as a token error when err_msg appears anywhere in its text.
                if (responseText.contains("err_msg")) {
                    throw new HttpException(requestUrl, PuffError.TOKEN_RESPONSE_ERROR, responseText);
                }
            } else {
                PLog.warn("Puff token response code: " + responseCode);
                throw new HttpException(requestUrl, responseCode, responseText);
            }
            return responseText;
        } catch (Throwable t) {
            PLog.debug(t);
            // Throwables that PuffError maps to the default code, such as network failures, are
            // wrapped as a NETWORK_ERROR HttpException. Any other throwable, including the
            // HttpExceptions above, is rethrown as is. requestUrl is still null if the failure
            // came before the URL was built.
            if (PuffError.statusCodeByThrowable(t) == PuffError.DEFAULT_ERROR) {
                throw new HttpException(requestUrl, PuffError.NETWORK_ERROR, t.toString());
            } else {
                throw t;
            }
        } finally {
            try {
                // Closing the reader also closes the stream under it, and failures while closing
                // are only logged so they never replace the result or the original exception.
                if (reader != null) {
                    reader.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Throwable t) {
                PLog.error(t);
            }
        }
    }

    protected void appendHttpSig(String path, Map<String, String> params, PuffCall call) {
        Object token = call.getPuffBean().getPuffOption().getExtra("accessToken");
        // String.valueOf turns a missing token into the text "null", which is then signed.
        String accessToken = String.valueOf(token);
        SigEntity o = SigEntity.generatorSig(path, new String[]{
                params.get("app"), params.get("type"), params.get("count"), accessToken, params.get("suffix")}, HTTPSIG_APPID);
        // The signature fields are added after signing, so they are not among the signed values
        // and end up last in the query.
        params.put("sig", o.sig);
        params.put("sigTime", o.sigTime);
        params.put("sigVersion", o.sigVersion);
    }

}
