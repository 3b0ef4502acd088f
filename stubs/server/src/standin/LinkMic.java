/*
 * Stand-in for the link-mic servers (/voice_host_in/*): the seats of the live rooms (a radio room
 * has 2, a multi-talk room 8), the audience's applications and the anchor's invites, and the seat
 * messages the rooms hear over MQTT (videolive.proto.Message, event type 50, a commonMessage whose
 * operateId names the message and whose text is its JSON, as VoiceMessageProcessor reads them).
 * A room is the store's room row (anchor "uid", "type"); its seats are store.seats (seat to user
 * id); the row's "host_in_info" holds the seated guests as the room lookup hands them out.
 */
package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import videolive.proto.Message;
import videolive.proto.commonMessage;

public final class LinkMic {

    /** The voice-live API's codes the link-mic clients tell apart (data.http.ResponseCode). */
    static final int NOT_SIGNED_IN = 10109;
    static final int NO_BIND_PHONE = 26006;
    static final int ALREADY_ON_MIC = 27001;
    static final int ALREADY_NOT_ON_MIC = 27002;
    static final int FAIL_APPLY_LINK_MIC = 27003;
    static final int FAIL_CANCEL_APPLY_LINK_MIC = 27004;
    static final int MIC_SEAT_FULL = 27005;
    static final int GUEST_IS_NOT_LINK = 27006;
    static final int BAD_REQUEST = 400;

    /** The seat messages' operateIds. */
    static final int ANCHOR_ACCEPT_APPLY = 20, ANCHOR_INVITE = 21, AUDIENCE_AGREE_INVITE = 22, AUDIENCE_APPLY = 26,
            AUDIENCE_REFUSE_INVITE = 27, AUDIENCE_CANCEL_APPLY = 28, CLEAR_CHARM = 30, MUTE = 31, GUEST_LEFT = 32,
            ANCHOR_STOPPED = 33, LINK_SUCCESS = 36, LINK_FAILED = 37, GUEST_CHARM = 38;

    private static final Gson GSON = new Gson();
    private static final Map<Store, LinkMic> byStore = new ConcurrentHashMap<>();

    private final Store store;
    private final Broker broker;
    /** host_in_id to the link: live_id, uid, state (applying, invited, accepted, seated), im_device_id, seat, mute, charm */
    private final Map<Long, Store.Row> links = new ConcurrentHashMap<>();
    /** anchor id to whether the audience may apply (open unless the anchor closed it) */
    private final Map<Long, Boolean> applyOpen = new ConcurrentHashMap<>();

    private LinkMic(StandIns standIns) {
        this.store = standIns.store;
        this.broker = standIns.broker;
    }

    static void register(StandIns standIns) {
        LinkMic linkMic = new LinkMic(standIns);
        byStore.put(standIns.store, linkMic);
        Backend backend = standIns.backend;
        backend.register("/voice_host_in/apply.json", linkMic::apply);
        backend.register("/voice_host_in/cancel.json", linkMic::cancel);
        backend.register("/voice_host_in/apply_list.json", linkMic::applyList);
        backend.register("/voice_host_in/invite_list.json", linkMic::inviteList);
        backend.register("/voice_host_in/check_status.json", linkMic::status);
        backend.register("/voice_host_in/start.json", linkMic::invite);
        backend.register("/voice_host_in/agree.json", linkMic::agree);
        backend.register("/voice_host_in/refuse.json", linkMic::refuse);
        backend.register("/voice_host_in/set_host_in_status.json", linkMic::micSwitched);
        backend.register("/voice_host_in/mute.json", linkMic::mute);
        backend.register("/voice_host_in/stop.json", linkMic::stop);
        backend.register("/voice_host_in/get_host_in_guest_info.json", request -> Reply.envelope(Reply.LIVE_SUCCESS, "",
                one("list", linkMic.guests(request.longParam("live_id", 0)))));
        backend.register("/voice_host_in/set_apply_permission.json", linkMic::setPermission);
        backend.register("/voice_host_in/clear_charm.json", linkMic::clearCharm);
    }

    /** The link-mic stand-in of these servers. */
    public static LinkMic of(StandIns standIns) {
        return byStore.get(standIns.store);
    }

