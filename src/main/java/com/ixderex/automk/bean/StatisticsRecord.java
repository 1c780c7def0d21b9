/*
 * Plain holder for one recorded event, with its id, name, property text and time.
 */
package com.ixderex.automk.bean;

public class StatisticsRecord {
    public int id;
    public String event;
    public String property;
    public long time;
}
