// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.util;

import android.view.View;

import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.internal.event.AdClickEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Texts for reports (view positions, touch points) and for display. */
public class StringUtils {

    public static String replace(String text, String target, String value) {
        return text == null ? "" : text.replace(target, value);
    }

    /** "1.2万" style counts above ten thousand, the plain number below. */
    public static String formatCount(long count) {
        return count >= 10000 ? String.format(Locale.CHINA, "%.1f万", count / 10000f) : String.valueOf(count);
    }

    /** The view's top-left corner on the screen, "x_y". */
    public static String getCoordinate(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + "_" + location[1];
    }

    public static String getViewPosition(View view) { return getCoordinate(view); }

    /** The view's screen rectangle, "left_top_right_bottom". */
    public static String getViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + "_" + location[1] + "_" + (location[0] + view.getWidth()) + "_" + (location[1] + view.getHeight());
    }

    /** The view's size and position, "width_height_x_y". */
    public static String getViewInfo(View view) {
        return view.getWidth() + "_" + view.getHeight() + "_" + getCoordinate(view);
    }

    /** The click's report parameters: area, touch points and the ad view's size. */
    public static Map<EventParamKey, Object> buildClickParams(AdClickEvent event, View adView) {
        Map<EventParamKey, Object> params = new HashMap<>();
        if (event.clickArea != null) {
            params.put(EventParamKey.KEY_CLICK_AREA, event.clickArea);
        }
        params.put(EventParamKey.KEY_VIEW_COORDINATE, event.downX + "_" + event.downY + "_" + event.upX + "_" + event.upY);
        params.put(EventParamKey.KEY_AD_VIEW_RECT, adView.getWidth() + "_" + adView.getHeight());
        return params;
    }

    /** Whether (x, y) lies in the view's centred area of the given percent of its size. */
    public static boolean isInClickArea(View view, float x, float y, int percent) {
        float marginX = view.getWidth() * (100 - percent) / 200f;
        float marginY = view.getHeight() * (100 - percent) / 200f;
        return x >= marginX && x <= view.getWidth() - marginX && y >= marginY && y <= view.getHeight() - marginY;
    }

    public static boolean isTouchInArea(View view, float x, float y, int percent) {
        return isInClickArea(view, x, y, percent);
    }
}
