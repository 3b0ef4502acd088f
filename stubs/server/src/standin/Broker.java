/*
 * Stand-in for the app's MQTT servers (the live rooms' IM, the push channel): the Moquette broker
 * (io.moquette:moquette-broker) on loopback, in memory, any client and credentials accepted, started
 * when first used. The stand-in endpoints publish to it with publish(); the MQTT route endpoints
 * answer with address().
 */
package standin;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.Properties;

public final class Broker {

    private Server server;
    private String host;

    /** The running broker, started on first use (stopping Moquette takes two seconds). */
    private synchronized Server started() {
        if (server != null) {
            return server;
        }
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
        Server broker = new Server();
        try {
            broker.startServer(new MemoryConfig(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The bound port is noted by a listener on Netty's event loop, just after startServer returns.
        for (long end = System.currentTimeMillis() + 5000; broker.getPort() == 0 && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        server = broker;
        return server;
    }

    synchronized void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
    }

    /** host:port of the broker, as the app's MQTT route answers carry it (after tcp://). */
    public String address() {
        Server broker = started();
        return host + ":" + broker.getPort();
    }

    /** Publishes payload (a videolive.proto.Message's bytes, a push's JSON...) to every subscriber of topic. */
    public void publish(String topic, byte[] payload) {
        started().internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.wrappedBuffer(payload))
                .build(), "standin");
    }
}
