/*
 * Stand-in for the voice-live API's room endpoints (live room 1: go live, enter a room, room info,
 * online list, announcement, user card, live end, the bottom bar's mic):
 * - the go-live check GET /user_marking/check_permission.json (26003 until the user's row has
 *   real_name_verified true, 26004 for a birthday under 18 years ago), the open-live form
 *   GET /voice/init.json (tags, room types, the user's last title/cover/tag), the rules
 *   GET /user_marking/get_info.json and their agreement POST /user_marking/agree.json / del_agree.json;
 * - POST /voice/create.json (a new room in the store's rooms, the caller its anchor),
 *   GET /voice/show.json (by room id, or by the anchor's user id), POST /voice/close.json (anchor
 *   only; the audience hears LiveInfo status 2), GET /voice/live_duration.json, GET /voice/sum_data.json,
 *   POST /voice/live_play.json, POST /voice/microphone.json, POST /voice/report.json, and the room's
 *   GET /app/functional_configs.json (no follow animation, no timed mic guide);
 * - POST /voice/announcement.json (anchor only; the room hears it as operate id 39);
 * - the online list: POST /online_user/add.json and clear.json (who is in the room; the room hears
 *   the count as a UserMqtt), GET /online_user/online_list.json;
 * - shut up: POST /voice_ban_speech/create.json and destroy.json (the room's anchor only),
 *   GET /voice_ban_speech/status.json; the banned ids are the room row's "banned_uids";
 * - POST /voice_report_spam/create.json (kept in the reported user's row, "reports").
 * Room messages go to the broker as videolive.proto.Message bytes on /anchor/<id> and /audience/<id>,
 * the topics a room session subscribes. With the first room the server's own MQTT session starts: it
 * hears the client info each room session publishes on /user/<device> when it joins, and answers
 * that device with the room's counts, as a room session subscribes its room after that.
 */
package standin;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import videolive.proto.ClientInfo;
import videolive.proto.LiveInfo;
import videolive.proto.Message;
import videolive.proto.UserEntity;
import videolive.proto.UserMqtt;
import videolive.proto.commonMessage;

/**
 * Each route handler first resolves the caller with store.userOf on the access token and answers
 * through ok or fail, which wrap the data in Reply.envelope with a code. Room state lives in the
 * room's Store.Row: its online, viewers and banned_uids sets are created on first use by setOf
 * through computeIfAbsent. create ends any room of the same anchor that is still LIVING before it
 * adds the new one. When no room of an anchor is LIVING, lastRoomOf falls back to the room with
 * the latest started_at. listen() runs on both create and show, but it opens the shared MqttClient
 * only once, because it is synchronized and returns early once session is set.
 */
final class LiveRooms {

    static final int SUCCESS = Reply.LIVE_SUCCESS;
    static final int ILLEGAL_ACCESS_TOKEN = 10109;
    static final int USER_REAL_NAME_VERIFIED = 26003;
    static final int USER_NONAGE = 26004;
    static final int FAILED = 400;

    static final int LIVING = 1;
    static final int FINISHED = 2;

    /** Message event types the room's parser reads: 1 user in/out, 50 common (JSON), 140 live info. */
    static final int EVENT_USER = 1;
    static final int EVENT_COMMON = 50;
    static final int EVENT_LIVE_INFO = 140;
    static final int EVENT_CLIENT_INFO = 110;
    static final int OPERATE_MICROPHONE = 1;
    static final int OPERATE_ANNOUNCEMENT = 39;

    /** The live tags: id, name. */
    static final Object[][] TAGS = {{1, "Chat"}, {2, "Music"}, {3, "Stories"}, {4, "Games"}};

    private final Store store;
    private final Broker broker;
    private final Gson gson = new Gson();
    private MqttClient session;

    private LiveRooms(Store store, Broker broker) {
        this.store = store;
        this.broker = broker;
    }

