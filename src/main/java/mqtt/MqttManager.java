package mqtt;

import ai.c;
import ai.k_2;

/**
 * After onDestroy, MqttControl schedules no further connects or subscriptions.
 */
public interface MqttManager extends Publisher2, TopicChangeListener {
    boolean isConnected();
    void scheduleConnect(long delayMillis);
    void addListener(Listener listener);
    void removeListener(Listener listener);
    void onDestroy();

    interface Listener {
        void connectionLost(Throwable cause);
        void messageArrived(String topic, final k_2 message);
        void deliverComplete(c token);
    }
}
