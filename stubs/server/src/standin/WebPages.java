package standin;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the web area's servers: the H5 pages the app opens in its web container (the rule
 * pages and the go-live guide of h5.app.example, and the wallet's member page), app files that pages
 * offer for download (mtbdownload), and the web core policy (strategy.example). The pages are plain
 * HTML that work without script: Share and Close are links that send the bridge commands
 * (mtcommand://sharepageinfo with link, title and description in the query, mtcommand://backnative);
 * where the container runs script, they also set their title and share when the top bar's menu asks
 * (event "_share_") through the JS bridge (MTJs, see webview.mtscript.ScriptUtils). The member page
 * shows the user of the access token it is opened with (the wallet SDK's page passes it) and its coins.
 */
public final class WebPages {

    private static final Map<String, String> ABOUT = new LinkedHashMap<>();

    static {
        ABOUT.put("about_rule", "Rules");
        ABOUT.put("about_norm", "Community norms");
        ABOUT.put("about_userrule", "User agreement");
        ABOUT.put("about_policy", "Privacy policy");
        ABOUT.put("about_complaint", "Complaints");
    }

    private static final String CLOSE = "<a href=\"mtcommand://backnative\">Close</a>";

    private WebPages() {
    }

    static void register(Backend backend, Store store) {
        for (Map.Entry<String, String> page : ABOUT.entrySet()) {
            final String title = page.getValue();
            backend.register("h5.app.example/yupa/h5/" + page.getKey() + ".html",
                    request -> html(title, "<p>" + title + " of the app.</p>"
                            + "<script>function share(){MTJs.call('sharepageinfo',{link:location.href,"
                            + "title:document.title,description:'" + title + "'});}"
                            + "document.addEventListener('_share_',share);</script>"
                            + "<a href=\"mtcommand://sharepageinfo?link=" + AccountEndpoints.encode("https://" + request.host + request.path)
                            + "&amp;title=" + AccountEndpoints.encode(title) + "&amp;description=" + AccountEndpoints.encode(title) + "\">Share</a>"
                            + CLOSE));
        }
        backend.register("h5.app.example/yupa/h5/live_guide.html", request -> html("Going live",
                "<ol><li>Set a title and a cover.</li><li>Pick a tag and the room type.</li><li>Tap Go live.</li></ol>" + CLOSE));
        for (String host : new String[]{"wallet.company.example", "beta.wallet.company.example", "pre.wallet.company.example"}) {
            backend.register(host + "/members/detail", request -> {
                Store.Row user = store.userOf(request.accessToken());
                return html("Wallet", user == null ? "<p id='user'>Not signed in</p>"
                        : "<p id='user'>" + AccountEndpoints.escape(user.getString("screen_name")) + "</p><p id='coins'>Coins: "
                        + store.coins.getOrDefault(user.getLong("id"), 0L) + "</p>");
            });
        }
        backend.register("h5.app.example/yupa/download", request -> {
            String name = request.param("name", "app.apk");
            return Reply.bytes("application/vnd.android.package-archive", file(name));
        });
        backend.register("strategy.example/webview/strategy", request -> {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("App", request.param("app", ""));
            data.put("Core", "SYSTEM");
            data.put("TBSVersion", "");
            return Reply.json(Collections.singletonMap("Data", data));
        });
    }

    /** The file served under a name: 64 KiB that depend on the name, so a test can check what arrived. */
    public static byte[] file(String name) {
        byte[] data = new byte[64 * 1024];
        int seed = name.hashCode();
        for (int i = 0; i < data.length; i++) {
            seed = seed * 1103515245 + 12345;
            data[i] = (byte) (seed >>> 16);
        }
        return data;
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width'><title>" + title + "</title>"
                + "<script>function onBridge(f){if(window.MTJs)f();else document.addEventListener('_bridge_',f);}"
                + "onBridge(function(){MTJs.call('settitle',{content:document.title});});</script>"
                + "</head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
