/*
 * Stand-in for the voice-live servers (voicelive's HostConfig hosts *.voice.example, any host
 * type): the API the module's core calls (users, follows, the home feed, the go-live checks, rooms
 * and their online lists, speech bans, microphone, announcement, watch time, end summary, coins,
 * search) and the IM API's comments (posted to the room's MQTT topics as the room's comment
 * message). Answers are the {"code", "msg", "data"} envelope with code 200; lists are
 * {"list": [...]}; the IM API answers {"code", "message"} with code 0. State lives in the Store:
 * users, rooms, follows, coins, comments; the rest (online users, bans, agreements, reports, watch
 * time) in the room and user rows. The result codes are the ones voicelive's ResponseCode names.
 */
package standin;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import videolive.proto.CommentMqtt;
import videolive.proto.Message;
import videolive.proto.UserEntity;

public final class VoiceLiveEndpoints {

    static final int SUCCESS = Reply.LIVE_SUCCESS;
    static final int ILLEGAL_ACCESS_TOKEN = 10109;
    static final int USER_REAL_NAME_VERIFIED = 26003;
    static final int USER_NONAGE = 26004;
    static final int PARAMS_ERROR = 26008;
    static final int ROOM_LIVING = 1;
    static final int ROOM_FINISHED = 2;
    /** IM comment event type of the room messages (VoiceMessageProcessor case 4) */
    static final int COMMENT_EVENT = 4;

    private final StandIns standIns;
    private final Store store;

    private VoiceLiveEndpoints(StandIns standIns) {
        this.standIns = standIns;
        this.store = standIns.store;
    }

    public static void register(StandIns standIns) {
        VoiceLiveEndpoints api = new VoiceLiveEndpoints(standIns);
        Backend backend = standIns.backend;
        backend.register("/voice_users/show.json", api::showUser);
        backend.register("/voice_users/update.json", api::updateUser);
        backend.register("/voice_users/voice_level.json", api::level);
        backend.register("/voice_follow/create.json", api::follow);
        backend.register("/voice_follow/delete.json", api::unfollow);
        backend.register("/voice_follow/lists.json", request -> api.followList(request, false));
        backend.register("/voice_follow/fanslists.json", request -> api.followList(request, true));
        backend.register("/voice_report_spam/create.json", api::reportUser);
        backend.register("/voice_channels/banners.json", request -> list(new ArrayList<>()));
        backend.register("/voice_channels/programs.json", api::programs);
        backend.register("/voice_gifts_rank/index.json", api::rankBoards);
        backend.register("/user_marking/check_permission.json", api::checkPermission);
        backend.register("/user_marking/agree.json", request -> api.agree(request, true));
        backend.register("/user_marking/del_agree.json", request -> api.agree(request, false));
        backend.register("/voice/create.json", api::createRoom);
        backend.register("/voice/show.json", api::showRoom);
        backend.register("/voice/close.json", api::closeRoom);
        backend.register("/voice/microphone.json", api::microphone);
        backend.register("/voice/announcement.json", api::announcement);
        backend.register("/voice/live_play.json", api::livePlay);
        backend.register("/voice/live_duration.json", api::liveDuration);
        backend.register("/voice/sum_data.json", api::summary);
        backend.register("/voice/report.json", api::reportRoom);
        backend.register("/online_user/add.json", request -> api.online(request, true));
        backend.register("/online_user/clear.json", request -> api.online(request, false));
        backend.register("/online_user/online_list.json", api::onlineList);
        backend.register("/voice_ban_speech/create.json", request -> api.banSpeech(request, true));
        backend.register("/voice_ban_speech/destroy.json", request -> api.banSpeech(request, false));
        backend.register("/voice_ban_speech/status.json", api::speechStatus);
        backend.register("/wallet/coins.json", api::coins);
        backend.register("/voice_search/hotwords.json", request -> list(new ArrayList<>()));
        backend.register("/voice_search/users.json", api::searchUsers);
        backend.register("/live_interact/comment.json", api::comment);
        backend.register("/live_interact/get_comment_list.json", api::commentList);
        backend.register("/live_interact/user_out.json", request -> im(0, ""));
    }

