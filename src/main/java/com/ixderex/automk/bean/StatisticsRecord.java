package com.ixderex.automk.bean;

public class StatisticsRecord {
    public String key;
    public String value;
    public long timestamp;
    public int status;
}
