/*
 * A lazily made singleton that holds numbered values and the set of shown pop-ups. release drops
 * it, so the next getInstance starts empty. report both stores a value and sends a stats_report
 * event, while setValue only stores.
 */
package stats;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import business.EventTracker;

/**
 * 统计状态：按编号记录的统计值与标记，上报与曝光交给 EventTracker；同一弹窗（类型、排序）一次会话只展示一次
 */
public class Analytics {

    private static Analytics instance;

    public final HashMap<Integer, Integer> values = new HashMap<>();
    public final Set<String> shownPops = new HashSet<>();

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public int getValue(int key) {
        Integer value = values.get(key);
        // Missing keys read as 0, so an unset key and an explicit 0 look the same.
        return value == null ? 0 : value;
    }

    public void setValue(int key, int value) {
        values.put(key, value);
    }

    public void setSpreadFlag(int key) {
        setValue(key, 1);
    }

    public void setSpreadFlag(int key, int value) {
        report(key, value);
    }

    public void report(int key, int value) {
        setValue(key, value);
        HashMap<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("value", value);
        EventTracker.onEventWithMap("stats_report", map);
    }

    public void reportExposure(int key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("key", key);
        EventTracker.onEventWithMap("stats_exposure", map);
    }

    public boolean shouldShow(String type, String sort) {
        // Set.add returns false for a repeat. The first call for type a and sort 1 (key a_1)
        // returns true, and later ones return false until release.
        return shownPops.add(type + "_" + sort);
    }
}
