/*
 * The static platform and user number are set once and copied into every page_shown event. Until
 * they are set, they go out as 0 and null.
 */
package stats;

import java.util.HashMap;

import business.EventTracker;

/**
 * 页面统计：记录平台与用户，页面展示时上报统计事件
 */
public abstract class StatsAgent {

    public static int platform;
    public static String userNo;

    public static void setPlatform(int platform) {
        StatsAgent.platform = platform;
    }

    public static void setUserNo(String userNo) {
        StatsAgent.userNo = userNo;
    }

    public static void onPageShown(int pageId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageId);
        map.put("platform", platform);
        map.put("userNo", userNo);
        EventTracker.onEventWithMap("page_shown", map);
    }
}
