package standin;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import videolive.proto.CommentMqtt;
import videolive.proto.GiftMqtt;
import videolive.proto.Message;
import videolive.proto.UserEntity;

/**
 * Stand-in for the live room's comment, gift and wallet servers (room 2 of the live room):
 * - IM host: POST /live_interact/comment.json keeps the comment under the room and publishes it to
 *   the room (event 4, CommentMqtt); GET /live_interact/get_comment_list.json answers them. A
 *   signed-out sender is refused; one in the room row's "banned_uids" (LiveRooms' shut up) gets IM code 5 (speaking not
 *   allowed in this live). POST /live_interact/user_out.json (a user leaving the room) is answered.
 * - GET /wallet/coins.json: the signer's coins ({@link Store#coins}; nothing here adds any).
 * - POST /voice_gifts/voice_consume_host.json: takes the gift's price (GiftStandIn's catalogue) from
 *   the sender's coins, keeps the gift under the room and publishes it to the room (event 10,
 *   GiftMqtt), a gift to a seated guest raising the guest's charm (LinkMic); too few coins are
 *   refused and take nothing.
 * - GET /voice_gifts/voice_received.json (pages of 20 below max_id, newest first) and
 *   /voice_gifts/voice_received_sum.json: the gifts received in the room.
 * - GET downloads.example/gift/{id}.png: each gift's icon (one colour), beside GiftStandIn's materials.
 * A room message goes to both of the room's topics, /audience/{id} and /anchor/{id}.
 */
public final class RoomInteract {
    /** voicelive's ResponseCode.SUCCESS and ILLEGAL_ACCESS_TOKEN */
    static final int SUCCESS = 200;
    static final int ILLEGAL_ACCESS_TOKEN = 10109;
    /** the IM API's codes: 0 success, 5 the sender may not speak in this live */
    static final int IM_SUCCESS = 0;
    static final int IM_LIVE_SPEAKING_NOT_ALLOW = 5;
    static final int IM_NOT_SIGNED_IN = 1;
    /** a refused gift: the sender's coins are fewer than its price */
    static final int BALANCE_NOT_ENOUGH = 30001;
    static final int GIFT_NOT_FOUND = 30002;
    static final int PAGE_SIZE = 20;

    private RoomInteract() {
    }

