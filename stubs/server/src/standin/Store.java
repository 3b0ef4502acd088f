/*
 * Stand-in for the app's backend data: the in-memory store that every stand-in endpoint reads and
 * changes. Rows are JSON objects keyed by the field names the app's models read, so an endpoint
 * hands them to Reply as they are. Lives as long as its StandIns; nothing is written
 * to disk.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    /** A JSON object: field name to value (numbers, strings, booleans, lists, rows); null removes. */
    public static final class Row extends ConcurrentHashMap<String, Object> {

        public Row with(String field, Object value) {
            if (value == null) {
                remove(field);
            } else {
                put(field, value);
            }
            return this;
        }

        public long getLong(String field) {
            Object value = get(field);
            return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(value.toString());
        }

        public String getString(String field) {
            Object value = get(field);
            return value == null ? null : value.toString();
        }
    }

    private final AtomicLong ids = new AtomicLong(10000);

    /** user id to user */
    public final Map<Long, Row> users = new ConcurrentHashMap<>();
    /** access token to user id */
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** access tokens the servers issued and then ended (expired) */
    public final Set<String> expiredTokens = ConcurrentHashMap.newKeySet();
    /** room (live) id to room */
    public final Map<Long, Row> rooms = new ConcurrentHashMap<>();
    /** user id to the ids of the users it follows */
    public final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    /** user id to coin balance */
    public final Map<Long, Long> coins = new ConcurrentHashMap<>();
    /** gift id to gift (the catalogue); gifts sent are rows of {@link #sentGifts} */
    public final Map<Long, Row> gifts = new ConcurrentHashMap<>();
    /** room id to the gifts sent in it */
    public final Map<Long, List<Row>> sentGifts = new ConcurrentHashMap<>();
    /** room id to its comments, oldest first */
    public final Map<Long, List<Row>> comments = new ConcurrentHashMap<>();
    /** room id to seat index to the user id on it */
    public final Map<Long, Map<Integer, Long>> seats = new ConcurrentHashMap<>();
    /** user id to the messages (chat and system) addressed to it, oldest first */
    public final Map<Long, List<Row>> messages = new ConcurrentHashMap<>();
    /** upload token to the upload it allows (key, owner, state) */
    public final Map<String, Row> uploads = new ConcurrentHashMap<>();
    /** file key to its bytes (uploaded files, and files the stand-ins serve for download) */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** A new random access token for the user. */
    public String newToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Ends the user's access token (it is then known as expired); false when it isn't the user's token in force. */
    public boolean expireToken(String token, long userId) {
        boolean ended = tokens.remove(token, userId);
        if (ended) {
            expiredTokens.add(token);
        }
        return ended;
    }

    /** The user that owns the token, or null for an unknown or empty token. */
    public Row userOf(String token) {
        Long userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    /** The list under key in map, made (empty) on first use. Lock it while reading it through. */
    public static List<Row> listOf(Map<Long, List<Row>> map, long key) {
        return map.computeIfAbsent(key, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** The ids followed by user, made (empty) on first use. */
    public Set<Long> followsOf(long userId) {
        return follows.computeIfAbsent(userId, k -> new CopyOnWriteArraySet<>());
    }
}