    /** A gift to a seated guest raises the guest's charm by its value; every client hears the new charm. */
    public synchronized void addCharm(long liveId, long guestId, long value) {
        Store.Row link = seated(liveId, guestId);
        if (link == null) {
            return;
        }
        link.put("charm", link.getLong("charm") + value);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("charm", link.getLong("charm"));
        message.put("guest_uid", guestId);
        toRoom(liveId, GUEST_CHARM, message);
        roomChanged(liveId);
    }

    /** The room's seated guests, by seat, as the clients' LinkMicUserInfoModel reads them. */
    public synchronized List<Map<String, Object>> guests(long liveId) {
        List<Store.Row> seated = new ArrayList<>();
        for (Store.Row link : links.values()) {
            if (link.getLong("live_id") == liveId && "seated".equals(link.get("state"))) {
                seated.add(link);
            }
        }
        seated.sort(Comparator.comparingLong(link -> link.getLong("seat")));
        List<Map<String, Object>> guests = new ArrayList<>();
        for (Store.Row link : seated) {
            guests.add(userInfo(link));
        }
        return guests;
    }

    private synchronized Reply apply(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row room = store.rooms.get(request.longParam("live_id", 0));
        if (user == null) {
            return fail(NOT_SIGNED_IN, "not signed in");
        }
        if (room == null || anchorOf(room) == user.getLong("id")) {
            return fail(FAIL_APPLY_LINK_MIC, "no room to apply to");
        }
        long liveId = request.longParam("live_id", 0);
        long userId = user.getLong("id");
        if (user.get("phone") == null) {
            return fail(NO_BIND_PHONE, "bind a phone first");
        }
        if (!applyOpen.getOrDefault(anchorOf(room), true)) {
            return fail(FAIL_APPLY_LINK_MIC, "the host does not take applications");
        }
        Store.Row link = linkOf(liveId, userId);
        if (link != null && !"applying".equals(link.get("state"))) {
            return fail(ALREADY_ON_MIC, "already on the mic");
        }
        if (link == null) {
            link = newLink(liveId, userId, "applying");
            link.with("im_device_id", request.param("im_device_id"));
            toAnchor(liveId, AUDIENCE_APPLY, one("host_in_id", link.getLong("id")));
        }
        return ok(one("host_in_id", link.getLong("id")));
    }

    private synchronized Reply cancel(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row link = links.get(request.longParam("host_in_id", 0));
        if (user == null) {
            return fail(NOT_SIGNED_IN, "not signed in");
        }
        if (link == null || link.getLong("uid") != user.getLong("id") || !"applying".equals(link.get("state"))) {
            return fail(FAIL_CANCEL_APPLY_LINK_MIC, "no application to cancel");
        }
        links.remove(link.getLong("id"));
        toRoom(link.getLong("live_id"), AUDIENCE_CANCEL_APPLY, one("host_in_id", link.getLong("id")));
        return ok(null);
    }

