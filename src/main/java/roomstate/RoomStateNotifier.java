package roomstate;

import android.content.Context;

import com.lordavo.mobile.deskwidget.BshWidget;

/**
 * 当前房屋变化或被移除时，刷新桌面小部件上的钥匙
 */
public class RoomStateNotifier {

    public static void onRoomChanged(Context context) {
        BshWidget.postUpdateWidget(context);
    }

    public static void onRoomRemoved(Context context) {
        BshWidget.postUpdateWidget(context);
    }
}
