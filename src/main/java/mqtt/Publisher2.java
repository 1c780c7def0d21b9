package mqtt;

import ai.k_2;

/**
 * MqttControl returns true only when the send call returned without throwing.
 */
public interface Publisher2 {
    boolean publish(String topic, k_2 message);
}
