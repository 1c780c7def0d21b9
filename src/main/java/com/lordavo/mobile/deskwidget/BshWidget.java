/*
 * A home-screen widget provider that draws one of several content layouts, chosen by login state,
 * room loading and the door keys, and routes taps into the app. onEnabled, onDisabled and onUpdate
 * keep a WIDGET_ENABLE flag in KeyValueStore. updateWidget checks that flag before it redraws.
 * postUpdateWidget delays redraw requests by 500 ms on the main looper through the shared static
 * handler and runnable. updateWidgetState builds the RemoteViews: visibleLayout swaps the inner
 * layout, and each tap target is a PendingIntent to SplashActivity or to the launcher activity.
 * onReceive handles a broadcast whose action is the package name plus NOTIFY_ACTION_PRE and
 * forwards its extras to SplashActivity or MainActivity.
 */
package com.lordavo.mobile.deskwidget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.modules.MainActivity;
import com.lordavo.mobile.modules.SplashActivity;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.BleUtils;
import com.lordavo.mobile.utils.KeyValueStore;

import app.session2.UserManager;
import app.lifecycle.MessageBus;

import java.util.List;

public class BshWidget extends AppWidgetProvider {


    public static final String TAG = "BshWidget";
    /**
     * Suffix appended to the package name; onReceive acts only on a broadcast whose action equals
     * that full string.
     */
    public static final String NOTIFY_ACTION_PRE = ".widget.Main";
    /**
     * KeyValueStore key. It is set in onEnabled and on a non-empty onUpdate, and cleared in
     * onDisabled. updateWidget redraws only while it is true.
     */
    public static final String WIDGET_ENABLE = "widget_enable";
    /**
     * Bound to the main looper, so delayed redraws run on the UI thread, whatever thread calls
     * postUpdateWidget.
     */
    private static Handler sWidgetUpdateHandler = new Handler(Looper.getMainLooper());
    /**
     * The redraw that is still waiting to run. updateWidget sets it back to null once the redraw
     * has run.
     */
    private static Runnable sUpdateRunnable;

    /**
     * Tap target for the not-logged-in state. Request code 1000 with FLAG_UPDATE_CURRENT reuses
     * one PendingIntent and refreshes its contents on every redraw.
     */
    private static PendingIntent getLaunchIntent(Context context) {
        PendingIntent intent = PendingIntent.getActivity(context,
                1000,
                getStartAppByLauncher(context, context.getPackageName())
                , PendingIntent.FLAG_UPDATE_CURRENT);
        return intent;
    }


    /**
     * Same as the four-argument overload with no extra Bundle, so the intent carries only
     * intentType and fromType.
     */
    private static PendingIntent getMainPendingIntent(Context context, int requestCode,
                                                      int intentType) {

        return getMainPendingIntent(context, requestCode, intentType, null);
    }