    public static void register(StandIns standIns) {
        Store store = standIns.store;
        Backend backend = standIns.backend;

        for (Map<String, Object> gift : GiftStandIn.list()) {
            backend.register(GiftStandIn.MATERIAL_HOST + "/gift/" + gift.get("id") + ".png",
                    request -> Reply.bytes("image/png", GiftStandIn.png(64, 64, 0xFFB703)));
        }

        backend.register("/live_interact/comment.json", request -> {
            Store.Row user = store.userOf(request.accessToken());
            if (user == null) {
                return imReply(IM_NOT_SIGNED_IN, "not signed in");
            }
            long roomId = request.longParam("id", 0);
            Store.Row room = store.rooms.get(roomId);
            Object banned = room == null ? null : room.get("banned_uids");
            if (banned instanceof Set && ((Set<?>) banned).contains(user.getLong("id"))) {
                return imReply(IM_LIVE_SPEAKING_NOT_ALLOW, "speaking is not allowed in this live");
            }
            Store.Row comment = new Store.Row()
                    .with("time", System.currentTimeMillis())
                    .with("userEntity", userEntity(user, request))
                    .with("content", request.param("content", ""));
            Store.listOf(store.comments, roomId).add(comment);
            CommentMqtt body = CommentMqtt.newBuilder()
                    .setTime(comment.getLong("time"))
                    .setUserEntity(entity(user, request))
                    .setContent(comment.getString("content"))
                    .build();
            publish(standIns, roomId, 4, body);
            return imReply(IM_SUCCESS, "");
        });

        backend.register("/live_interact/user_out.json", request -> imReply(IM_SUCCESS, ""));
        backend.register("/live_interact/get_comment_list.json", request -> {
            List<Store.Row> comments = Store.listOf(store.comments, request.longParam("id", 0));
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (comments) {
                data.put("list", new ArrayList<>(comments));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", IM_SUCCESS);
            body.put("message", "");
            body.put("data", data);
            return Reply.json(body);
        });

        backend.register("/wallet/coins.json", request -> {
            Store.Row user = store.userOf(request.accessToken());
            if (user == null) {
                return Reply.envelope(ILLEGAL_ACCESS_TOKEN, "not signed in", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coins", store.coins.getOrDefault(user.getLong("id"), 0L));
            return Reply.envelope(SUCCESS, "", data);
        });

        backend.register("/voice_gifts/voice_consume_host.json", request -> {
            Store.Row user = store.userOf(request.accessToken());
            if (user == null) {
                return Reply.envelope(ILLEGAL_ACCESS_TOKEN, "not signed in", null);
            }
            Map<String, Object> gift = null;
            for (Map<String, Object> item : GiftStandIn.list()) {
                if (item.get("id").equals(request.param("id"))) {
                    gift = item;
                }
            }
            if (gift == null) {
                return Reply.envelope(GIFT_NOT_FOUND, "no such gift", null);
            }
            long userId = user.getLong("id");
            long price = (Long) gift.get("price");
            long[] left = new long[1];
            boolean paid;
            synchronized (store.coins) {
                long coins = store.coins.getOrDefault(userId, 0L);
                paid = coins >= price;
                left[0] = paid ? coins - price : coins;
                store.coins.put(userId, left[0]);
            }
            if (!paid) {
                return Reply.envelope(BALANCE_NOT_ENOUGH, "your coins are not enough", null);
            }
            long roomId = request.longParam("live_id", 0);
            String comboId = request.param("combo_id", "");
            List<Store.Row> sent = Store.listOf(store.sentGifts, roomId);
            int comboNum = 1;
            long beans = price;
            synchronized (sent) {
                for (Store.Row row : sent) {
                    beans += row.getLong("bean");
                    if (!comboId.isEmpty() && comboId.equals(row.getString("combo_id"))
                            && userId == row.getLong("mediaUserId")) {
                        comboNum++;
                    }
                }
                sent.add(new Store.Row()
                        .with("id", store.nextId())
                        .with("mediaUserId", userId)
                        .with("gift_id", gift.get("id"))
                        .with("caption", gift.get("name"))
                        .with("bean", String.valueOf(price))
                        .with("price", price)
                        .with("combo_id", comboId)
                        .with("guest_uid", request.longParam("guest_uid", 0))
                        .with("user", new Store.Row().with("id", userId)
                                .with("screen_name", user.get("screen_name")).with("avatar", user.get("avatar"))
                                .with("gender", user.get("gender")).with("level", HomeEndpoints.levelOf(user))));
            }
            GiftMqtt body = GiftMqtt.newBuilder()
                    .setTime(System.currentTimeMillis())
                    .setUserEntity(entity(user, request))
                    .setClientOrderId(request.param("c_order_id", ""))
                    .setGiftId((String) gift.get("id"))
                    .setGiftName((String) gift.get("name"))
                    .setPrice((int) price)
                    .setDoubleHit(comboNum)
                    .setDoubleHitId(comboId)
                    .setGiftType((Integer) gift.get("type"))
                    .setMeiBean(beans)
                    .setEggId(-1)
                    .build();
            publish(standIns, roomId, 10, body);
            long guestId = request.longParam("guest_uid", 0);
            if (guestId > 0 && LinkMic.of(standIns) != null) {
                LinkMic.of(standIns).addCharm(roomId, guestId, price);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("combo_id", comboId);
            data.put("client_order_id", request.param("c_order_id", ""));
            data.put("combo_num", comboNum);
            data.put("balance", left[0]);
            data.put("meiBean", beans);
            data.put("egg_id", -1);
            data.put("gift_type", gift.get("type"));
            return Reply.envelope(SUCCESS, "", data);
        });

        backend.register("/voice_gifts/voice_received.json", request -> {
            List<Store.Row> sent = Store.listOf(store.sentGifts, request.longParam("voice_id", 0));
            long maxId = request.longParam("max_id", 0);
            List<Store.Row> page = new ArrayList<>();
            synchronized (sent) {
                for (int i = sent.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
                    if (maxId <= 0 || sent.get(i).getLong("id") < maxId) {
                        page.add(sent.get(i));
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page);
            return Reply.envelope(SUCCESS, "", data);
        });

        backend.register("/voice_gifts/voice_received_sum.json", request -> {
            List<Store.Row> sent = Store.listOf(store.sentGifts, request.longParam("voice_id", 0));
            long beans = 0;
            int gifts;
            synchronized (sent) {
                gifts = sent.size();
                for (Store.Row row : sent) {
                    beans += row.getLong("bean");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("beans", String.valueOf(beans));
            data.put("gifts", gifts);
            return Reply.envelope(SUCCESS, "", data);
        });
    }

    /** The IM API's envelope {"code", "message"}. */
    private static Reply imReply(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        return Reply.json(body);
    }

    /** The sender as the room's messages carry it: the user's id, and the name, avatar and level it sent. */
    private static UserEntity entity(Store.Row user, Request request) {
        return UserEntity.newBuilder()
                .setUid(user.getLong("id"))
                .setNick(request.param("nick", String.valueOf(user.getString("screen_name"))))
                .setUrl(request.param("url", String.valueOf(user.getString("avatar"))))
                .setLevel(request.intParam("level", 0))
                .build();
    }

    private static Store.Row userEntity(Store.Row user, Request request) {
        UserEntity entity = entity(user, request);
        return new Store.Row().with("uid", entity.getUid()).with("nick", entity.getNick())
                .with("url", entity.getUrl()).with("level", entity.getLevel());
    }

    /** Publishes the body as the room's videolive.proto.Message of this event type. */
    static void publish(StandIns standIns, long roomId, int eventType, MessageLite body) {
        byte[] message = Message.newBuilder()
                .setEventType(eventType)
                .setLiveId(roomId)
                .setBody(ByteString.copyFrom(body.toByteArray()))
                .build()
                .toByteArray();
        standIns.broker.publish("/audience/" + roomId, message);
        standIns.broker.publish("/anchor/" + roomId, message);
    }
}