    // ---- replies

    static Reply ok(Object data) {
        return Reply.envelope(SUCCESS, "", data);
    }

    static Reply fail(int code, String msg) {
        return Reply.envelope(code, msg, null);
    }

    static Reply list(List<?> items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", items);
        return ok(data);
    }

    static Reply im(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        return Reply.json(body);
    }

    private static Reply notSignedIn() {
        return fail(ILLEGAL_ACCESS_TOKEN, "not signed in");
    }

    // ---- views

    /** A user as UserModel reads it, as seen by viewer (0: nobody signed in). */
    Map<String, Object> userView(Store.Row user, long viewer) {
        long id = user.getLong("id");
        Map<String, Object> view = new LinkedHashMap<>();
        for (String field : new String[]{"id", "screen_name", "avatar", "gender", "level", "description", "birthday",
                "country", "province", "city", "country_name", "province_name", "city_name"}) {
            if (user.get(field) != null) {
                view.put(field, user.get(field));
            }
        }
        view.put("following", viewer != 0 && store.followsOf(viewer).contains(id) ? 1 : 0);
        Map<String, Object> followInfo = new LinkedHashMap<>();
        followInfo.put("fans_total", fansOf(id).size());
        followInfo.put("follow_total", store.followsOf(id).size());
        view.put("follow_info", followInfo);
        Store.Row room = livingRoomOf(id);
        view.put("live_status", room != null ? ROOM_LIVING : 0);
        if (room != null) {
            Map<String, Object> roomInfo = new LinkedHashMap<>();
            roomInfo.put("id", room.getLong("id"));
            roomInfo.put("room_id", String.valueOf(room.getLong("id")));
            roomInfo.put("room_name", room.getString("room_name"));
            roomInfo.put("audience_count", onlineOf(room).size());
            roomInfo.put("announcement", room.getString("announcement"));
            view.put("room_info", roomInfo);
        }
        Long coins = store.coins.get(id);
        view.put("coins", coins == null ? 0 : coins);
        return view;
    }

    /** A room as LiveInfoModel reads it, as seen by viewer. */
    Map<String, Object> roomView(Store.Row room, long viewer) {
        long anchor = room.getLong("uid");
        Map<String, Object> view = new LinkedHashMap<>();
        for (String field : new String[]{"id", "uid", "room_name", "cover_pic", "tag_id", "status", "channel_name",
                "voice_token", "microphone", "agora_anchor_uid", "voice_stream"}) {
            if (room.get(field) != null) {
                view.put(field, room.get(field));
            }
        }
        view.put("id", String.valueOf(room.getLong("id")));
        view.put("type", room.getLong("type"));
        Map<String, Object> hostIn = new LinkedHashMap<>();
        hostIn.put("type", room.getLong("type"));
        hostIn.put("guest_info", new ArrayList<>());
        view.put("host_in_info", hostIn);
        Store.Row user = store.users.get(anchor);
        if (user != null) {
            view.put("user", userView(user, viewer));
        }
        view.put("following", viewer != 0 && store.followsOf(viewer).contains(anchor) ? 1 : 0);
        view.put("plays_count", onlineOf(room).size());
        view.put("agora_uid", viewer == anchor ? room.getLong("agora_anchor_uid") : agoraUid(viewer));
        return view;
    }

    /** The RTC id of a user in rooms: its user id, folded into a positive int. */
    static long agoraUid(long userId) {
        return userId == 0 ? 0 : (userId & 0x7fffffffL) == 0 ? 1 : userId & 0x7fffffffL;
    }

    Set<Long> fansOf(long userId) {
        Set<Long> fans = new LinkedHashSet<>();
        for (Map.Entry<Long, Set<Long>> entry : store.follows.entrySet()) {
            if (entry.getValue().contains(userId)) {
                fans.add(entry.getKey());
            }
        }
        return fans;
    }

