/*
 * Single-method contract for publishing an MqttMessage to a topic and reporting whether it was
 * sent.
 */
package mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface Publisher2 {
    boolean publish(String topic, MqttMessage message);
}
