/*
 * Static wrappers over Umeng's MobclickAgent for page, activity and custom event statistics. Page
 * and pause/resume calls pass straight through, and events use the application context.
 */
package business;

import android.content.Context;

import com.lordavo.mobile.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Umeng数据统计
 */

public abstract class EventTracker {

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onEvent(String eventId) {
        onEventWithMap(eventId, null);
    }

    public static void onEventWithMap(String eventId, HashMap<String, Object> map) {
        Context context = BaseApplication.getRealApplication();
        // A null or empty map sends a plain event, so onEvent(id) and onEventWithMap(id, emptyMap)
        // report the same thing; otherwise the map is sent as event attributes.
        if (null == map || map.isEmpty()) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEventObject(context, eventId, map);
        }
    }
}