    Store.Row livingRoomOf(long userId) {
        for (Store.Row room : store.rooms.values()) {
            if (room.getLong("uid") == userId && room.getLong("status") == ROOM_LIVING) {
                return room;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Set<Long> setOf(Store.Row row, String field) {
        synchronized (row) {
            Object value = row.get(field);
            if (!(value instanceof Set)) {
                value = Collections.synchronizedSet(new LinkedHashSet<Long>());
                row.put(field, value);
            }
            return (Set<Long>) value;
        }
    }

    static Set<Long> onlineOf(Store.Row room) {
        return setOf(room, "online");
    }

    private long viewer(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        return user == null ? 0 : user.getLong("id");
    }

    private Store.Row room(Request request, String param) {
        return store.rooms.get(request.longParam(param, -1));
    }

    // ---- users and follows

    Reply showUser(Request request) {
        long viewer = viewer(request);
        long userId = request.longParam("user_id", viewer);
        if (userId == 0) {
            return notSignedIn();
        }
        Store.Row user = store.users.get(userId);
        return user == null ? fail(PARAMS_ERROR, "no user " + userId) : ok(userView(user, viewer));
    }

    Reply updateUser(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return notSignedIn();
        }
        for (String field : new String[]{"avatar", "screen_name", "gender", "birthday", "description", "country", "province", "city"}) {
            if (request.param(field) != null) {
                user.with(field, request.param(field));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", userView(user, user.getLong("id")));
        return ok(data);
    }

    /** The signed-in user's level and the experience (the user row's "experience") to the next: 100 per level. */
    Reply level(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return notSignedIn();
        }
        long level = Math.max(1, user.getLong("level"));
        long experience = user.getLong("experience");
        long next = level * 100;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("level", level);
        info.put("experience_to_next", Math.max(0, next - experience));
        info.put("percent_to_next", Math.min(100, experience * 100 / next));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("experience_info", info);
        data.put("upgrade_way_list", new ArrayList<>());
        data.put("privilege_list", new ArrayList<>());
        return ok(data);
    }

    Reply follow(Request request) {
        long viewer = viewer(request);
        if (viewer == 0) {
            return notSignedIn();
        }
        long target = request.longParam("user_id", 0);
        if (!store.users.containsKey(target) || target == viewer) {
            return fail(PARAMS_ERROR, "can't follow " + target);
        }
        store.followsOf(viewer).add(target);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("following", 1);
        return ok(data);
    }

    Reply unfollow(Request request) {
        long viewer = viewer(request);
        if (viewer == 0) {
            return notSignedIn();
        }
        store.followsOf(viewer).remove(request.longParam("user_id", 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("following", 0);
        return ok(data);
    }

    /** A user's follows or fans, newest last, paged by page (from 1) and page_size. */
    Reply followList(Request request, boolean fans) {
        long viewer = viewer(request);
        long userId = request.longParam("user_id", viewer);
        List<Long> ids = new ArrayList<>(fans ? fansOf(userId) : store.followsOf(userId));
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("page_size", 20));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            Store.Row user = store.users.get(ids.get(i));
            if (user != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_info", userView(user, viewer));
                rows.add(row);
            }
        }
        return list(rows);
    }

    Reply reportUser(Request request) {
        Store.Row user = store.users.get(request.longParam("target_id", 0));
        if (viewer(request) == 0) {
            return notSignedIn();
        }
        if (user == null) {
            return fail(PARAMS_ERROR, "no user");
        }
        setOf(user, "reported_by").add(viewer(request));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", store.nextId());
        return ok(data);
    }

    Reply searchUsers(Request request) {
        String query = request.param("query", "");
        long viewer = viewer(request);
        List<Object> found = new ArrayList<>();
        for (Store.Row user : store.users.values()) {
            String name = user.getString("screen_name");
            if (!query.isEmpty() && (String.valueOf(user.getLong("id")).equals(query) || (name != null && name.contains(query)))) {
                found.add(userView(user, viewer));
            }
        }
        return list(found);
    }

    Reply coins(Request request) {
        long viewer = viewer(request);
        if (viewer == 0) {
            return notSignedIn();
        }
        Long coins = store.coins.get(viewer);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coins", coins == null ? 0 : coins);
        return ok(data);
    }

    // ---- home feed

    /** Living rooms, newest first, paged by page (from 1) and count. */
    Reply programs(Request request) {
        long viewer = viewer(request);
        List<Store.Row> living = new ArrayList<>();
        for (Store.Row room : store.rooms.values()) {
            if (room.getLong("status") == ROOM_LIVING) {
                living.add(room);
            }
        }
        living.sort((a, b) -> Long.compare(b.getLong("id"), a.getLong("id")));
        int page = Math.max(1, request.intParam("page", 1));
        int count = Math.max(1, request.intParam("count", 10));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(living.size(), page * count); i++) {
            Map<String, Object> row = roomView(living.get(i), viewer);
            row.put("host_in_type", living.get(i).getLong("type"));
            rows.add(row);
        }
        return list(rows);
    }

    /** One board: the users with the most fans. */
    Reply rankBoards(Request request) {
        List<Store.Row> users = new ArrayList<>(store.users.values());
        users.sort((a, b) -> Integer.compare(fansOf(b.getLong("id")).size(), fansOf(a.getLong("id")).size()));
        List<Object> top = new ArrayList<>();
        for (int i = 0; i < Math.min(3, users.size()); i++) {
            top.add(userView(users.get(i), 0));
        }
        Map<String, Object> board = new LinkedHashMap<>();
        board.put("title", "fans");
        board.put("icon", "");
        board.put("url", "");
        board.put("list", top);
        List<Object> boards = new ArrayList<>();
        boards.add(board);
        return list(boards);
    }

    // ---- go-live checks

    /** The go-live check: a user marked without real-name verification, or under age, may not go live. */
    Reply checkPermission(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return notSignedIn();
        }
        if ("0".equals(user.getString("real_name_verified"))) {
            return fail(USER_REAL_NAME_VERIFIED, "real-name verification needed");
        }
        if (user.get("age") != null && user.getLong("age") < 18) {
            return fail(USER_NONAGE, "under age");
        }
        return ok(new LinkedHashMap<>());
    }

    Reply agree(Request request, boolean agreed) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return notSignedIn();
        }
        long type = request.longParam("type", 0);
        if (agreed) {
            setOf(user, "agreed").add(type);
        } else {
            setOf(user, "agreed").remove(type);
        }
        return ok(new LinkedHashMap<>());
    }

    // ---- rooms

    Reply createRoom(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return notSignedIn();
        }
        long anchor = user.getLong("id");
        Store.Row old = livingRoomOf(anchor);
        if (old != null) {
            old.with("status", ROOM_FINISHED);
        }
        long id = store.nextId();
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("rtmp_publish_url", "rtmp://live.voice.example/voice/" + id);
        Store.Row room = new Store.Row().with("id", id).with("uid", anchor)
                .with("room_name", request.param("room_name", ""))
                .with("cover_pic", request.param("cover_pic", ""))
                .with("tag_id", request.param("tag_id"))
                .with("type", request.longParam("type", 1))
                .with("status", ROOM_LIVING)
                .with("microphone", 1)
                .with("channel_name", "voice_" + id)
                .with("voice_token", "token_" + id)
                .with("agora_anchor_uid", agoraUid(anchor))
                .with("voice_stream", stream)
                .with("started_at", System.currentTimeMillis());
        store.rooms.put(id, room);
        return ok(roomView(room, anchor));
    }

    /** A room by its id (type 0) or by its anchor's id (type 1). */
    Reply showRoom(Request request) {
        long viewer = viewer(request);
        Store.Row room = request.intParam("type", 0) == 1 ? livingRoomOf(request.longParam("id", -1)) : room(request, "id");
        return room == null ? fail(PARAMS_ERROR, "no room") : ok(roomView(room, viewer));
    }

    /** The anchor ends the room. */
    Reply closeRoom(Request request) {
        Store.Row room = room(request, "voice_id");
        if (room == null) {
            return fail(PARAMS_ERROR, "no room");
        }
        if (room.getLong("uid") != viewer(request)) {
            return fail(PARAMS_ERROR, "not the anchor");
        }
        room.with("status", ROOM_FINISHED).with("ended_at", System.currentTimeMillis());
        return ok(new LinkedHashMap<>());
    }

    Reply microphone(Request request) {
        Store.Row room = room(request, "voice_id");
        if (room == null || room.getLong("uid") != viewer(request)) {
            return fail(PARAMS_ERROR, "not the anchor");
        }
        room.with("microphone", request.intParam("microphone", 1));
        return ok(new LinkedHashMap<>());
    }

    Reply announcement(Request request) {
        Store.Row room = room(request, "id");
        if (room == null || room.getLong("uid") != viewer(request)) {
            return fail(PARAMS_ERROR, "not the anchor");
        }
        room.with("announcement", request.param("announcement", ""));
        return ok(new LinkedHashMap<>());
    }

    /** A viewer's watch time in the room (seconds), added up per viewer. */
    @SuppressWarnings("unchecked")
    Reply livePlay(Request request) {
        Store.Row room = room(request, "id");
        long viewer = viewer(request);
        if (room == null) {
            return fail(PARAMS_ERROR, "no room");
        }
        if (viewer == 0) {
            return notSignedIn();
        }
        synchronized (room) {
            Object value = room.get("play_time");
            Map<Long, Long> playTime = value instanceof Map ? (Map<Long, Long>) value : new LinkedHashMap<>();
            playTime.merge(viewer, request.longParam("play_time", 0), Long::sum);
            room.put("play_time", playTime);
        }
        return ok(new LinkedHashMap<>());
    }

    Reply liveDuration(Request request) {
        Store.Row room = room(request, "voice_live_id");
        if (room == null) {
            return fail(PARAMS_ERROR, "no room");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("duration", durationOf(room));
        return ok(data);
    }

    static long durationOf(Store.Row room) {
        long end = room.get("ended_at") != null ? room.getLong("ended_at") : System.currentTimeMillis();
        return (end - room.getLong("started_at")) / 1000;
    }

    Reply summary(Request request) {
        Store.Row room = room(request, "id");
        if (room == null) {
            return fail(PARAMS_ERROR, "no room");
        }
        long id = room.getLong("id");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("live_id", String.valueOf(id));
        data.put("duration", durationOf(room));
        data.put("total_user_num", setOf(room, "visitors").size());
        data.put("comment_num", Store.listOf(store.comments, id).size());
        data.put("revenue", 0);
        return ok(data);
    }

    Reply reportRoom(Request request) {
        long viewer = viewer(request);
        if (viewer == 0) {
            return notSignedIn();
        }
        Store.Row anchor = store.users.get(request.longParam("anchor_uid", 0));
        if (anchor == null) {
            return fail(PARAMS_ERROR, "no user");
        }
        setOf(anchor, "room_reported_by").add(viewer);
        return ok(new LinkedHashMap<>());
    }

    /** A signed-in user enters (joins the online list) or leaves a room. */
    Reply online(Request request, boolean enter) {
        Store.Row room = room(request, "live_id");
        long viewer = viewer(request);
        if (room == null) {
            return fail(PARAMS_ERROR, "no room");
        }
        if (viewer == 0) {
            return notSignedIn();
        }
        if (enter) {
            onlineOf(room).add(viewer);
            setOf(room, "visitors").add(viewer);
        } else {
            onlineOf(room).remove(viewer);
        }
        return ok(new LinkedHashMap<>());
    }

    /** The room's online users (role 1 the anchor, 3 the others), paged by page (from 1) and page_size. */
    Reply onlineList(Request request) {
        Store.Row room = room(request, "live_id");
        if (room == null) {
            return fail(PARAMS_ERROR, "no room");
        }
        long viewer = viewer(request);
        List<Long> ids;
        synchronized (onlineOf(room)) {
            ids = new ArrayList<>(onlineOf(room));
        }
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("page_size", 20));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            Store.Row user = store.users.get(ids.get(i));
            if (user != null) {
                Map<String, Object> row = userView(user, viewer);
                row.put("role", user.getLong("id") == room.getLong("uid") ? 1 : 3);
                rows.add(row);
            }
        }
        return list(rows);
    }

    /** The anchor bans (or lets) a user speak in the room. */
    Reply banSpeech(Request request, boolean ban) {
        Store.Row room = room(request, "voice_live_id");
        if (room == null || room.getLong("uid") != viewer(request)) {
            return fail(PARAMS_ERROR, "not the anchor");
        }
        long userId = request.longParam("uid", 0);
        if (!store.users.containsKey(userId)) {
            return fail(PARAMS_ERROR, "no user");
        }
        if (ban) {
            setOf(room, "banned").add(userId);
        } else {
            setOf(room, "banned").remove(userId);
        }
        return ok(new LinkedHashMap<>());
    }

    Reply speechStatus(Request request) {
        Store.Row room = room(request, "voice_live_id");
        if (room == null) {
            return fail(PARAMS_ERROR, "no room");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", setOf(room, "banned").contains(request.longParam("uid", 0)) ? 1 : 0);
        return ok(data);
    }

    // ---- IM API: comments

    /**
     * A comment in a room: kept in the store and sent to the room's audience and anchor topics as
     * the room's comment message. A user banned in the room gets code 5.
     */
    Reply comment(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        Store.Row room = room(request, "id");
        if (user == null) {
            return im(1, "not signed in");
        }
        if (room == null || room.getLong("status") != ROOM_LIVING) {
            return im(2, "no living room");
        }
        long userId = user.getLong("id");
        if (setOf(room, "banned").contains(userId)) {
            return im(5, "banned in this room");
        }
        long now = System.currentTimeMillis();
        String content = request.param("content", "");
        Store.listOf(store.comments, room.getLong("id")).add(new Store.Row().with("uid", userId).with("content", content)
                .with("nick", request.param("nick", user.getString("screen_name"))).with("time", now));
        UserEntity entity = UserEntity.newBuilder().setUid(userId).setNick(request.param("nick", ""))
                .setUrl(request.param("url", "")).setLevel(request.intParam("level", 0)).build();
        CommentMqtt comment = CommentMqtt.newBuilder().setTime(now).setUserEntity(entity).setContent(content).build();
        byte[] message = Message.newBuilder().setLiveId(room.getLong("id")).setEventType(COMMENT_EVENT)
                .setBody(ByteString.copyFrom(comment.toByteArray())).build().toByteArray();
        standIns.broker.publish("/audience/" + room.getLong("id"), message);
        standIns.broker.publish("/anchor/" + room.getLong("id"), message);
        return im(0, "");
    }

    /** The room's comments so far, oldest first: {"code", "message", "data": {"list": [comment]}}. */
    Reply commentList(Request request) {
        long roomId = request.longParam("id", -1);
        List<Object> rows = new ArrayList<>();
        List<Store.Row> comments = Store.listOf(store.comments, roomId);
        synchronized (comments) {
            for (Store.Row row : comments) {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("uid", row.getLong("uid"));
                user.put("nick", row.getString("nick"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("time", row.getLong("time"));
                item.put("userEntity", user);
                item.put("content", row.getString("content"));
                rows.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", rows);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", "");
        body.put("data", data);
        return Reply.json(body);
    }
}
