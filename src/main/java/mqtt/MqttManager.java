/*
 * Contract for the push connection: publishing from Publisher2 and topic updates from
 * TopicChangeListener, plus connect scheduling, listener registration and teardown.
 */
package mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface MqttManager extends Publisher2, TopicChangeListener {
    boolean isConnected();
    void scheduleConnect(long delayMillis);
    void addListener(Listener listener);
    void removeListener(Listener listener);
    void onDestroy();

    /**
     * Callbacks that MqttControl forwards for connection loss, arriving messages and completed
     * deliveries.
     */
    interface Listener {
        void connectionLost(Throwable cause);
        void messageArrived(String topic, final MqttMessage message) throws Exception;
        void deliverComplete(IMqttDeliveryToken token);
    }
}