    /**
     * Queries MAIN/LAUNCHER activities restricted to the package and builds an explicit intent for
     * the first match, with NEW_TASK and RESET_TASK_IF_NEEDED set. Any exception leads to the
     * fallback at the end, for example a package that is not found, or an empty result where
     * next() throws. The fallback is getLaunchIntentForPackage, which can return null.
     */
    public static Intent getStartAppByLauncher(Context context, String packageName) {
        // context 上下文; packageName 包名
        try {
            PackageManager pkgMngr = context.getPackageManager();
            // 获得包的基本信息
            PackageInfo pi = pkgMngr.getPackageInfo(packageName, 0);
            // make a query intent
            Intent createIntent = new Intent(Intent.ACTION_MAIN, null);
            createIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            createIntent.setPackage(pi.packageName);
            List<ResolveInfo> list = pkgMngr.queryIntentActivities(createIntent, 0);
            // On an empty list, next() throws NoSuchElementException; the catch below handles it,
            // so only a non-empty result reaches the null check.
            ResolveInfo ri = list.iterator().next();
            if (ri != null) {
                String name = ri.activityInfo.name;// 该app的任意一个activity名字
                String pn = ri.activityInfo.packageName;// 该app的包名
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK is needed because the intent is started from outside an activity,
                // through a PendingIntent from the home screen.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ComponentName cn = new ComponentName(pn, name);
                launchIntent.setComponent(cn);
                return launchIntent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after an exception, or when the first entry is null.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The system calls onDisabled when the last instance of this widget is removed. Clearing
        // the flag makes later updateWidget calls do nothing.
        KeyValueStore.getInstance().putBoolean(WIDGET_ENABLE, false);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Called when the first instance is added, so updateWidget starts redrawing from then on.
        KeyValueStore.getInstance().putBoolean(WIDGET_ENABLE, true);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: ");
        // super dispatches the standard widget actions (update, enable, disable) to the callbacks
        // above before the custom action is checked.
        super.onReceive(context, intent);
        final String action = intent.getAction();
        final String pre = context.getPackageName() + NOTIFY_ACTION_PRE;
        if (action.equals(pre)) {
            String fromType = intent.getStringExtra("fromType");
            // intentType defaults to 0 when the broadcast carries none.
            int intentType = intent.getIntExtra("intentType", 0);
            MessageBus messageBus = BaseApplication.getMessageBus();
            // Without the message bus there is no way to tell whether the app is running, so the
            // tap is dropped.
            if(messageBus == null){
                return;
            }
            // The top activity is preferred and the bottom one is the fallback. If both are null,
            // no app activity is alive and the tap goes through SplashActivity.
            Activity topActivity;
            if (messageBus.getTopActivity() != null) {
                topActivity = messageBus.getTopActivity();
            } else {
                topActivity = messageBus.getBottomActivity();
            }

            if (topActivity == null) {
                Intent aIntent = new Intent(context, SplashActivity.class);
                // All extras of the broadcast are copied first; then intentType and fromType are
                // set, so these two win over any copied values.
                aIntent.putExtras(intent);
                aIntent.putExtra("intentType", intentType);
                aIntent.putExtra("fromType", "widget");
                aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(aIntent);
            } else {
                RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
                // True only with more than one room. Together with the room-pick check, it brings
                // the app forward through its launch intent instead of opening MainActivity.
                boolean isMoreRoom = roomService.getRoomList() != null && roomService.getRoomList().size() > 1;
                if (isMoreRoom && AppUtils.isRoomPickPage(topActivity)) {
                    context.startActivity(
                            context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
                    return;
                }

                // An app activity exists, so the extras go straight to MainActivity instead of
                // through the splash screen.
                Intent aIntent = new Intent(context, MainActivity.class);
                aIntent.putExtras(intent);
                aIntent.putExtra("intentType", intentType);
                aIntent.putExtra("fromType", "widget");
                aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(aIntent);
            }
        }
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(TAG, "onUpdate: ");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // A null id array ends the update with no redraw.
        if(appWidgetIds == null){
            return;
        }
        // Any update that lists instances re-arms the flag, so updateWidget is not skipped while
        // instances exist.
        if(appWidgetIds.length != 0 && !KeyValueStore.getInstance().getBoolean(WIDGET_ENABLE)){
            KeyValueStore.getInstance().putBoolean(WIDGET_ENABLE, true);
        }
        final int N = appWidgetIds.length;// 组件应用窗口的数量
        // updateWidgetState pushes to the whole provider ComponentName, so each pass redraws every
        // instance. With N ids, the same state is pushed N times.
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.layout_widget_control_1_4);
            updateWidgetState(context, appWidgetManager, appWidgetId, rv);
        }
    }


    /**
     * Calls are merged into one: any pending runnable is cancelled before a new one is posted 500
     * ms ahead. For example, three calls within 200 ms give a single redraw 500 ms after the last
     * call. The runnable keeps the given context until it runs.
     */
    public static void postUpdateWidget(Context context){
        if(sUpdateRunnable != null){
            sWidgetUpdateHandler.removeCallbacks(sUpdateRunnable);
        }
        UpdateRunnable runnable = new UpdateRunnable(context);
        sWidgetUpdateHandler.postDelayed(runnable, 500);
        sUpdateRunnable = runnable;
    }

    /**
     * Does nothing unless the widget is enabled and the context is non-null. Id 0 is passed, but
     * updateWidgetState ignores the id and updates the provider as a whole.
     */
    public static void updateWidget(Context context) {
        if (KeyValueStore.getInstance().getBoolean(WIDGET_ENABLE) && context != null) {
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.layout_widget_control_1_4);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int appWidgetId = 0;
            updateWidgetState(context, appWidgetManager, appWidgetId, rv);
        }
        // Cleared on both paths, so the next postUpdateWidget has nothing to cancel.
        sUpdateRunnable = null;
    }

