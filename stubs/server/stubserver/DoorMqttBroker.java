package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/**
 * The door SDK's MQTT broker (push channel of `mqtt/MqttControl`), served by Moquette on a free
 * loopback port while started. The SDK login names it as the user's mqttHost/mqttPort; without
 * it the login names 1883, where nothing listens.
 */
public final class DoorMqttBroker {

    private static Server server;
    private static final Set<String> subscribed = ConcurrentHashMap.newKeySet();

    private DoorMqttBroker() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Properties config = new Properties();
        config.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        config.setProperty(BrokerConstants.PORT_PROPERTY_NAME, "0");
        config.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        config.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        Server broker = new Server();
        broker.startServer(config);
        broker.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "door-subscriptions";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                subscribed.add(message.getTopicFilter());
            }

            @Override
            public void onUnsubscribe(InterceptUnsubscribeMessage message) {
                subscribed.remove(message.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        server = broker;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
            subscribed.clear();
        }
    }

    /** The port the SDK login names: the broker's while it runs. */
    public static synchronized int port() {
        return server == null ? 1883 : server.getPort();
    }

    public static boolean isSubscribed(String topic) {
        return subscribed.contains(topic);
    }

    /** The door server's push: delivered to the clients subscribed to the topic. */
    public static synchronized void publish(String topic, String payload) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "door-server");
    }
}
