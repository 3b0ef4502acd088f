/*
 * Stand-in for the app's MQTT servers (the live rooms' IM, the push channel): the Moquette broker
 * (io.moquette:moquette-broker) on loopback, in memory, any client and credentials accepted. The
 * stand-in endpoints publish to it with publish(); the MQTT route endpoints answer with
 * address().
 */
package standin;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Properties;

public final class Broker {

    private Server server;
    private String host;

    void start() throws IOException {
        if (System.getProperty("org.slf4j.simpleLogger.defaultLogLevel") == null) {
            System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        }
        host = InetAddress.getLoopbackAddress().getHostAddress();
        Properties config = new Properties();
        config.setProperty("host", host);
        config.setProperty("port", "0");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("allow_zero_byte_client_id", "true");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("netty.mqtt.message_size", String.valueOf(1 << 20));
        server = new Server();
        server.startServer(new MemoryConfig(config));
    }

    void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
    }

    /** host:port of the broker, as the app's MQTT route answers carry it (after tcp://). */
    public String address() {
        return host + ":" + server.getPort();
    }

    /** Publishes payload (a videolive.proto.Message's bytes, a push's JSON...) to every subscriber of topic. */
    public void publish(String topic, byte[] payload) {
        server.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.wrappedBuffer(payload))
                .build(), "standin");
    }
}
