package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's (yupa's) own endpoints on the API host (MainApi, SystemMessageService):
 * the followed users on air (the follow popup and its red point), feedback, the published app
 * version and the system messages (following itself is HomeEndpoints' /voice_follow/create.json). Answers are yupa envelopes (code 100000); a call that needs
 * a user and has no known access token answers NO_LOGIN (100002), or ACCESS_TOKEN_EXPIRED (10110) for a
 * token the servers issued and ended; listed system messages are read. Feedback is kept in order of
 * arrival; the published version is what {@link #publishVersion} last set (none at start). A user is
 * on air while a room of LiveRooms with that "uid" has status LIVING.
 */
public final class AppEndpoints {
    static final int NO_LOGIN = 100002;
    static final int FAILED = 100001;
    static final int ACCESS_TOKEN_EXPIRED = 10110;
    private static final Map<Store, AppEndpoints> byStore = new ConcurrentHashMap<>();

    private final Store store;
    private final List<Store.Row> feedback = new CopyOnWriteArrayList<>();
    private volatile Store.Row version;

    private AppEndpoints(Store store) {
        this.store = store;
    }

    static void register(StandIns standIns) {
        AppEndpoints app = new AppEndpoints(standIns.store);
        byStore.put(standIns.store, app);
        Backend backend = standIns.backend;
        backend.register("/voice_follow/living_lists.json", app::livingFollows);
        backend.register("/feedback/create.json", app::feedback);
        backend.register("/app/version.json", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            if (app.version != null) {
                data.put("version", app.version);
            }
            return Reply.envelope(Reply.YUPA_SUCCESS, "", data);
        });
        backend.register("/system_message/lists.json", app::systemMessages);
        backend.register("/system_message/red_dot.json", app::systemRedDot);
    }

    /** The app endpoints of these servers. */
    public static AppEndpoints of(StandIns standIns) {
        return byStore.get(standIns.store);
    }

    /** The answer to a call without a user: ACCESS_TOKEN_EXPIRED for an ended token, else NO_LOGIN. */
    static Reply notSignedIn(Store store, Request request) {
        String token = request.accessToken();
        return token != null && store.expiredTokens.contains(token) ? Reply.envelope(ACCESS_TOKEN_EXPIRED, "access token expired", null)
                : Reply.envelope(NO_LOGIN, "not signed in", null);
    }

    /** Publishes a version: type "1" optional, "2" forced update. */
    public void publishVersion(String id, String type, String title, String content, String url) {
        version = new Store.Row().with("id", id).with("version_type", type).with("version_title", title)
                .with("content", content).with("url", url);
    }

    /** The feedback sent so far (user_id, content, contact), oldest first. */
    public List<Store.Row> feedback() {
        return Collections.unmodifiableList(feedback);
    }

    private Reply livingFollows(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return notSignedIn(store, request);
        }
        int count = request.intParam("count", 20);
        List<Map<String, Object>> living = new ArrayList<>();
        List<Map<String, Object>> offline = new ArrayList<>();
        for (long followed : store.followsOf(user.getLong("id"))) {
            Store.Row anchor = store.users.get(followed);
            if (anchor == null) {
                continue;
            }
            Store.Row room = roomOf(followed);
            boolean onAir = room != null;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("live_id", room == null ? "" : room.getString("id"));
            item.put("status", onAir ? 1 : 0);
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("id", followed);
            shown.put("screen_name", anchor.getString("screen_name"));
            shown.put("avatar", anchor.getString("avatar"));
            item.put("user", shown);
            (onAir ? living : offline).add(item);
        }
        living.addAll(offline);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", living.subList(0, Math.min(Math.max(count, 0), living.size())));
        return Reply.envelope(Reply.YUPA_SUCCESS, "", data);
    }

    /** The user's room on air (LiveRooms' rows), or null. */
    private Store.Row roomOf(long userId) {
        for (Store.Row room : store.rooms.values()) {
            if (room.getLong("uid") == userId && room.getLong("status") == LiveRooms.LIVING) {
                return room;
            }
        }
        return null;
    }

    private Reply feedback(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        String content = request.param("content", "").trim();
        String contact = request.param("contact", "").trim();
        if (content.isEmpty() || contact.isEmpty()) {
            return Reply.envelope(FAILED, "content and contact are required", null);
        }
        feedback.add(new Store.Row().with("user_id", user == null ? 0L : user.getLong("id"))
                .with("content", content).with("contact", contact));
        return Reply.envelope(Reply.YUPA_SUCCESS, "", new LinkedHashMap<>());
    }

    /** The user's system messages (rows of store.messages with type "system"), newest first. */
    private List<Store.Row> systemMessagesOf(long userId) {
        List<Store.Row> list = new ArrayList<>();
        List<Store.Row> all = Store.listOf(store.messages, userId);
        synchronized (all) {
            for (Store.Row message : all) {
                if ("system".equals(message.getString("type"))) {
                    list.add(0, message);
                }
            }
        }
        return list;
    }

    private Reply systemMessages(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return notSignedIn(store, request);
        }
        long lastId = request.longParam("last_id", 0);
        int count = (int) request.longParam("count", 20);
        List<Store.Row> page = new ArrayList<>();
        for (Store.Row message : systemMessagesOf(user.getLong("id"))) {
            if ((lastId <= 0 || message.getLong("id") < lastId) && page.size() < count) {
                // a plain notice has no picture or link: both go out empty, as the app's cache keeps them (NOT NULL)
                message.putIfAbsent("pic", "");
                message.putIfAbsent("scheme", "");
                page.add(message);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("id", user.getLong("id"));
        shown.put("screen_name", user.getString("screen_name"));
        shown.put("avatar", user.getString("avatar"));
        data.put("user", shown);
        // the sender the page's messages name (send_uid), as the app's SystemInfoModel reads it
        Store.Row sender = page.isEmpty() ? null : store.users.get(page.get(0).getLong("send_uid"));
        if (sender != null) {
            Map<String, Object> from = new LinkedHashMap<>();
            from.put("id", sender.getLong("id"));
            from.put("screen_name", sender.getString("screen_name"));
            from.put("avatar", sender.getString("avatar"));
            data.put("send_user", from);
        }
        data.put("list", page);
        data.put("page_size", count);
        Reply reply = Reply.envelope(Reply.YUPA_SUCCESS, "", data);
        // the messages the list hands out are read from now on (red_dot no longer counts them)
        for (Store.Row message : page) {
            message.with("read", 1);
        }
        return reply;
    }

    private Reply systemRedDot(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return notSignedIn(store, request);
        }
        List<Store.Row> messages = systemMessagesOf(user.getLong("id"));
        int unread = 0;
        for (Store.Row message : messages) {
            if (message.getLong("read") == 0) {
                unread++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unread_total", unread);
        data.put("show_red_dot", unread > 0 ? 1 : 0);
        if (!messages.isEmpty()) {
            data.put("last_msg", messages.get(0));
        }
        return Reply.envelope(Reply.YUPA_SUCCESS, "", data);
    }
}
