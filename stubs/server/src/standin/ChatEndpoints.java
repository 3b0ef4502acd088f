/*
 * Stand-in for the chat area's HTTP endpoints of the app's backend (yupa's MainApi and
 * SystemMessageService):
 *   GET  /voice_chat/user.json       uid (the peer), type: the peer's profile, whether the caller
 *        follows them, and "private_msg_status" {user: "-1" the caller refuses the peer's messages,
 *        "1" neither follows the other (strangers), "0" else; to_user: the same seen from the peer};
 *   POST /voice_chat/reject.json     type (1 refuse, 2 receive again), uid: the caller stops or
 *        starts receiving the peer's chat messages; the IM stand-in then refuses such a message
 *        (3/27, code 8 with the reason {"code": 60602, "msg"});
 *   GET  /voice_system_msg/contents.json  last_id (0 the newest), count, need_count: a page of the
 *        caller's system messages, newest first, with the system sender and the caller; the
 *        messages shown are read;
 *   GET  /voice_system_msg/red_dot.json   the unread system messages, the sender and the last one.
 * System messages are rows of the store's messages with "system" true; send(...) adds one.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatEndpoints {

    /** The sender of system messages. */
    public static final long SYSTEM_USER_ID = 1000;
    /** The refusal reason's code when the receiver refuses the sender (yupa's CHAT_REJECTED_MESSAGE). */
    public static final int REJECTED = 60602;

    private ChatEndpoints() {
    }

    public static void register(StandIns standIns) {
        Store store = standIns.store;
        standIns.backend.register("/voice_chat/user.json", request -> {
            Store.Row caller = store.userOf(request.accessToken());
            if (caller == null) {
                return notSignedIn();
            }
            long self = caller.getLong("id");
            long peerId = request.longParam("uid", 0);
            Store.Row peer = store.users.get(peerId);
            if (peer == null) {
                return Reply.envelope(Reply.YUPA_SUCCESS + 1, "no such user", null);
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("user", statusOf(store, self, peerId));
            status.put("to_user", statusOf(store, peerId, self));
            Map<String, Object> data = userOf(peer);
            data.put("following", store.followsOf(self).contains(peerId));
            data.put("private_msg_status", status);
            return Reply.envelope(Reply.YUPA_SUCCESS, "", data);
        });
        standIns.backend.register("/voice_chat/reject.json", request -> {
            Store.Row caller = store.userOf(request.accessToken());
            if (caller == null) {
                return notSignedIn();
            }
            long peerId = request.longParam("uid", 0);
            Set<Long> refused = refusedBy(store, caller.getLong("id"));
            if (request.intParam("type", 0) == 1) {
                refused.add(peerId);
            } else {
                refused.remove(peerId);
            }
            return Reply.envelope(Reply.YUPA_SUCCESS, "", new LinkedHashMap<>());
        });
        standIns.backend.register("/voice_system_msg/contents.json", request -> {
            Store.Row caller = store.userOf(request.accessToken());
            if (caller == null) {
                return notSignedIn();
            }
            long lastId = request.longParam("last_id", 0);
            int count = Math.max(1, request.intParam("count", 10));
            List<Map<String, Object>> page = new ArrayList<>();
            List<Store.Row> messages = systemMessages(store, caller.getLong("id"));
            for (int i = messages.size() - 1; i >= 0 && page.size() < count; i--) {
                Store.Row message = messages.get(i);
                if (lastId <= 0 || message.getLong("id") < lastId) {
                    message.with("read", true);
                    page.add(message);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("send_user", systemUser());
            data.put("user", userOf(caller));
            data.put("list", page);
            data.put("page_size", count);
            return Reply.envelope(Reply.YUPA_SUCCESS, "", data);
        });
        standIns.backend.register("/voice_system_msg/red_dot.json", request -> {
            Store.Row caller = store.userOf(request.accessToken());
            if (caller == null) {
                return notSignedIn();
            }
            List<Store.Row> messages = systemMessages(store, caller.getLong("id"));
            int unread = 0;
            for (Store.Row message : messages) {
                if (!Boolean.TRUE.equals(message.get("read"))) {
                    unread++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("unread_total", unread);
            data.put("show_red_dot", unread > 0 ? 1 : 0);
            data.put("sys_user", systemUser());
            if (!messages.isEmpty()) {
                data.put("last_msg", messages.get(messages.size() - 1));
            }
            return Reply.envelope(Reply.YUPA_SUCCESS, "", data);
        });
    }

    /** Adds a system message for the user (newest last); scheme may be null. Answers its id. */
    public static long send(StandIns standIns, long userId, String content, String scheme) {
        long id = standIns.store.nextId();
        Store.listOf(standIns.store.messages, userId).add(new Store.Row().with("system", true).with("id", id)
                .with("uid", userId).with("send_uid", SYSTEM_USER_ID).with("content", content).with("scheme", scheme)
                .with("pic", "").with("created_time", System.currentTimeMillis() / 1000));
        return id;
    }

    /** Whether the receiver refuses the sender's chat messages (the IM stand-in asks before delivering). */
    public static boolean refuses(Store store, long receiverId, long senderId) {
        return refusedBy(store, receiverId).contains(senderId);
    }

    /** Per store: user id to the ids of the users whose chat messages it refuses. */
    private static final Map<Store, Map<Long, Set<Long>>> REFUSALS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Set<Long> refusedBy(Store store, long userId) {
        return REFUSALS.computeIfAbsent(store, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(userId, k -> new CopyOnWriteArraySet<>());
    }

    private static String statusOf(Store store, long self, long peer) {
        if (refuses(store, self, peer)) {
            return "-1";
        }
        return store.followsOf(self).contains(peer) || store.followsOf(peer).contains(self) ? "0" : "1";
    }

    private static List<Store.Row> systemMessages(Store store, long userId) {
        List<Store.Row> all = Store.listOf(store.messages, userId);
        List<Store.Row> system = new ArrayList<>();
        synchronized (all) {
            for (Store.Row message : all) {
                if (Boolean.TRUE.equals(message.get("system"))) {
                    system.add(message);
                }
            }
        }
        return system;
    }

    private static Map<String, Object> systemUser() {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", SYSTEM_USER_ID);
        user.put("screen_name", "System");
        user.put("avatar", "");
        return user;
    }

    private static Map<String, Object> userOf(Store.Row user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.getLong("id"));
        data.put("screen_name", user.getString("screen_name"));
        data.put("avatar", user.getString("avatar"));
        return data;
    }

    private static Reply notSignedIn() {
        return Reply.envelope(100002, "not signed in", null);
    }
}
