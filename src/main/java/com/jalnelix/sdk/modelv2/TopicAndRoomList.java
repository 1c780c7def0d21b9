package com.jalnelix.sdk.modelv2;

public class TopicAndRoomList {
    private String records;
    private String topic;

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
