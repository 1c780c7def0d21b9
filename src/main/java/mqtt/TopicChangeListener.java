/*
 * Receives the topics to subscribe and the topics to unsubscribe together in one call.
 */
package mqtt;

public interface TopicChangeListener {
    void onTopicsChanged(String[] subscribeTopics, String[] unsubscribeTopics);
}
