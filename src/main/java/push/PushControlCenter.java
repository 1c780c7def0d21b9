/*
 * Adds push-specific names on top of MqttManager. The default methods only forward to
 * scheduleConnect, addListener and removeListener, so an implementation must add only updateTopics
 * to the inherited methods.
 */
package push;

import mqtt.MqttManager;

/**
 * 门禁 SDK 的 MQTT 推送通道：连接、订阅主题、收发消息
 */
public interface PushControlCenter extends MqttManager {

    /**
     * 推送消息监听
     */
    interface MessageListener extends MqttManager.Listener {
    }

    void updateTopics(String[] subscribeTopics, String[] unsubscribeTopics);

    default void reconnect(long delayMillis) {
        scheduleConnect(delayMillis);
    }

    default void setMessageListener(MessageListener listener) {
        addListener(listener);
    }

    default void removeMessageListener(MessageListener listener) {
        removeListener(listener);
    }
}
