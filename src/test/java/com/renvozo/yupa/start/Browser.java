/*
 * Finds the visible web views under a screen's root view and loads, once each, what Robolectric's
 * shadow recorded as their last inline data or URL. Each loaded page is parsed with regular
 * expressions into a title, lines of text and links, and stored per view in pages, which describe
 * and tap read. That means settled must run after a load before describe or tap can see its page.
 * Navigation only records a new URL on the view and clears seen for it, so the next settled does
 * the actual load.
 */
package com.renvozo.yupa.start;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command's plain stand-in for a web view's renderer (Robolectric's WebView loads nothing):
 * each URL a web view on the screen in front loads is fetched through the same servers (the JVM's
 * proxy setting reaches the stand-ins) unless the client's shouldInterceptRequest answers it, with
 * the client's page callbacks and the title a renderer gives; pages given inline (loadData,
 * loadDataWithBaseURL) are shown as given; its title, text and links are kept for show, and a link
 * is followed as a click in the page would (the WebViewClient first, then a load). javascript: URLs
 * are printed, not run.
 */
final class Browser {

    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    /**
     * Groups 1 to 3 hold a double-quoted, single-quoted or bare href, and group 4 holds the link's
     * inner HTML; for example, href='a.html' lands in group 2.
     */
    private static final Pattern LINK = Pattern.compile("(?is)<a\\s[^>]*?href\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))[^>]*>(.*?)</a>");
    /**
     * The backreference makes a block end only at a closing tag with the same name, and the lazy
     * match stops at the first such tag.
     */
    private static final Pattern HIDDEN = Pattern.compile("(?is)<(script|style|head|template)[^>]*>.*?</\\1>");
    /**
     * Both opening and closing block tags, including self-closing ones like <br/>, become line
     * breaks.
     */
    private static final Pattern BREAK = Pattern.compile("(?i)<(br|/p|/div|/li|/h[1-6]|/tr|/a|p|div|li|h[1-6]|tr)(\\s[^>]*)?/?>");
    private static final Pattern TAG = Pattern.compile("(?s)<[^>]*>");

    /** A loaded page: where it came from, its title, its lines of text and its links (href, text). */
    private static final class Page {
        String url;
        String title = "";
        final List<String> lines = new ArrayList<>();
        final List<String[]> links = new ArrayList<>();
    }

    private final PrintStream out;
    /**
     * Holds the last URL loaded for each view. The weak keys let views that are gone drop out.
     */
    private final Map<WebView, String> seen = new WeakHashMap<>();
    private final Map<WebView, Page> pages = new WeakHashMap<>();
    /**
     * Holds the inline-load records already loaded, so that later settled rounds skip them.
     */
    private final Set<Object> inlineSeen = Collections.newSetFromMap(new WeakHashMap<>());

    Browser(PrintStream out) {
        this.out = out;
    }

