/*
 * Stand-in for the live rooms' IM servers (live.im) and the RTC library downloads (live.agora):
 * - the MQTT route, GET /live_sentinel/getip.json on every IM host: the stand-in broker's
 *   loopback address (plain tcp) and the route's timings;
 * - the broker's check of a room session's credentials (a room session is the client whose user
 *   name is its client id, the device id; other clients are other areas'): the password is sigTime---sigVersion---sig---appId, where sig is what the signer
 *   stand-in (SigEntity) makes for "live_mqtt/userin" over the device id with the app key id;
 *   any other password is refused;
 * - the Agora native libraries that AgoraLoader downloads from downloads.example: the bytes the
 *   store's files hold under "host/path" (404 when it holds none; the real libraries can't be
 *   had here, so AgoraLoader's MD5 check decides).
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class LiveIm {

    /** What MqttConnectClient signs the password with. */
    static final String SIGN_PATH = "live_mqtt/userin";
    static final String APP_KEY_ID = "YOUR_APP_KEY_ID";

    static final String[] AGORA_LIBRARIES = {
            "downloads.example/bizplatform-live/so/libagora-rtc-sdk-jni-2.3.1.so",
            "downloads.example/bizplatform-live/so/libagora-crypto_2.3.1_00.so"};

    private LiveIm() {
    }

    static void register(StandIns standIns) {
        standIns.backend.register("/live_sentinel/getip.json", request -> route(standIns.broker));
        for (String file : AGORA_LIBRARIES) {
            standIns.backend.register(file, request -> {
                byte[] bytes = standIns.store.files.get(file);
                return bytes == null ? Reply.text(404, "text/plain", "no file " + file) : Reply.bytes("application/octet-stream", bytes);
            });
        }
        standIns.broker.checkCredentials(LiveIm::checkValid);
    }

    /** The MqttRouteModel fields: timings in milliseconds, protocol 0 = tcp. */
    private static Reply route(Broker broker) {
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("error_code", Reply.OK);
        route.put("ip_list", Collections.singletonList(broker.address()));
        route.put("protocol", 0);
        route.put("idle_eviction_time", 180000);
        route.put("update_interval", 180000);
        route.put("always_long_conn", true);
        route.put("mqtt_keep_alive_interval", 10000);
        route.put("mqtt_connection_timeout", 10000);
        route.put("mqtt_time_to_wait", 10000);
        return Reply.json(route);
    }

    static boolean checkValid(String clientId, String userName, byte[] password) {
        if (userName == null || !userName.equals(clientId)) {
            return true;
        }
        if (password == null) {
            return false;
        }
        String[] parts = new String(password, StandardCharsets.UTF_8).split("---", -1);
        if (parts.length != 4 || !"1".equals(parts[1])) {
            return false;
        }
        String message = SIGN_PATH + "&" + userName + "&" + parts[0];
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(APP_KEY_ID.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return MessageDigest.isEqual(hex.toString().getBytes(StandardCharsets.UTF_8), parts[2].getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
