package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Home and user screens of the stand-in backend (voicelive API host), over the shared {@link Store}:
 * <ul>
 * <li>GET /voice_channels/banners.json: the feed's banners (a fixed catalogue, like a CMS), their
 *   pictures and the rank's icon on {@value #IMAGE_HOST};</li>
 * <li>GET /voice_gifts_rank/index.json: the gift rank, senders ordered by the beans of the gifts
 *   they sent ({@link Store#sentGifts});</li>
 * <li>GET /voice_channels/programs.json (page, count): the rooms that are live, newest first;</li>
 * <li>GET /voice_search/hotwords.json: the most searched words; GET /voice_search/users.json
 *   (query): users whose nickname holds the query, or whose id is it;</li>
 * <li>GET /voice_users/show.json (user_id, show_room): a user (the signed-in one without user_id),
 *   with the names of its region's ids (country_name, province_name, city_name) taken from the
 *   region data the app ships, in the request's language ({@link #REGIONS});
 *   POST /voice_users/update.json: the signed-in user's profile fields (the region as ids);</li>
 * <li>GET /voice_follow/lists.json and /voice_follow/fanslists.json (user_id, page, page_size),
 *   POST /voice_follow/create.json and /voice_follow/delete.json (user_id): {@link Store#follows};</li>
 * <li>GET /voice_users/voice_level.json: the signed-in user's level from its "experience"
 *   ({@value #POINTS_PER_LEVEL} points a level).</li>
 * </ul>
 * Answers use the voicelive envelope (code 200); a request that needs a user and has no valid
 * Access-Token answers {@value #ILLEGAL_ACCESS_TOKEN}.
 */
public final class HomeEndpoints {
    static final int ILLEGAL_ACCESS_TOKEN = 10109;
    static final int FAILED = 20001;
    static final int LIVING = 1;
    static final long POINTS_PER_LEVEL = 100;
    /** The host of the pictures the feed's banners and rank show. */
    static final String IMAGE_HOST = "img.voice.example";

    /**
     * The app's region data (CityCode_Voice_CN|TW|EN: country id to country name and provinces, province
     * id to province name and cities, city id to name), read from the repo, the servers' working directory.
     */
    static final String REGIONS = "src/main/assets/";

    private final Store store;
    /** region file name to its data (empty when it can't be read) */
    private final Map<String, JsonObject> regions = new ConcurrentHashMap<>();
    /** search word to the number of times it was searched */
    private final Map<String, Integer> searches = new ConcurrentHashMap<>();

    private HomeEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Backend backend, Store store) {
        HomeEndpoints home = new HomeEndpoints(store);
        backend.register("/voice_channels/banners.json", request -> ok(list(banners())));
        backend.register("/voice_gifts_rank/index.json", home::giftRank);
        backend.register("/voice_channels/programs.json", home::programs);
        backend.register("/voice_search/hotwords.json", home::hotWords);
        backend.register("/voice_search/users.json", home::searchUsers);
        backend.register("/voice_users/show.json", home::showUser);
        backend.register("/voice_users/update.json", home::updateUser);
        backend.register("/voice_follow/lists.json", request -> home.followList(request, false));
        backend.register("/voice_follow/fanslists.json", request -> home.followList(request, true));
        backend.register("/voice_follow/create.json", request -> home.follow(request, true));
        backend.register("/voice_follow/delete.json", request -> home.follow(request, false));
        backend.register("/voice_users/voice_level.json", home::level);
        backend.register(IMAGE_HOST + "/banner/1.png", request -> Reply.bytes("image/png", GiftStandIn.png(750, 240, 0x4085FA)));
        backend.register(IMAGE_HOST + "/banner/2.png", request -> Reply.bytes("image/png", GiftStandIn.png(750, 240, 0xF5A623)));
        backend.register(IMAGE_HOST + "/rank/gift.png", request -> Reply.bytes("image/png", GiftStandIn.png(48, 48, 0xE63946)));
    }

    private static List<Map<String, Object>> banners() {
        List<Map<String, Object>> banners = new ArrayList<>();
        banners.add(map("id", 1, "picture", "https://" + IMAGE_HOST + "/banner/1.png", "pic_size", "750x240",
                "scheme", "mtvoice://webview?url=https%3A%2F%2Fh5.app.example%2Fyupa%2Fh5%2Fabout_rule.html"));
        banners.add(map("id", 2, "picture", "https://" + IMAGE_HOST + "/banner/2.png", "pic_size", "750x240",
                "scheme", "mtvoice://webview?url=https%3A%2F%2Fh5.app.example%2Fyupa%2Fh5%2Fabout_policy.html"));
        return banners;
    }

    private Reply giftRank(Request request) {
        Map<Long, Long> beans = new LinkedHashMap<>();
        for (List<Store.Row> sent : store.sentGifts.values()) {
            synchronized (sent) {
                for (Store.Row gift : sent) {
                    long value = gift.containsKey("bean") ? gift.getLong("bean") : gift.getLong("price");
                    beans.merge(gift.getLong("mediaUserId"), value, Long::sum);
                }
            }
        }
        List<Map<String, Object>> top = new ArrayList<>();
        beans.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).limit(3).forEach(entry -> {
            Store.Row user = store.users.get(entry.getKey());
            if (user != null) {
                top.add(user(user, null, false, request.param("language")));
            }
        });
        List<Map<String, Object>> ranks = new ArrayList<>();
        ranks.add(map("title", "Gift rank", "icon", "https://" + IMAGE_HOST + "/rank/gift.png",
                "url", "https://h5.app.example/yupa/h5/rank.html", "list", top));
        return ok(list(ranks));
    }

    private Reply programs(Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        int count = Math.max(1, request.intParam("count", 10));
        Store.Row viewer = store.userOf(request.accessToken());
        List<Store.Row> living = new ArrayList<>();
        for (Store.Row room : store.rooms.values()) {
            if (room.getLong("status") == LIVING) {
                living.add(room);
            }
        }
        living.sort(Comparator.comparingLong((Store.Row room) -> room.getLong("start_time")).reversed());
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * count; i < living.size() && i < page * count; i++) {
            Store.Row room = living.get(i);
            Store.Row anchor = store.users.get(room.getLong("uid"));
            Map<String, Object> item = map("id", room.getString("id"), "room_name", room.getString("room_name"),
                    "cover_pic", room.getString("cover_pic"), "tag_name", room.getString("tag_name"),
                    "status", room.getLong("status"), "plays_count", sizeOf(room.get("online")),
                    "type", room.getLong("type"), "host_in_type", room.getLong("type"),
                    "voice_token", room.getString("voice_token"), "channel_name", room.getString("channel_name"),
                    "microphone", room.getLong("microphone"),
                    "following", viewer != null && store.followsOf(viewer.getLong("id")).contains(room.getLong("uid")) ? 1 : 0);
            if (anchor != null) {
                item.put("user", map("id", anchor.getLong("id"), "screen_name", anchor.getString("screen_name"),
                        "avatar", anchor.getString("avatar"), "gender", anchor.getString("gender"),
                        "province", anchor.getString("province"), "city", anchor.getString("city")));
            }
            items.add(item);
        }
        return ok(list(items));
    }

    private Reply hotWords(Request request) {
        List<Map<String, Object>> words = new ArrayList<>();
        searches.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(8).forEach(entry -> words.add(map("word", entry.getKey())));
        return ok(list(words));
    }

    private Reply searchUsers(Request request) {
        String query = request.param("query", "").trim();
        List<Map<String, Object>> users = new ArrayList<>();
        if (query.isEmpty()) {
            return ok(list(users));
        }
        searches.merge(query, 1, Integer::sum);
        Store.Row viewer = store.userOf(request.accessToken());
        String lower = query.toLowerCase();
        for (Store.Row user : store.users.values()) {
            String name = user.getString("screen_name");
            if (String.valueOf(user.getLong("id")).equals(query) || name != null && name.toLowerCase().contains(lower)) {
                users.add(user(user, viewer, true, request.param("language")));
            }
        }
        return ok(list(users));
    }

    private Reply showUser(Request request) {
        Store.Row viewer = store.userOf(request.accessToken());
        Store.Row user = request.param("user_id") == null ? viewer : store.users.get(request.longParam("user_id", 0));
        if (user == null) {
            return viewer == null && request.param("user_id") == null
                    ? Reply.envelope(ILLEGAL_ACCESS_TOKEN, "please sign in", null)
                    : Reply.envelope(FAILED, "no such user", null);
        }
        return ok(user(user, viewer, request.intParam("show_room", 0) == 1 || user == viewer, request.param("language")));
    }

    private Reply updateUser(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return Reply.envelope(ILLEGAL_ACCESS_TOKEN, "please sign in", null);
        }
        String name = request.param("screen_name");
        if (name != null && name.trim().isEmpty()) {
            return Reply.envelope(FAILED, "the nickname is empty", null);
        }
        for (String field : new String[]{"avatar", "screen_name", "gender", "birthday", "description", "country", "province", "city"}) {
            String value = request.param(field);
            if (value != null && !(value.isEmpty() && (field.equals("avatar") || field.equals("gender")))) {
                user.with(field, value);
            }
        }
        return ok(map("id", user.getLong("id")));
    }

    private Reply followList(Request request, boolean fans) {
        Store.Row viewer = store.userOf(request.accessToken());
        long owner = request.longParam("user_id", viewer == null ? 0 : viewer.getLong("id"));
        List<Long> ids = new ArrayList<>();
        if (fans) {
            for (Map.Entry<Long, Set<Long>> follows : store.follows.entrySet()) {
                if (follows.getValue().contains(owner)) {
                    ids.add(follows.getKey());
                }
            }
        } else {
            ids.addAll(store.followsOf(owner));
        }
        ids.sort(Comparator.naturalOrder());
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("page_size", 20));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < ids.size() && i < page * size; i++) {
            Store.Row user = store.users.get(ids.get(i));
            if (user != null) {
                items.add(map("id", String.valueOf(user.getLong("id")), "user_id", String.valueOf(fans ? user.getLong("id") : owner),
                        "voice_user_id", String.valueOf(fans ? owner : user.getLong("id")), "user_info", user(user, viewer, false, request.param("language"))));
            }
        }
        return ok(list(items));
    }

    private Reply follow(Request request, boolean follow) {
        Store.Row viewer = store.userOf(request.accessToken());
        if (viewer == null) {
            return Reply.envelope(ILLEGAL_ACCESS_TOKEN, "please sign in", null);
        }
        long target = request.longParam("user_id", 0);
        if (!store.users.containsKey(target) || target == viewer.getLong("id")) {
            return Reply.envelope(FAILED, "this user can't be followed", null);
        }
        Set<Long> follows = store.followsOf(viewer.getLong("id"));
        if (follow) {
            follows.add(target);
        } else {
            follows.remove(target);
        }
        return ok(map("following", follow ? 1 : 0));
    }

    private Reply level(Request request) {
        Store.Row user = store.userOf(request.accessToken());
        if (user == null) {
            return Reply.envelope(ILLEGAL_ACCESS_TOKEN, "please sign in", null);
        }
        long experience = user.getLong("experience");
        Map<String, Object> info = map("level", levelOf(user), "experience_to_next", POINTS_PER_LEVEL - experience % POINTS_PER_LEVEL,
                "percent_to_next", experience % POINTS_PER_LEVEL * 100 / POINTS_PER_LEVEL);
        return ok(map("experience_info", info, "upgrade_way_list", new ArrayList<>(), "privilege_list", new ArrayList<>()));
    }

    static long levelOf(Store.Row user) {
        return user.getLong("experience") / POINTS_PER_LEVEL + 1;
    }

    /** A user as the user endpoints answer it, its region named in the language; withRoom adds the user's live room. */
    private Map<String, Object> user(Store.Row user, Store.Row viewer, boolean withRoom, String language) {
        long id = user.getLong("id");
        long fans = 0;
        for (Set<Long> follows : store.follows.values()) {
            if (follows.contains(id)) {
                fans++;
            }
        }
        Map<String, Object> json = map("id", id, "screen_name", user.getString("screen_name"), "avatar", user.getString("avatar"),
                "gender", user.getString("gender"), "birthday", user.getString("birthday"),
                "description", user.getString("description"), "country", user.getString("country"),
                "province", user.getString("province"), "city", user.getString("city"), "level", levelOf(user), "coins", store.coins.getOrDefault(id, 0L),
                "following", viewer != null && store.followsOf(viewer.getLong("id")).contains(id) ? 1 : 0,
                "follow_info", map("fans_total", fans, "follow_total", store.followsOf(id).size()),
                "standard_url", "https://h5.app.example/yupa/h5/about_norm.html");
        Store.Row room = null;
        for (Store.Row candidate : store.rooms.values()) {
            if (candidate.getLong("uid") == id && candidate.getLong("status") == LIVING) {
                room = candidate;
            }
        }
        putRegionNames(json, user, language);
        json.put("live_status", room == null ? 0 : LIVING);
        if (withRoom && room != null) {
            json.put("room_info", map("id", room.getLong("id"), "room_id", room.getString("id"),
                    "room_name", room.getString("room_name"), "audience_count", sizeOf(room.get("online")),
                    "announcement", room.getString("announcement")));
            json.put("room_type_info", map("id", room.getLong("id"), "uid", id, "room_name", room.getString("room_name"),
                    "host_in_type", room.getLong("type")));
        }
        return json;
    }

    /**
     * country_name, province_name and city_name of the user's region ids, from the region file the app
     * reads for its language (zh-Hans CN, zh-Hant TW, else EN); "" for an id that names nothing.
     */
    private void putRegionNames(Map<String, Object> json, Store.Row user, String language) {
        String file = "zh-Hans".equalsIgnoreCase(language) ? "CityCode_Voice_CN"
                : "zh-Hant".equalsIgnoreCase(language) ? "CityCode_Voice_TW" : "CityCode_Voice_EN";
        JsonObject country = child(regions.computeIfAbsent(file, HomeEndpoints::readRegions), user.getString("country"));
        JsonObject province = child(child(country, "provinces"), user.getString("province"));
        JsonObject cities = child(province, "citys");
        json.put("country_name", name(country, "country"));
        json.put("province_name", name(province, "province"));
        json.put("city_name", name(cities, user.getString("city")));
    }

    private static JsonObject readRegions(String file) {
        try (Reader in = Files.newBufferedReader(Paths.get(REGIONS, file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            System.err.println("stand-in: no region data " + file + ": " + e);
            return new JsonObject();
        }
    }

    private static JsonObject child(JsonObject parent, String key) {
        JsonElement child = parent == null || key == null ? null : parent.get(key);
        return child != null && child.isJsonObject() ? child.getAsJsonObject() : null;
    }

    private static String name(JsonObject parent, String key) {
        JsonElement name = parent == null || key == null ? null : parent.get(key);
        return name != null && name.isJsonPrimitive() ? name.getAsString() : "";
    }

    private static int sizeOf(Object value) {
        return value instanceof Collection ? ((Collection<?>) value).size() : 0;
    }

    private static Reply ok(Object data) {
        return Reply.envelope(Reply.LIVE_SUCCESS, "", data);
    }

    private static Map<String, Object> list(List<?> items) {
        return map("list", items);
    }

    /** A JSON object from name, value pairs; a null value is left out. */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put((String) pairs[i], pairs[i + 1]);
            }
        }
        return map;
    }
}