    /**
     * Picks one state. Not logged in: layout 2_1, tap launches the app. Rooms not loaded: layout
     * 2_1 with intentType 201. No door keys: layout 1 with no tap. Bluetooth-only: layout 3 with
     * intentType 203. Otherwise: up to three doors in layout 2_2, each with intentType 202 and its
     * doorId. The RemoteViews is pushed after the branch whatever the state.
     */
    private static void updateWidgetState(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews rv) {
        if(rv == null){
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            // 未登录，点击启动app
            visibleLayout(R.layout.layout_widget_content_2_1, rv, context);
            rv.setTextViewText(R.id.tv_top_start, context.getString(R.string.wiget_not_login_start));
            rv.setTextViewText(R.id.widget_font_text_content, context.getString(R.string.widget_not_login_msg));
            rv.setOnClickPendingIntent(R.id.widget_font_text_content, getLaunchIntent(context));
        } else {
            // 获取当前的房间信息
            RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
            DoorService doorService = ARouter.getInstance().navigation(DoorService.class);

            // The room service not being loaded is shown as the not-certified state; its tap uses
            // request code 104.
            if (!roomService.isLoaded()) {
                // 未认证
                visibleLayout(R.layout.layout_widget_content_2_1, rv, context);
                rv.setTextViewText(R.id.tv_top_start, context.getString(R.string.wiget_not_cert_start));
                rv.setTextViewText(R.id.widget_font_text_content, context.getString(R.string.widget_not_cert_msg));
                rv.setOnClickPendingIntent(R.id.widget_font_text_content, getMainPendingIntent(context, 104, 201));
            } else {
                // Keys are read for the current community id; a null list and an empty list both
                // lead to the no-lock layout.
                DoorKeyList doorKeyList = doorService.getCachedKeyList(roomService.getCurrentCommunityId());
                if (doorKeyList == null || AppUtils.isListEmpty(doorKeyList.keyList)) {
                    // 当前房间暂无门锁
                    visibleLayout(R.layout.layout_widget_content_1, rv, context);
                } else {
                    // 判断是否仅支持蓝牙开门
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    boolean supportKey = ARouter.getInstance().navigation(DoorPermissionService.class).isBluetoothOpen();
                    // 当前是否仅支持蓝牙，必须是supportKey == true 才可以使用蓝牙开门
                    boolean bluetoothOnly = supportKey && doorKeyList.isEnableBle() && BleUtils.isBleSupported();
                    Log.d(TAG, "updateWidgetState:supportBle="+supportKey);

                    if (bluetoothOnly) {
                        // 仅支持蓝牙开门，显示蓝牙开关状态
                        visibleLayout(R.layout.layout_widget_content_3, rv, context);
                        rv.setTextViewText(R.id.widget_bluetooth_status, context.getString(bluetoothAdapter.isEnabled() ?R.string.wiget_not_ble_sw_open:R.string.wiget_not_ble_sw_close));
                        // Request code 103 keeps this PendingIntent apart from the door slots and
                        // the certification tap.
                        rv.setOnClickPendingIntent(R.id.widget_ble_text_content, getMainPendingIntent(context, 103, 203));

                    } else {
                        // 显示门锁列表
                        visibleLayout(R.layout.layout_widget_content_2_2, rv, context);

                        // 选取3个门锁进行显示
                        List<DoorKeyModel> doorKeyModels = doorKeyList.keyList;
                        // There are always three slots. Slot i is filled only when the list has
                        // more than i keys; for example, two keys show slots 0 and 1 and hide slot
                        // 2. Keys after the third are not shown.
                        for (int i = 0; i < 3; i++) {
                            int itemCount = doorKeyModels.size();
                            DoorKeyModel doorKeyModel = null;
                            if(itemCount > i){
                                doorKeyModel = doorKeyModels.get(i);
                            }
                            String doorName = null;
                            int resId = 0;
                            Bundle data = null;
                            if(doorKeyModel != null){
                                data = new Bundle();
                                data.putString("doorId", doorKeyModel.doorId);
                                // The alias is used when it is non-empty; otherwise the door name
                                // is used.
                                doorName = TextUtils.isEmpty(doorKeyModel.doorAlias) ? doorKeyModel.doorName : doorKeyModel.doorAlias;

                                // 按门类型选择图标
                                if ("3".equals(doorKeyModel.doorType)) {
                                    resId = R.mipmap.widget_ic_carport;
                                } else if ("1".equals(doorKeyModel.doorType)) {
                                    resId = R.mipmap.widget_ic_gate;
                                } else {
                                    resId = R.mipmap.widget_ic_unit;
                                }
                            }

                            // 显示id为1、2、3的view
                            switch (i){
                                case 0:
                                    if(doorKeyModel == null){
                                        rv.setViewVisibility(R.id.widget_lock_content1, View.GONE);
                                    }else {
                                        rv.setViewVisibility(R.id.widget_lock_content1, View.VISIBLE);
                                        rv.setTextViewText(R.id.widget_lock_open, doorName);
                                        rv.setImageViewResource(R.id.widget_lock_icon, resId);
                                        // Each slot has its own request code (100, 101, 102).
                                        // PendingIntents with the same request code and an equal
                                        // intent would be merged, because extras do not count in
                                        // intent equality. With FLAG_UPDATE_CURRENT, the last
                                        // doorId would then win for all slots.
                                        rv.setOnClickPendingIntent(R.id.widget_lock_content1, getMainPendingIntent(context, 100, 202, data));
                                    }
                                    break;
                                case 1:
                                    if(doorKeyModel == null){
                                        rv.setViewVisibility(R.id.widget_lock_content2, View.GONE);
                                    }else {
                                        rv.setViewVisibility(R.id.widget_lock_content2, View.VISIBLE);
                                        rv.setTextViewText(R.id.widget_lock_open_1, doorName);
                                        rv.setImageViewResource(R.id.widget_lock_icon_1, resId);
                                        rv.setOnClickPendingIntent(R.id.widget_lock_content2, getMainPendingIntent(context, 101, 202, data));
                                    }
                                    break;
                                case 2:
                                    if(doorKeyModel == null){
                                        rv.setViewVisibility(R.id.widget_lock_content3, View.GONE);
                                    }else {
                                        rv.setViewVisibility(R.id.widget_lock_content3, View.VISIBLE);
                                        rv.setTextViewText(R.id.widget_lock_open_2, doorName);
                                        rv.setImageViewResource(R.id.widget_lock_icon_2, resId);
                                        rv.setOnClickPendingIntent(R.id.widget_lock_content3, getMainPendingIntent(context, 102, 202, data));
                                    }
                                    break;
                            }
                        }
                    }

                }
            }
        }
        // 更新本 provider 的所有 widget view
        if(appWidgetManager != null){
            // Targets every instance of this provider, not a single id.
            appWidgetManager.updateAppWidget(new ComponentName(context, BshWidget.class), rv);
        }
    }

    /**
     * Always opens SplashActivity. Extras from data are added first; then intentType and fromType
     * are set. The request codes used are 100 to 104 here and 1000 for the launch intent.
     */
    private static PendingIntent getMainPendingIntent(Context context, int requestCode,
                                                      int intentType, Bundle data) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        intent.putExtra("intentType", intentType);
        intent.putExtra("fromType", "widget");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context,
                requestCode,
                intent
                , PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Clears the widget_content container and then adds the chosen layout as its child, so exactly
     * one content layout is shown after each call. A null RemoteViews is ignored.
     */
    private static void visibleLayout(int layoutId, RemoteViews rv, Context context) {
        if(rv == null){
            return;
        }
        rv.removeAllViews(R.id.widget_content);
        rv.addView(R.id.widget_content, new RemoteViews(context.getPackageName(), layoutId));
    }

    /**
     * Holds the context handed to postUpdateWidget; run() then redraws on the main looper.
     */
    public static class UpdateRunnable implements Runnable{
        public Context context;
        public UpdateRunnable(Context context){
            this.context = context;
        }
        @Override
        public void run() {
            updateWidget(context);
        }
    }


}