    static void register(StandIns standIns) {
        LiveRooms rooms = new LiveRooms(standIns.store, standIns.broker);
        Backend backend = standIns.backend;
        backend.register("/user_marking/check_permission.json", rooms::checkPermission);
        backend.register("/voice/init.json", rooms::init);
        backend.register("/user_marking/get_info.json", rooms::specification);
        backend.register("/user_marking/agree.json", request -> rooms.marking(request, true));
        backend.register("/user_marking/del_agree.json", request -> rooms.marking(request, false));
        backend.register("/voice/create.json", rooms::create);
        backend.register("/voice/show.json", rooms::show);
        backend.register("/voice/close.json", rooms::close);
        backend.register("/voice/live_duration.json", rooms::duration);
        backend.register("/voice/sum_data.json", rooms::summary);
        backend.register("/voice/live_play.json", rooms::played);
        backend.register("/voice/microphone.json", rooms::microphone);
        backend.register("/voice/report.json", rooms::reportRoom);
        backend.register("/voice/announcement.json", rooms::announcement);
        backend.register("/online_user/add.json", request -> rooms.online(request, true));
        backend.register("/online_user/clear.json", request -> rooms.online(request, false));
        backend.register("/online_user/online_list.json", rooms::onlineList);
        backend.register("/voice_ban_speech/create.json", request -> rooms.ban(request, true));
        backend.register("/voice_ban_speech/destroy.json", request -> rooms.ban(request, false));
        backend.register("/voice_ban_speech/status.json", rooms::banStatus);
        backend.register("/voice_report_spam/create.json", rooms::reportUser);
        backend.register("/app/functional_configs.json", request -> ok(map("voice_user_guide_config",
                map("follow_button_gif", "", "microphone_im_msg", ""))));
    }

    // ---------------------------------------------------------------- go live

