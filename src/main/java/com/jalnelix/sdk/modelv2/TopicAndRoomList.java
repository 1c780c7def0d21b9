/*
 * Holds a Room list and a topic string list; setters keep the given list references and getters
 * return them uncopied.
 */
package com.jalnelix.sdk.modelv2;

import java.util.List;

public class TopicAndRoomList {
    private List<Room> records;
    private List<String> topic;

    public List<Room> getRecords() {
        return records;
    }

    public void setRecords(List<Room> records) {
        this.records = records;
    }

    public List<String> getTopic() {
        return topic;
    }

    public void setTopic(List<String> topic) {
        this.topic = topic;
    }
}