    /** Loads what each web view in front asked for since the last time. */
    void settled(View front) {
        for (WebView view : webViews(front)) {
            // Inline loads come first and the URL last. Each load replaces the view's entry in
            // pages, so when several are new, the last one processed is what describe shows.
            ShadowWebView.LoadDataWithBaseURL based = shadowOf(view).getLastLoadDataWithBaseURL();
            if (based != null && inlineSeen.add(based)) {
                load(view, based.baseUrl == null ? "about:blank" : based.baseUrl, based.data);
            }
            ShadowWebView.LoadData data = shadowOf(view).getLastLoadData();
            if (data != null && inlineSeen.add(data)) {
                // Base64 data is decoded as UTF-8 text, and any other encoding is percent-decoded.
                // For example, a mimeType of text/html gives the page URL data:text/html,.
                load(view, "data:" + data.mimeType + ",", "base64".equals(data.encoding)
                        ? new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8) : Uri.decode(data.data));
            }
            String url = shadowOf(view).getLastLoadedUrl();
            // A URL equal to the last one loaded for this view is not loaded again; navigate
            // clears that entry so a followed link reloads even the same URL.
            if (url == null || url.equals(seen.get(view))) {
                continue;
            }
            seen.put(view, url);
            load(view, url, null);
        }
    }

    /** Prints each web view's page in front. */
    void describe(View front) {
        for (WebView view : webViews(front)) {
            Page page = pages.get(view);
            if (page == null) {
                continue;
            }
            out.println("web page \"" + page.title + "\" " + page.url);
            for (String line : page.lines) {
                out.println("  | " + line);
            }
            for (String[] link : page.links) {
                out.println("  link \"" + link[1] + "\" -> " + link[0]);
            }
        }
    }

    /** Follows the link in front whose text is text (case ignored); false when there is none. */
    boolean tap(View front, String text) {
        for (WebView view : webViews(front)) {
            Page page = pages.get(view);
            if (page == null) {
                continue;
            }
            for (String[] link : page.links) {
                if (link[1].equalsIgnoreCase(text)) {
                    navigate(view, link[0]);
                    return true;
                }
            }
        }
        return false;
    }

    /** Navigates the first web view in front to url as a click in its page would; false when there is none. */
    boolean page(View front, String url) {
        List<WebView> views = webViews(front);
        if (views.isEmpty()) {
            return false;
        }
        navigate(views.get(0), url);
        return true;
    }

    private void navigate(WebView view, String url) {
        out.println("web navigates to " + url);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A client returning true has handled the URL itself, so nothing is recorded and no page
        // loads.
        if (client != null && client.shouldOverrideUrlLoading(view, request(url))) {
            return;
        }
        view.loadUrl(url);
        // Without this removal, following a link back to the URL already shown would be skipped by
        // settled.
        seen.remove(view);
    }

    /** Loads url into view: inline's HTML when given, else the client's intercepted answer, else fetched. */
    private void load(WebView view, String url, String inline) {
        if (url.startsWith("javascript:")) {
            // Scripts longer than 300 characters are cut and end with an ellipsis. No page
            // callbacks fire, and the view's stored page stays as it was.
            out.println("web script: " + (url.length() > 300 ? url.substring(0, 300) + "…" : url));
            return;
        }
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // The client is asked for interception only on non-inline loads, and it is asked before
        // onPageStarted.
        WebResourceResponse answer = inline == null && client != null ? client.shouldInterceptRequest(view, request(url)) : null;
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        Page page = new Page();
        page.url = url;
        try {
            // fetch may move page.url to where redirects ended, and the links below resolve
            // against that final URL.
            String html = inline != null ? inline : answer != null ? read(answer.getData(), answer.getEncoding()) : fetch(view, url, page);
            Matcher title = TITLE.matcher(html);
            if (title.find()) {
                page.title = plain(title.group(1)).trim();
            }
            Matcher link = LINK.matcher(html);
            while (link.find()) {
                String href = link.group(1) != null ? link.group(1) : link.group(2) != null ? link.group(2) : link.group(3);
                page.links.add(new String[]{resolve(page.url, unescape(href.trim())), plain(link.group(4)).replaceAll("\\s+", " ").trim()});
            }
            // Hidden blocks are removed first so their text never appears. Block tags then become
            // newlines, and only after that are the remaining tags stripped and entities
            // unescaped.
            String text = plain(BREAK.matcher(HIDDEN.matcher(html).replaceAll("")).replaceAll("\n"));
            for (String line : text.split("\n")) {
                line = line.replaceAll("\\s+", " ").trim();
                if (!line.isEmpty()) {
                    page.lines.add(line);
                }
            }
            out.println("web loaded \"" + page.title + "\" " + page.url);
        } catch (Exception e) {
            // A failed page is still stored, with whatever was parsed before the error. Every
            // failure is reported to the client as ERROR_CONNECT.
            out.println("web page " + url + " failed: " + e);
            if (client != null) {
                client.onReceivedError(view, WebViewClient.ERROR_CONNECT, String.valueOf(e.getMessage()), url);
            }
        }
        pages.put(view, page);
        Object shadow = Shadow.extract(view);
        // Only a view whose shadow is PhoneShadows.Web is told the page's URL and title.
        if (shadow instanceof PhoneShadows.Web) {
            ((PhoneShadows.Web) shadow).page(page.url, page.title);
        }
        if (chrome != null) {
            // The progress callback always reports 100, while the title callback fires only when a
            // title was found.
            chrome.onProgressChanged(view, 100);
            if (!page.title.isEmpty()) {
                chrome.onReceivedTitle(view, page.title);
            }
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    /** The page's HTML from its server (or the app's assets, for file:///android_asset/); page.url becomes where it ended. */
    private static String fetch(WebView view, String url, Page page) throws Exception {
        // about:blank is an empty page and needs no fetch.
        if (url.equals("about:blank")) {
            return "";
        }
        InputStream in;
        String charset = null;
        if (url.startsWith("file:///android_asset/")) {
            in = view.getContext().getAssets().open(Uri.decode(url.substring("file:///android_asset/".length())));
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", view.getSettings().getUserAgentString());
            Map<String, String> headers = shadowOf(view).getLastAdditionalHttpHeaders();
            // Extra headers are sent only when this URL is the one the view was last asked to
            // load, so links followed by fetching don't carry them.
            if (headers != null && url.equals(shadowOf(view).getLastLoadedUrl())) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setInstanceFollowRedirects(true);
            // getResponseCode completes the request and follows redirects, so getURL afterwards
            // names the final location.
            int status = connection.getResponseCode();
            page.url = connection.getURL().toString();
            String type = connection.getContentType();
            // For example, "text/html; charset=ISO-8859-1" gives ISO-8859-1; a Content-Type naming
            // no charset leaves it null, and read then uses UTF-8.
            Matcher named = Pattern.compile("(?i)charset=([\\w-]+)").matcher(type == null ? "" : type);
            if (named.find()) {
                charset = named.group(1);
            }
            in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        }
        return read(in, charset);
    }

    /** A body's text in its charset (UTF-8 when it names none that is known); none is an empty page. */
    private static String read(InputStream in, String charset) throws Exception {
        if (in == null) {
            return "";
        }
        // The try-with-resources block closes the stream whether reading succeeds or fails.
        try (InputStream body = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = body.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), charset != null && Charset.isSupported(charset) ? Charset.forName(charset) : StandardCharsets.UTF_8);
        }
    }

    private static String resolve(String base, String href) {
        try {
            // Only http and https bases resolve relative hrefs. An href with its own scheme, such
            // as mailto:x, is kept as written, and so is any href under a data: or file: base.
            if (base.startsWith("http") && !href.matches("(?i)^[a-z][a-z0-9+.-]*:.*")) {
                return new URL(new URL(base), href).toString();
            }
        } catch (Exception e) {
            // kept as written
        }
        return href;
    }

    private static String plain(String html) {
        return unescape(TAG.matcher(html).replaceAll(""));
    }

    private static String unescape(String text) {
        // &amp; is replaced last so that "&amp;lt;" becomes the text "&lt;" rather than "<".
        return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    /**
     * Builds a request describing a main-frame GET made by a user gesture, with no headers.
     */
    private static WebResourceRequest request(String url) {
        Uri uri = Uri.parse(url);
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return uri;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static List<WebView> webViews(View front) {
        List<WebView> found = new ArrayList<>();
        collect(front, found);
        return found;
    }

    private static void collect(View view, List<WebView> found) {
        // A view that isn't VISIBLE hides its whole subtree, and a null root yields no views.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            found.add((WebView) view);
            // A web view's own children are not searched.
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }
}
