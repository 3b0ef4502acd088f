/*
 * Stand-in for the app's MQTT servers (the live rooms' IM, the push channel): the Moquette broker
 * (io.moquette:moquette-broker) on loopback, in memory, started when first used. A client is accepted
 * unless an area's credential check (checkCredentials) refuses it. The stand-in endpoints publish to it with publish(); the MQTT route endpoints
 * answer with address(). subscribed() tells whether a client has subscribed to a topic yet.
 */
package standin;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Broker {

    private final List<IAuthenticator> credentialChecks = new CopyOnWriteArrayList<>();
    private final Set<String> subscribedTopics = ConcurrentHashMap.newKeySet();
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
            // Moquette tells of a subscription once it is in force.
            AbstractInterceptHandler subscriptions = new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "subscriptions";
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage message) {
                    subscribedTopics.add(message.getTopicFilter());
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                }
            };
            broker.startServer(new MemoryConfig(config), Collections.singletonList(subscriptions), null, (clientId, userName, password) ->
                    credentialChecks.stream().allMatch(check -> check.checkValid(clientId, userName, password)), null);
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

    /**
     * Adds an area's check of the credentials (client id, user name, password) of the clients that
     * speak its protocol: false refuses such a client, true passes it and every other client.
     */
    public void checkCredentials(IAuthenticator check) {
        credentialChecks.add(check);
    }

    /** host:port of the broker, as the app's MQTT route answers carry it (after tcp://). */
    public String address() {
        Server broker = started();
        return host + ":" + broker.getPort();
    }

    /** Whether a client has subscribed to topic since the broker started; a message published before finds no one. */
    public boolean subscribed(String topic) {
        return subscribedTopics.contains(topic);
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
