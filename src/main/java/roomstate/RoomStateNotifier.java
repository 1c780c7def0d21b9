/*
 * Both room events trigger the same refresh. The ids of every placed instance of the widget class
 * are looked up, and one update broadcast carrying those ids is sent straight to that component.
 * Only its provider receives it.
 */
package roomstate;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 当前房屋变化或被移除时，刷新桌面小部件上的钥匙：像桌面一样给小部件（deskwidget.BshWidget）发更新广播
 */
public class RoomStateNotifier {

    public static final String WIDGET = "com.lordavo.mobile.deskwidget.BshWidget";

    public static void onRoomChanged(Context context) {
        updateWidgets(context);
    }

    public static void onRoomRemoved(Context context) {
        updateWidgets(context);
    }

    private static void updateWidgets(Context context) {
        ComponentName widget = new ComponentName(context, WIDGET);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(widget);
        // With no widget placed the lookup finds no ids, and no broadcast is sent.
        if (ids != null && ids.length > 0) {
            context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(widget)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        }
    }
}