    private Reply checkPermission(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return fail(ILLEGAL_ACCESS_TOKEN, "not signed in");
        }
        if (!Boolean.TRUE.equals(user.get("real_name_verified"))) {
            return fail(USER_REAL_NAME_VERIFIED, "real-name verification needed");
        }
        String birthday = user.getString("birthday");
        if (birthday != null) {
            try {
                if (LocalDate.parse(birthday).plusYears(18).isAfter(LocalDate.now())) {
                    return fail(USER_NONAGE, "under 18");
                }
            } catch (DateTimeParseException ignored) {
                // a birthday that isn't a date says nothing about age
            }
        }
        return ok(new LinkedHashMap<>());
    }

    private Reply init(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return fail(ILLEGAL_ACCESS_TOKEN, "not signed in");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> hot = new ArrayList<>();
        for (Object[] tag : TAGS) {
            hot.add(tag(tag[0], tag[1]));
        }
        data.put("hot", hot);
        List<Object> used = new ArrayList<>();
        Store.Row last = lastRoomOf(user.getLong("id"));
        if (last != null) {
            data.put("cover_pic", last.getString("cover_pic"));
            data.put("room_name", last.getString("room_name"));
            Map<String, Object> lastTag = tag(last.get("tag_id"), last.get("tag_name"));
            data.put("last_tag", lastTag);
            used.add(lastTag);
        }
        data.put("user", used);
        data.put("host_in", Arrays.asList(roomType(1, "Radio: you and two guests on the mic"),
                roomType(2, "Chat room: eight seats")));
        return ok(data);
    }

    private Reply specification(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return fail(ILLEGAL_ACCESS_TOKEN, "not signed in");
        }
        Set<Integer> agreed = agreedOf(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("standard_info", map("title", "Live rules", "describe", "Be kind; no ads, no abuse, nothing illegal."));
        data.put("guide_info", map("title", "Going live", "describe", "Set a title, a cover and a tag, then go live.",
                "url", "https://h5.app.example/yupa/h5/live_guide.html"));
        data.put("advertisement", map("name", "Read the live rules", "url", "https://h5.app.example/yupa/h5/live_rules.html"));
        data.put("is_guide", agreed.contains(1));
        data.put("is_standard", agreed.contains(2));
        return ok(data);
    }

    private Reply marking(Request request, boolean agree) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return fail(ILLEGAL_ACCESS_TOKEN, "not signed in");
        }
        int type = request.intParam("type", 0);
        if (agree) {
            agreedOf(user).add(type);
        } else {
            agreedOf(user).remove(type);
        }
        return ok(new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------- rooms

    private Reply create(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return fail(ILLEGAL_ACCESS_TOKEN, "not signed in");
        }
        String name = request.param("room_name");
        int tagId = request.intParam("tag_id", 0);
        String tagName = null;
        for (Object[] tag : TAGS) {
            if ((int) tag[0] == tagId) {
                tagName = (String) tag[1];
            }
        }
        int type = request.intParam("type", 1);
        if (name == null || name.trim().isEmpty() || tagName == null || (type != 1 && type != 2)) {
            return fail(FAILED, "title, tag and room type are needed");
        }
        long anchorId = user.getLong("id");
        // One room live at a time per anchor: an older live room of the anchor ends.
        for (Store.Row old : store.rooms.values()) {
            if (old.getLong("uid") == anchorId && old.getLong("status") == LIVING) {
                finish(old);
            }
        }
        long id = store.nextId();
        Store.Row room = new Store.Row().with("id", String.valueOf(id)).with("uid", anchorId).with("room_name", name.trim())
                .with("cover_pic", request.param("cover_pic", user.getString("avatar"))).with("tag_id", tagId).with("tag_name", tagName)
                .with("type", type).with("status", LIVING).with("microphone", 1).with("started_at", System.currentTimeMillis())
                .with("channel_name", "voice_" + id).with("voice_token", UUID.randomUUID().toString().replace("-", ""))
                .with("announcement", "").with("online", new CopyOnWriteArraySet<Long>()).with("viewers", new CopyOnWriteArraySet<Long>())
                .with("banned_uids", new CopyOnWriteArraySet<Long>());
        store.rooms.put(id, room);
        listen();
        return ok(liveInfo(room, user));
    }

    /** type 0: id is the room's id; type 1: id is the anchor's user id (the anchor's live room, else the latest). */
    private Reply show(Request request) {
        Store.Row room;
        if (request.intParam("type", 0) == 1) {
            room = lastRoomOf(request.longParam("id", 0));
        } else {
            room = store.rooms.get(request.longParam("id", 0));
        }
        if (room == null) {
            return fail(FAILED, "no such room");
        }
        listen();
        return ok(liveInfo(room, store.userOf(request.accessToken())));
    }

    private Reply close(Request request) {
        Store.Row room = store.rooms.get(request.longParam("voice_id", 0));
        Store.Row user = store.userOf(request.accessToken());
        if (room == null || user == null || room.getLong("uid") != user.getLong("id")) {
            return fail(FAILED, "only the room's anchor closes it");
        }
        if (room.getLong("status") == LIVING) {
            finish(room);
        }
        return ok(new LinkedHashMap<>());
    }

    private void finish(Store.Row room) {
        room.with("status", FINISHED).with("ended_at", System.currentTimeMillis());
        LiveInfo closed = LiveInfo.newBuilder().setStatus(FINISHED).setDuration(seconds(room)).setData("").build();
        publish(room, EVENT_LIVE_INFO, closed.toByteString(), false);
        setOf(room, "online").clear();
    }

    private Reply duration(Request request) {
        Store.Row room = store.rooms.get(request.longParam("voice_live_id", 0));
        return room == null ? fail(FAILED, "no such room") : ok(map("duration", seconds(room)));
    }

    private Reply summary(Request request) {
        long id = request.longParam("id", 0);
        Store.Row room = store.rooms.get(id);
        if (room == null) {
            return fail(FAILED, "no such room");
        }
        long revenue = 0;
        List<Store.Row> gifts = Store.listOf(store.sentGifts, id);
        synchronized (gifts) {
            for (Store.Row gift : gifts) {
                revenue += gift.getLong("price");
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", 0);
        data.put("live_id", room.getString("id"));
        data.put("duration", seconds(room));
        data.put("total_user_num", setOf(room, "viewers").size());
        data.put("comment_num", Store.listOf(store.comments, id).size());
        data.put("revenue", revenue);
        return ok(data);
    }

    private Reply played(Request request) {
        Store.Row room = store.rooms.get(request.longParam("id", 0));
        Store.Row user = store.userOf(request.accessToken());
        if (room == null || user == null) {
            return fail(FAILED, "no such room or user");
        }
        room.with("play_time", room.getLong("play_time") + Math.max(0, request.longParam("play_time", 0)));
        return ok(new LinkedHashMap<>());
    }

    private Reply microphone(Request request) {
        Store.Row room = store.rooms.get(request.longParam("voice_id", 0));
        Store.Row user = store.userOf(request.accessToken());
        if (room == null || user == null || room.getLong("uid") != user.getLong("id")) {
            return fail(FAILED, "only the room's anchor sets the mic");
        }
        int microphone = request.intParam("microphone", 1);
        room.with("microphone", microphone);
        publishCommon(room, OPERATE_MICROPHONE, map("voice_id", room.getString("id"), "microphone", microphone));
        return ok(new LinkedHashMap<>());
    }

    private Reply reportRoom(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row anchor = store.users.get(request.longParam("anchor_uid", 0));
        if (user == null || anchor == null) {
            return fail(FAILED, "no such user");
        }
        reportsOf(anchor).add(new Store.Row().with("from", user.getLong("id"))
                .with("type", request.intParam("type", 0)).with("room", true));
        return ok(new LinkedHashMap<>());
    }

    private Reply announcement(Request request) {
        Store.Row room = store.rooms.get(request.longParam("id", 0));
        Store.Row user = store.userOf(request.accessToken());
        if (room == null || user == null || room.getLong("uid") != user.getLong("id")) {
            return fail(FAILED, "only the room's anchor sets the announcement");
        }
        String text = request.param("announcement", "");
        room.with("announcement", text);
        publishCommon(room, OPERATE_ANNOUNCEMENT, map("type", "announcement",
                "data", map("uid", user.getLong("id"), "desc", "Announcement", "announcement", text)));
        return ok(new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------- online list

    private Reply online(Request request, boolean in) {
        Store.Row room = store.rooms.get(request.longParam("live_id", 0));
        Store.Row user = store.userOf(request.accessToken());
        if (room == null || user == null) {
            return fail(FAILED, "no such room or user");
        }
        long userId = user.getLong("id");
        Set<Long> online = setOf(room, "online");
        boolean changed = in ? room.getLong("status") == LIVING && online.add(userId) : online.remove(userId);
        if (in) {
            setOf(room, "viewers").add(userId);
        }
        if (changed) {
            UserEntity entity = UserEntity.newBuilder().setUid(userId).setNick(text(user.getString("screen_name")))
                    .setUrl(text(user.getString("avatar"))).setLevel((int) HomeEndpoints.levelOf(user)).build();
            publish(room, EVENT_USER, stats(room, entity).toByteString(), true);
        }
        return ok(new LinkedHashMap<>());
    }

    private Reply onlineList(Request request) {
        Store.Row room = store.rooms.get(request.longParam("live_id", 0));
        if (room == null) {
            return fail(FAILED, "no such room");
        }
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("page_size", 20));
        List<Long> ids = new ArrayList<>(setOf(room, "online"));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            Store.Row user = store.users.get(ids.get(i));
            if (user != null) {
                Map<String, Object> row = user(user, null);
                row.put("role", ids.get(i) == room.getLong("uid") ? 1 : 3);
                list.add(row);
            }
        }
        return ok(map("list", list));
    }

    // ---------------------------------------------------------------- user card

    private Reply ban(Request request, boolean banned) {
        Store.Row room = store.rooms.get(request.longParam("voice_live_id", 0));
        Store.Row user = store.userOf(request.accessToken());
        long target = request.longParam("uid", 0);
        if (room == null || user == null || room.getLong("uid") != user.getLong("id") || !store.users.containsKey(target)) {
            return fail(FAILED, "only the room's anchor shuts a user up");
        }
        if (banned) {
            setOf(room, "banned_uids").add(target);
        } else {
            setOf(room, "banned_uids").remove(target);
        }
        return ok(new LinkedHashMap<>());
    }

    private Reply banStatus(Request request) {
        Store.Row room = store.rooms.get(request.longParam("voice_live_id", 0));
        if (room == null) {
            return fail(FAILED, "no such room");
        }
        return ok(map("status", setOf(room, "banned_uids").contains(request.longParam("uid", 0)) ? 1 : 0));
    }

    private Reply reportUser(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row target = store.users.get(request.longParam("target_id", 0));
        if (user == null || target == null) {
            return fail(FAILED, "no such user");
        }
        reportsOf(target).add(new Store.Row().with("from", user.getLong("id")).with("type", request.intParam("type", 0)));
        return ok(new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------- the server's MQTT session

    private synchronized void listen() {
        if (session != null) {
            return;
        }
        try {
            session = new MqttClient("tcp://" + broker.address(), "standin-rooms", new MemoryPersistence());
            session.connect();
            session.subscribe("/user/+", (topic, message) -> joined(topic, message.getPayload()));
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A room session's client info (event 110): the joining device hears the room's counts on its own topic. */
    private void joined(String topic, byte[] payload) throws InvalidProtocolBufferException {
        Message message = Message.parseFrom(payload);
        if (message.getEventType() != EVENT_CLIENT_INFO) {
            return;
        }
        ClientInfo info = ClientInfo.parseFrom(message.getBody());
        Store.Row room = store.rooms.get(info.getLiveId());
        if (room == null || room.getLong("status") != LIVING) {
            return;
        }
        broker.publish(topic, Message.newBuilder().setEventType(EVENT_USER).setLiveId(info.getLiveId())
                .setBody(stats(room, info.getUserEntity()).toByteString()).build().toByteArray());
    }

    private UserMqtt stats(Store.Row room, UserEntity user) {
        return UserMqtt.newBuilder().setTime(System.currentTimeMillis()).setUserEntity(user)
                .setUserNum(setOf(room, "online").size()).setTotalUserNum(setOf(room, "viewers").size()).build();
    }

    // ---------------------------------------------------------------- helpers

    /** The LiveInfoModel fields of a room, as seen by viewer (null when signed out); only its anchor gets the publish URL. */
    private Map<String, Object> liveInfo(Store.Row room, Store.Row viewer) {
        long anchorId = room.getLong("uid");
        Store.Row anchor = store.users.get(anchorId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", room.getString("id"));
        info.put("uid", anchorId);
        info.put("room_name", room.getString("room_name"));
        info.put("cover_pic", room.getString("cover_pic"));
        info.put("tag_name", room.getString("tag_name"));
        info.put("type", room.getLong("type"));
        // the seated guests that LinkMic keeps in the row, so a user entering later sees them
        info.put("host_in_info", room.getOrDefault("host_in_info", map("type", room.getLong("type"), "guest_info", new ArrayList<>())));
        info.put("status", room.getLong("status"));
        info.put("microphone", room.getLong("microphone"));
        info.put("channel_name", room.getString("channel_name"));
        info.put("voice_token", room.getString("voice_token"));
        String stream = "live.voice.example/voice/" + room.getString("id");
        Map<String, Object> voiceStream = map("stream_id", room.getString("channel_name"), "rtmp_live_url", "rtmp://" + stream,
                "http_flv_url", "https://" + stream + ".flv", "hls_url", "https://" + stream + ".m3u8");
        if (viewer != null && viewer.getLong("id") == anchorId) {
            voiceStream.put("rtmp_publish_url", "rtmp://" + stream + "?token=" + room.getString("voice_token"));
        }
        info.put("voice_stream", voiceStream);
        info.put("agora_anchor_uid", (int) anchorId);
        info.put("agora_uid", viewer == null ? 0 : (int) viewer.getLong("id"));
        info.put("plays_count", setOf(room, "online").size());
        info.put("beans", 0);
        info.put("following", viewer != null && store.followsOf(viewer.getLong("id")).contains(anchorId) ? 1 : 0);
        info.put("show_online_list", true);
        info.put("rank", 0);
        info.put("rank_list", new ArrayList<>());
        info.put("share_caption", room.getString("room_name"));
        info.put("share_url", "https://h5.app.example/yupa/h5/live.html?id=" + room.getString("id"));
        if (anchor != null) {
            info.put("user", user(anchor, room));
        }
        return info;
    }

    /** The UserModel fields of a user; with a room, its room_info too. */
    private Map<String, Object> user(Store.Row user, Store.Row room) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("id", user.getLong("id"));
        model.put("screen_name", user.getString("screen_name"));
        model.put("avatar", user.getString("avatar"));
        model.put("gender", user.getString("gender"));
        model.put("level", HomeEndpoints.levelOf(user));
        if (room != null) {
            model.put("room_info", map("id", room.getString("id"), "room_id", room.getString("id"),
                    "room_name", room.getString("room_name"), "audience_count", setOf(room, "online").size(),
                    "announcement", room.getString("announcement")));
        }
        return model;
    }

    /** The anchor's live room, else its latest. */
    private Store.Row lastRoomOf(long anchorId) {
        Store.Row last = null;
        for (Store.Row room : store.rooms.values()) {
            if (room.getLong("uid") != anchorId) {
                continue;
            }
            if (last == null || room.getLong("status") == LIVING && last.getLong("status") != LIVING
                    || room.getLong("status") == last.getLong("status") && room.getLong("started_at") > last.getLong("started_at")) {
                last = room;
            }
        }
        return last;
    }

    private void publishCommon(Store.Row room, int operateId, Object json) {
        commonMessage message = commonMessage.newBuilder().setOperateId(operateId).setMessage(gson.toJson(json))
                .setMessageId(UUID.randomUUID().toString()).build();
        publish(room, EVENT_COMMON, message.toByteString(), true);
    }

    /** A room message to its audience, and to its anchor too when toAnchor. */
    private void publish(Store.Row room, int eventType, ByteString body, boolean toAnchor) {
        long id = Long.parseLong(room.getString("id"));
        byte[] bytes = Message.newBuilder().setEventType(eventType).setLiveId(id).setBody(body).build().toByteArray();
        broker.publish("/audience/" + id, bytes);
        if (toAnchor) {
            broker.publish("/anchor/" + id, bytes);
        }
    }

    private static long seconds(Store.Row room) {
        long end = room.getLong("status") == FINISHED ? room.getLong("ended_at") : System.currentTimeMillis();
        return Math.max(0, (end - room.getLong("started_at")) / 1000);
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> setOf(Store.Row row, String field) {
        return (Set<Long>) row.computeIfAbsent(field, k -> new CopyOnWriteArraySet<Long>());
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> agreedOf(Store.Row user) {
        return (Set<Integer>) user.computeIfAbsent("agreed_marking", k -> new CopyOnWriteArraySet<Integer>());
    }

    @SuppressWarnings("unchecked")
    private static List<Store.Row> reportsOf(Store.Row user) {
        return (List<Store.Row>) user.computeIfAbsent("reports", k -> new CopyOnWriteArrayList<Store.Row>());
    }

    private static Map<String, Object> tag(Object id, Object name) {
        return map("id", id, "name", name);
    }

    private static Map<String, Object> roomType(int type, String description) {
        return map("type", type, "permission", 1, "description", description);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Reply ok(Object data) {
        return Reply.envelope(SUCCESS, "", data);
    }

    private static Reply fail(int code, String msg) {
        return Reply.envelope(code, msg, null);
    }
}
