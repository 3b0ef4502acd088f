/*
 * Stand-in for the push servers (pushkit, HostResolver's push.example hosts): the own MQTT
 * channel's server list (the broker) and client registration, the binding of channel tokens to
 * users, click reports, and sending a push to a client id through the broker on topic
 * /push/<client id>, as {"mid", "payload": base64 of the push JSON}; the console sends one to the
 * clients bound to a user (clientsOf, send).
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class PushEndpoints {
    private static final Map<Store, PushEndpoints> byStore = new ConcurrentHashMap<>();

    /** MT push token to the client id it was issued with */
    private final Map<String, String> clientOfToken = new ConcurrentHashMap<>();
    /** token (any channel's) to the last binding uploaded with it */
    private final Map<String, Map<String, String>> bindings = new ConcurrentHashMap<>();
    private final List<Map<String, String>> clicks = new CopyOnWriteArrayList<>();
    private Broker broker;

    private PushEndpoints() {
    }

    /** The push stand-in of these servers. */
    static PushEndpoints of(StandIns standIns) {
        return byStore.get(standIns.store);
    }

    /** The client ids of the own channel whose token was last bound to the user uid. */
    public List<String> clientsOf(long uid) {
        List<String> clients = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> binding : bindings.entrySet()) {
            String client = clientOfToken.get(binding.getKey());
            if (client != null && String.valueOf(uid).equals(binding.getValue().get("uid")) && !clients.contains(client)) {
                clients.add(client);
            }
        }
        return clients;
    }

    /** Publishes payload (the push JSON) to the client as message mid, as POST /push/1/messages does. */
    public void send(String clientId, String mid, String payload) {
        Map<String, String> message = new TreeMap<>();
        message.put("mid", mid);
        message.put("payload", Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)));
        broker.publish("/push/" + clientId, Reply.GSON.toJson(message).getBytes(StandardCharsets.UTF_8));
    }

    static void register(StandIns standIns) {
        PushEndpoints push = new PushEndpoints();
        push.broker = standIns.broker;
        byStore.put(standIns.store, push);
        Backend backend = standIns.backend;
        backend.register("/push", request -> Reply.json(Collections.singletonMap("data",
                Collections.singletonMap("push", Collections.singletonList(standIns.broker.address())))));
        backend.register("/push/1/registration/tokens", request -> {
            String auth = request.header("Authorization");
            if (auth == null || !auth.startsWith("appkey ") || auth.trim().length() <= "appkey".length()) {
                return Reply.json(401, Collections.singletonMap("error", "appkey missing"));
            }
            String clientId = "client-" + standIns.store.nextId();
            String token = UUID.randomUUID().toString();
            push.clientOfToken.put(token, clientId);
            return Reply.json(Collections.singletonMap("token", token)).withHeader("X-Client-Id", clientId);
        });
        backend.register("/push/1/registration/bind", request -> {
            String mtToken = request.param("token_5");
            if (mtToken != null && !push.clientOfToken.containsKey(mtToken)) {
                return Reply.json(400, Collections.singletonMap("error", "unknown token"));
            }
            Map<String, String> binding = new TreeMap<>(request.params);
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                if (param.getKey().startsWith("token_")) {
                    push.bindings.put(param.getValue(), binding);
                }
            }
            return Reply.json(Collections.singletonMap("ok", true));
        });
        backend.register("/push/1/messages/clicks", request -> {
            push.clicks.add(new TreeMap<>(request.params));
            return Reply.json(Collections.singletonMap("ok", true));
        });
        // Sends params payload (the push JSON) to client_id, with message id mid (made when absent).
        backend.register("/push/1/messages", request -> {
            String clientId = request.param("client_id");
            String payload = request.param("payload");
            if (clientId == null || !push.clientOfToken.containsValue(clientId) || payload == null) {
                return Reply.json(400, Collections.singletonMap("error", "unknown client_id or no payload"));
            }
            String mid = request.param("mid", UUID.randomUUID().toString());
            push.send(clientId, mid, payload);
            return Reply.json(Collections.singletonMap("mid", mid));
        });
    }
}
