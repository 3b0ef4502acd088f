/*
 * Stand-in for the chat area's HTTP endpoints of the app's backend (yupa's MainApi):
 *   GET  /chat/user.json    user_id (the peer), show_relation: the peer's profile, whether the
 *        caller follows them, and "private_msg_status" {user: "-1" the caller refuses the peer's
 *        messages, "1" neither follows the other (strangers), "0" else; to_user: the same seen from
 *        the peer};
 *   POST /chat/reject.json  type (1 refuse, 2 receive again), user_id: the caller stops or starts
 *        receiving the peer's chat messages; the IM stand-in then refuses such a message (3/27,
 *        code 8 with the reason {"code": 60602, "msg"}).
 */
package standin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ChatEndpoints {

    /** The refusal reason's code when the receiver refuses the sender (yupa's CHAT_REJECTED_MESSAGE). */
    public static final int REJECTED = 60602;

    private ChatEndpoints() {
    }

    public static void register(StandIns standIns) {
        Store store = standIns.store;
        standIns.backend.register("/chat/user.json", request -> {
            Store.Row caller = store.userOf(request.accessToken());
            if (caller == null) {
                return AppEndpoints.notSignedIn(store, request);
            }
            long self = caller.getLong("id");
            long peerId = request.longParam("user_id", 0);
            Store.Row peer = store.users.get(peerId);
            if (peer == null) {
                return Reply.envelope(Reply.YUPA_SUCCESS + 1, "no such user", null);
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("user", statusOf(store, self, peerId));
            status.put("to_user", statusOf(store, peerId, self));
            Map<String, Object> data = userOf(peer);
            data.put("following", store.followsOf(self).contains(peerId) ? 1 : 0);
            data.put("private_msg_status", status);
            return Reply.envelope(Reply.YUPA_SUCCESS, "", data);
        });
        standIns.backend.register("/chat/reject.json", request -> {
            Store.Row caller = store.userOf(request.accessToken());
            if (caller == null) {
                return AppEndpoints.notSignedIn(store, request);
            }
            long peerId = request.longParam("user_id", 0);
            Set<Long> refused = refusedBy(store, caller.getLong("id"));
            if (request.intParam("type", 0) == 1) {
                refused.add(peerId);
            } else {
                refused.remove(peerId);
            }
            return Reply.envelope(Reply.YUPA_SUCCESS, "", new LinkedHashMap<>());
        });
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

    private static Map<String, Object> userOf(Store.Row user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.getLong("id"));
        data.put("screen_name", user.getString("screen_name"));
        data.put("avatar", user.getString("avatar"));
        return data;
    }
}