    /** The applications in the order they came, after the cursor min_host_in_id, count at a time. */
    private synchronized Reply applyList(Request request) {
        long liveId = request.longParam("live_id", 0);
        long after = request.longParam("min_host_in_id", 0);
        int count = request.intParam("count", 20);
        Store.Row user = store.userOf(request.accessToken());
        List<Store.Row> queue = inState(liveId, "applying");
        List<Map<String, Object>> page = new ArrayList<>();
        int myPosition = 0;
        long myLink = 0;
        for (int i = 0; i < queue.size(); i++) {
            Store.Row link = queue.get(i);
            if (user != null && link.getLong("uid") == user.getLong("id")) {
                myPosition = i + 1;
                myLink = link.getLong("id");
            }
            if (link.getLong("id") > after && page.size() < count) {
                page.add(userInfo(link));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_info", page);
        data.put("my_position", myPosition);
        data.put("show_msg", queue.isEmpty() ? "No applications yet" : "");
        data.put("my_host_in_id", String.valueOf(myLink));
        data.put("is_full", isFull(liveId) ? 1 : 0);
        return ok(data);
    }

    /** The users the anchor can invite: everyone but the anchor and those on a seat, page by page (from 1). */
    private synchronized Reply inviteList(Request request) {
        long liveId = request.longParam("live_id", 0);
        Store.Row room = store.rooms.get(liveId);
        int page = Math.max(1, request.intParam("page", 1));
        int count = request.intParam("count", 20);
        List<Long> ids = new ArrayList<>(store.users.keySet());
        ids.sort(null);
        List<Map<String, Object>> candidates = new ArrayList<>();
        for (long id : ids) {
            Store.Row link = linkOf(liveId, id);
            if ((room == null || anchorOf(room) != id) && (link == null || "applying".equals(link.get("state")))) {
                candidates.add(userInfo(new Store.Row().with("uid", id)));
            }
        }
        int from = Math.min(candidates.size(), (page - 1) * count);
        return ok(one("user_info", new ArrayList<>(candidates.subList(from, Math.min(candidates.size(), from + count)))));
    }

    private synchronized Reply status(Request request) {
        long liveId = request.longParam("live_id", 0);
        long userId = request.longParam("uid", 0);
        Store.Row room = store.rooms.get(liveId);
        Store.Row link = linkOf(liveId, userId);
        String state = link == null ? "" : link.getString("state");
        int position = 0;
        List<Store.Row> queue = inState(liveId, "applying");
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getLong("uid") == userId) {
                position = i + 1;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_host_in", "seated".equals(state));
        data.put("is_apply_list", "applying".equals(state));
        data.put("my_position", position);
        data.put("is_anchor_invite", "invited".equals(state));
        data.put("is_mute", link != null && link.getLong("mute") == 1);
        data.put("anchor_version", true);
        data.put("anchor_invite_permission", room != null && applyOpen.getOrDefault(anchorOf(room), true));
        return ok(data);
    }

    /** The anchor invites a user: the invitee alone hears it, on its own topic. */
    private synchronized Reply invite(Request request) {
        Store.Row room = anchorsRoom(request);
        long userId = request.longParam("to_uid", 0);
        if (room == null) {
            return fail(BAD_REQUEST, "only the host invites");
        }
        long liveId = request.longParam("live_id", 0);
        Store.Row link = linkOf(liveId, userId);
        if (link != null && !"applying".equals(link.get("state")) && !"invited".equals(link.get("state"))) {
            return fail(ALREADY_ON_MIC, "already on the mic");
        }
        if (isFull(liveId)) {
            return fail(MIC_SEAT_FULL, "every seat is taken");
        }
        if (link == null || "applying".equals(link.get("state"))) {
            if (link != null) {
                links.remove(link.getLong("id"));
            }
            link = newLink(liveId, userId, "invited");
        }
        broker.publish("/audience/" + liveId + "/" + userId, message(liveId, ANCHOR_INVITE, one("host_in_id", link.getLong("id"))));
        return ok(one("host_in_id", link.getLong("id")));
    }

    /** agree_type 1: the anchor accepts an application; 2: the invitee accepts the invite. */
    private synchronized Reply agree(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row link = links.get(request.longParam("host_in_id", 0));
        if (user == null) {
            return fail(NOT_SIGNED_IN, "not signed in");
        }
        boolean byAnchor = request.intParam("agree_type", 0) == 1;
        Store.Row room = link == null ? null : store.rooms.get(link.getLong("live_id"));
        if (link == null || room == null || !(byAnchor ? "applying" : "invited").equals(link.get("state"))
                || (byAnchor ? anchorOf(room) : link.getLong("uid")) != user.getLong("id")) {
            return fail(FAIL_APPLY_LINK_MIC, "the application or invite is gone");
        }
        long liveId = link.getLong("live_id");
        if (isFull(liveId)) {
            return fail(MIC_SEAT_FULL, "every seat is taken");
        }
        link.put("state", "accepted");
        if (!byAnchor) {
            link.with("im_device_id", request.param("im_device_id"));
        }
        toRoom(liveId, byAnchor ? ANCHOR_ACCEPT_APPLY : AUDIENCE_AGREE_INVITE, one("user_info", userInfo(link)));
        return ok(null);
    }

    private synchronized Reply refuse(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row link = links.get(request.longParam("host_in_id", 0));
        if (user == null) {
            return fail(NOT_SIGNED_IN, "not signed in");
        }
        if (link == null || link.getLong("uid") != user.getLong("id") || !"invited".equals(link.get("state"))) {
            return fail(FAIL_APPLY_LINK_MIC, "no invite to refuse");
        }
        links.remove(link.getLong("id"));
        toAnchor(link.getLong("live_id"), AUDIENCE_REFUSE_INVITE, one("host_in_id", link.getLong("id")));
        return ok(null);
    }

    /** The accepted user reports whether its mic came on (status_type 1): then it takes the first free seat. */
    private synchronized Reply micSwitched(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row link = links.get(request.longParam("host_in_id", 0));
        if (user == null) {
            return fail(NOT_SIGNED_IN, "not signed in");
        }
        if (link == null || link.getLong("uid") != user.getLong("id") || !"accepted".equals(link.get("state"))) {
            return fail(GUEST_IS_NOT_LINK, "not accepted for the mic");
        }
        long liveId = link.getLong("live_id");
        if (request.intParam("status_type", 0) != 1) {
            links.remove(link.getLong("id"));
            toRoom(liveId, LINK_FAILED, one("user_info", userInfo(link)));
            return ok(null);
        }
        Map<Integer, Long> seats = store.seats.computeIfAbsent(liveId, id -> new ConcurrentHashMap<>());
        int seat = 1;
        while (seats.containsKey(seat)) {
            seat++;
        }
        seats.put(seat, link.getLong("uid"));
        link.with("state", "seated").with("seat", seat);
        toRoom(liveId, LINK_SUCCESS, one("user_info", userInfo(link)));
        roomChanged(liveId);
        return ok(null);
    }

    /** type 1 mutes the guest mute_uid, 2 lets it speak again. */
    private synchronized Reply mute(Request request) {
        Store.Row room = anchorsRoom(request);
        long liveId = request.longParam("live_id", 0);
        long guestId = request.longParam("mute_uid", 0);
        Store.Row link = room == null ? null : seated(liveId, guestId);
        if (link == null) {
            return fail(GUEST_IS_NOT_LINK, "not on a seat");
        }
        boolean mute = request.intParam("type", 0) == 1;
        link.put("mute", mute ? 1 : 0);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", mute ? 1 : 2);
        message.put("guest_uid", guestId);
        message.put("toast", mute ? "The host muted you" : "The host let you speak");
        toRoom(liveId, MUTE, message);
        roomChanged(liveId);
        return ok(null);
    }

    /** operation_type 1: the guest leaves its seat; 2: the anchor takes the guest off. */
    private synchronized Reply stop(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row link = links.get(request.longParam("host_in_id", 0));
        if (user == null) {
            return fail(NOT_SIGNED_IN, "not signed in");
        }
        Store.Row room = link == null ? null : store.rooms.get(link.getLong("live_id"));
        boolean byGuest = request.intParam("operation_type", 0) == 1;
        if (link == null || room == null || !"seated".equals(link.get("state"))
                || (byGuest ? link.getLong("uid") : anchorOf(room)) != user.getLong("id")) {
            return fail(ALREADY_NOT_ON_MIC, "not on a seat");
        }
        long liveId = link.getLong("live_id");
        links.remove(link.getLong("id"));
        Map<Integer, Long> seats = store.seats.get(liveId);
        if (seats != null) {
            seats.remove((int) link.getLong("seat"));
        }
        List<Map<String, Object>> left = new ArrayList<>();
        left.add(userInfo(link));
        String name = String.valueOf(left.get(0).get("screen_name"));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msg", byGuest ? name + " left the mic" : "The host took " + name + " off the mic");
        message.put("host_in_id", link.getLong("id"));
        message.put("user_info", left);
        message.put("type", roomType(room, request));
        toRoom(liveId, byGuest ? GUEST_LEFT : ANCHOR_STOPPED, message);
        roomChanged(liveId);
        return ok(null);
    }

    private synchronized Reply setPermission(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return fail(NOT_SIGNED_IN, "not signed in");
        }
        applyOpen.put(user.getLong("id"), request.intParam("is_invitation", 1) == 1);
        return ok(null);
    }

    /** type 2 clears every guest's charm, 1 the charm of guest_uid. */
    private synchronized Reply clearCharm(Request request) {
        Store.Row room = anchorsRoom(request);
        if (room == null) {
            return fail(BAD_REQUEST, "only the host clears charm");
        }
        long liveId = request.longParam("live_id", 0);
        boolean all = request.intParam("type", 0) == 2;
        long guestId = request.longParam("guest_uid", 0);
        for (Store.Row link : inState(liveId, "seated")) {
            if (all || link.getLong("uid") == guestId) {
                link.put("charm", 0L);
            }
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", all ? 2 : 1);
        message.put("guest_uid", guestId);
        toRoom(liveId, CLEAR_CHARM, message);
        roomChanged(liveId);
        return ok(null);
    }

    /** The room live_id when the caller is its anchor, else null. */
    private Store.Row anchorsRoom(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row room = store.rooms.get(request.longParam("live_id", 0));
        return user == null || room == null || anchorOf(room) != user.getLong("id") ? null : room;
    }

    private static long anchorOf(Store.Row room) {
        Object user = room.get("user");
        return room.containsKey("uid") || !(user instanceof Map) ? room.getLong("uid")
                : Long.parseLong(String.valueOf(((Map<?, ?>) user).get("id")));
    }

    private int roomType(Store.Row room, Request request) {
        return room.containsKey("type") ? (int) room.getLong("type") : request.intParam("type", 1);
    }

    /** Seats taken or promised (accepted and about to switch the mic on) fill the room's 2 or 8 seats. */
    private boolean isFull(long liveId) {
        Store.Row room = store.rooms.get(liveId);
        int seats = room != null && room.containsKey("type") && room.getLong("type") == 2 ? 8 : 2;
        return inState(liveId, "seated").size() + inState(liveId, "accepted").size() >= seats;
    }

    private Store.Row newLink(long liveId, long userId, String state) {
        long id = store.nextId();
        Store.Row link = new Store.Row().with("id", id).with("live_id", liveId).with("uid", userId).with("state", state)
                .with("mute", 0L).with("charm", 0L);
        links.put(id, link);
        return link;
    }

    private Store.Row linkOf(long liveId, long userId) {
        for (Store.Row link : links.values()) {
            if (link.getLong("live_id") == liveId && link.getLong("uid") == userId) {
                return link;
            }
        }
        return null;
    }

    private Store.Row seated(long liveId, long userId) {
        Store.Row link = linkOf(liveId, userId);
        return link != null && "seated".equals(link.get("state")) ? link : null;
    }

    /** The room's links in one state, oldest first. */
    private List<Store.Row> inState(long liveId, String state) {
        List<Store.Row> found = new ArrayList<>();
        for (Store.Row link : links.values()) {
            if (link.getLong("live_id") == liveId && state.equals(link.get("state"))) {
                found.add(link);
            }
        }
        found.sort(Comparator.comparingLong(link -> link.getLong("id")));
        return found;
    }

    /** The user of a link with its seat, link id and mic state, under the names LinkMicUserInfoModel reads. */
    private Map<String, Object> userInfo(Store.Row link) {
        long userId = link.getLong("uid");
        Store.Row user = store.users.get(userId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", userId);
        info.put("screen_name", user == null ? "user" + userId : user.getString("screen_name"));
        info.put("avatar", user == null || user.get("avatar") == null ? "" : user.getString("avatar"));
        info.put("gender", user == null || user.get("gender") == null ? "f" : user.getString("gender"));
        info.put("level", user == null ? 0 : HomeEndpoints.levelOf(user));
        info.put("charm", link.getLong("charm"));
        info.put("mute", link.getLong("mute"));
        info.put("position", link.getLong("seat"));
        info.put("host_in_id", link.getLong("id"));
        info.put("im_device_id", link.getString("im_device_id"));
        info.put("agora_uid", userId);
        return info;
    }

    /** The room row's guest list follows the seats, so the room lookup shows who sits where. */
    private void roomChanged(long liveId) {
        Store.Row room = store.rooms.get(liveId);
        if (room != null) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("type", room.containsKey("type") ? room.getLong("type") : 1);
            info.put("guest_info", guests(liveId));
            room.put("host_in_info", info);
        }
    }

    private void toRoom(long liveId, int operateId, Object payload) {
        byte[] message = message(liveId, operateId, payload);
        broker.publish("/anchor/" + liveId, message);
        broker.publish("/audience/" + liveId, message);
    }

    private void toAnchor(long liveId, int operateId, Object payload) {
        broker.publish("/anchor/" + liveId, message(liveId, operateId, payload));
    }

    private static byte[] message(long liveId, int operateId, Object payload) {
        commonMessage common = commonMessage.newBuilder().setOperateId(operateId).setMessage(GSON.toJson(payload))
                .setMessageId(UUID.randomUUID().toString()).build();
        return Message.newBuilder().setLiveId(liveId).setEventType(50).setBody(common.toByteString()).build().toByteArray();
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Reply ok(Object data) {
        return Reply.envelope(Reply.LIVE_SUCCESS, "", data == null ? new LinkedHashMap<>() : data);
    }

    private static Reply fail(int code, String msg) {
        return Reply.envelope(code, msg, null);
    }
}
