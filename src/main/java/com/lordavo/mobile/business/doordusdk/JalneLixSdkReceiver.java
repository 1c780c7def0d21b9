/*
 * Receives SDK push broadcasts, reads the PushInfoData from the PUSH_DATA extra and routes by cmd.
 * auth_expires pushes are debounced through a main-looper handler and then drive handleRoomChange,
 * which posts a notification and refreshes or re-picks the room depending on the current activity
 * and the push type. notice and other known push types become Runnables scheduled on the main
 * thread. These build system notifications whose tap opens the app or SplashActivity with the push
 * fields as extras. p_call_notice only posts an EventBus event.
 */
package com.lordavo.mobile.business.doordusdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.SplashActivity;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.KeyboardUtils;
import com.lordavo.mobile.utils.PushRouter;
import com.lordavo.mobile.utils.UICommon;
import com.jalnelix.sdk.model.PushInfoData;
import com.qq.e.R;

import event.AuthRoomChangeEvent;
import event.NoticeRefreshEvent;
import event.PhoneCallNoticeEvent;

import app.constants2.NotificationChannels;
import app.lifecycle.MessageBus;
import app.session2.UserManager;
import authdialog.AuthDialogs;
import push.PushManager;
import service.factory.ServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class JalneLixSdkReceiver extends BroadcastReceiver {

    /**
     * Supplies both the notification id and the PendingIntent request code for circle-reply
     * notifications; it starts at 0 and grows by one per notification.
     */
    public static AtomicInteger notificationIdCounter = new AtomicInteger();
    public static Handler handler;
    /**
     * Only the newest auth_expires payload is kept; the handler reads and clears it when the
     * delayed message fires.
     */
    public static PushInfoData pendingAuthExpiredData;

    public static void dispatchAuthExpired(PushInfoData pushInfo) {
        handleRoomChange(pushInfo);
    }

    /**
     * Creates the handler on first use and binds it to the main looper, so dispatchAuthExpired
     * runs on the UI thread whatever thread sent the message.
     */
    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    PushInfoData pushInfo = pendingAuthExpiredData;
                    if (pushInfo != null) {
                        dispatchAuthExpired(pushInfo);
                        pendingAuthExpiredData = null;
                    }
                }
            };
        }
        return handler;
    }

    /**
     * 获取app的启动intent
     */
    public static Intent getAppLaunchIntent(Context context, String packageName2) {
        // Resolves the package's launcher activity explicitly. If the package is unknown, no
        // launcher activity matches (next() on an empty list throws), or anything else fails, it
        // falls back to getLaunchIntentForPackage.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName2, 0);

            Intent sl_intent = new Intent(Intent.ACTION_MAIN, null);
            sl_intent.addCategory(Intent.CATEGORY_LAUNCHER);
            sl_intent.setPackage(packageInfo.packageName);

            List<ResolveInfo> apps = pm.queryIntentActivities(sl_intent, 0);

            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                String packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName componentName = new ComponentName(packageName, className);
                // NEW_TASK lets the intent start from the application context that the
                // notification tasks pass in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(componentName);
                return intent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName2);
    }

    /**
     * Schedules the auth notification before any branch, then acts on the resumed activity or,
     * failing that, the top activity. type is null when the push has no data, and every branch
     * that reads getData() checks type first, so a null data object is never dereferenced.
     */
    public static void handleRoomChange(PushInfoData pushInfo) {
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        String type = pushInfo.getData() == null ? null : pushInfo.getData().getType();

        MessageBus delegate = BaseApplication.getDelegate();
        Activity currentActivity;
        if (delegate.getResumedActivity() != null) {
            currentActivity = delegate.getResumedActivity();
        } else {
            currentActivity = delegate.getTopActivity();
        }
        // 更新通知栏
        AndroidSchedulers.mainThread().scheduleDirect(new PushNotificationTask(pushInfo));

        // With no activity to show UI on, only the room list refresh happens.
        if (currentActivity == null) { // 没有可用的Activity
            // 刷新门禁列表
            roomService.refreshRooms();
            return;
        }
        boolean isPickRoomPage = AppUtils.isRoomPickPage(currentActivity);

        // On the room pick page the page is reopened: intentType 1 sends 300 and 0 sends 301. 300
        // is chosen only for a Del push whose room id string equals the current community id.
        if (isPickRoomPage) { // 处于门禁选择页面
            int intentType = 0;

            if ("Del".equalsIgnoreCase(type)
                    && String.valueOf(pushInfo.getData().getRoom_id()).equals(roomService.getCurrentCommunityId())) {
                roomService.setSelectionEnabled(true);
                intentType = 1;
            }
            ARouter.getInstance()
                    .build("/pick/room")
                    .withInt("intentType", intentType != 0 ? 300 : 301)
                    .navigation();

        } else {
            // 刷新门禁列表，并切换到更新的门禁
            roomService.setAutoSelect(true);
            roomService.refreshRooms();
            // Del on the current room enables selection and opens the delete page named after the
            // current room; Del on another room only shows a tip. Matching is case-insensitive, so
            // "del" also counts.
            if (type != null && type.equalsIgnoreCase("Del")) {
                String roomId = roomService.getCurrentCommunityId();
                if (String.valueOf(pushInfo.getData().getRoom_id()).equals(roomId)) {
                    // 显示删除提示
                    JalneLixRoom curRoom = roomService.getCurrentRoom();
                    roomService.setSelectionEnabled(true);
                    AuthDialogs.openDeleteAuthPage(curRoom.roomFullName);
                } else {
                    UICommon.showResTip(UICommon.TipType.info, R.string.receiver_auth_delete_tips, 0);
                }
            } else if (type != null && type.equalsIgnoreCase("Add")) {
                // An Add push before the room list has loaded opens the add-auth page; once
                // loaded, only a tip is shown. Types other than Del, Add and Update get only the
                // refresh above.
                if (!roomService.isLoaded()) { // 房屋列表还没有加载
                    AuthDialogs.openAddAuthPage();
                } else {
                    UICommon.showResTip(UICommon.TipType.info, R.string.receiver_new_auth_tips, 0);
                }
            } else if (type != null && type.equalsIgnoreCase("Update")) {
                UICommon.showResTip(UICommon.TipType.info, R.string.receiver_auth_update_tips, 0);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent data) {
        // Broadcasts without the PUSH_DATA extra or with an empty cmd are dropped; the extra is
        // cast to PushInfoData, so any other Serializable type there throws ClassCastException.
        Serializable dataEx = data.getSerializableExtra("PUSH_DATA");
        if (dataEx == null) {
            return;
        }
        PushInfoData pushInfo = (PushInfoData) dataEx;
        String cmd = pushInfo.getCmd();
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        logging.Logger2.tag("").debug("receiver %s", cmd);
        // auth_expires and notice match case-insensitively, but p_call_notice only matches in this
        // exact case, and it is checked only after PushRouter.isKnownPushType rejects the cmd.
        if (cmd.equalsIgnoreCase("auth_expires")) {
            if (!UserManager.getInstance().isLoggedIn()) { // 还未登录不处理此消息
                return;
            }
            // Debounce: each push replaces the payload and restarts a 300 ms delay, so pushes at
            // 0, 100 and 250 ms produce one dispatch at about 550 ms with the last payload.
            pendingAuthExpiredData = pushInfo;
            getHandler().removeMessages(1);
            getHandler().sendEmptyMessageDelayed(1, 300);
        } else if (cmd.equalsIgnoreCase("notice") ) {
            // 登录之后才需要更新公告
            if (UserManager.getInstance().isLoggedIn()) {
                AndroidSchedulers.mainThread().scheduleDirect(new NoticePushTask(pushInfo));
            }
            // The keyboard is hidden for every notice push, logged in or not.
            KeyboardUtils.hideKeyboard(context);
        } else if (PushRouter.isKnownPushType(cmd)) {
            // 登录了如果没有绑定平台的推送，则通过此处Receiver来通知
            if (UserManager.getInstance().isLoggedIn() && !PushManager.getInstance().isBound()) {
                AndroidSchedulers.mainThread().scheduleDirect(new CircleReplyNotifier(pushInfo));
            }
        } else if ("p_call_notice".equals(cmd)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PhoneCallNoticeEvent());
        }
    }

    /**
     * Shows the notification for an auth change and then posts AuthRoomChangeEvent(true);
     * handleRoomChange schedules it on the main thread for every auth_expires push it dispatches.
     */
    public static class PushNotificationTask implements Runnable {

        public PushInfoData pushInfo;

        public PushNotificationTask(PushInfoData pushInfo) {
            this.pushInfo = pushInfo;
        }

        @Override
        public void run() {
            Context context = BaseApplication.getRealApplication();

            // Tapping opens the app's launcher activity. Request code 1 with FLAG_CANCEL_CURRENT
            // cancels the PendingIntent of any earlier notification built with code 1, and
            // FLAG_MUTABLE states mutability explicitly, as Android 12 and later require.
            Notification notification = new NotificationCompat.Builder(context, NotificationChannels.getCommunityChannelId())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bsh_icon))
                    .setSmallIcon(R.mipmap.small_notice_icon)
                    .setTicker(context.getString(R.string.app_name))
                    .setContentTitle(pushInfo.getTitle())
                    .setContentText(pushInfo.getContent())
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setContentIntent(PendingIntent
                            .getActivity(
                                    context,
                                    1,
                                    getAppLaunchIntent(context, context.getPackageName()),
                                    PendingIntent.FLAG_CANCEL_CURRENT
                                            | PendingIntent.FLAG_MUTABLE))
                    .build();
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, notification);
            org.greenrobot.eventbus.EventBus.getDefault().post(new AuthRoomChangeEvent(true));
        }
    }

    public static class NoticePushTask implements Runnable {
        public PushInfoData pushInfo;

        public NoticePushTask(PushInfoData pushInfo) {
            this.pushInfo = pushInfo;
        }

        /**
         * Without push data the tap just launches the app; with data it opens SplashActivity
         * restricted to this package, carrying cmd, title, content and the data serialized to
         * JSON.
         */
        public final Intent buildContentIntent() {
            Context context = BaseApplication.getRealApplication();
            if (pushInfo.getData() == null) {
                return getAppLaunchIntent(context, context.getPackageName());
            }
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setPackage(context.getPackageName());
            intent.putExtra("cmd", pushInfo.getCmd());
            intent.putExtra("title", pushInfo.getTitle());
            intent.putExtra("content", pushInfo.getContent());
            intent.putExtra("data", JsonUtils.toJson(pushInfo.getData()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        @Override
        public void run() {
            // The system notification is shown only when PushManager is not bound, but
            // NoticeRefreshEvent is posted in both cases so the notice list refreshes either way.
            boolean showNotification = !PushManager.getInstance().isBound();
            if (showNotification) {
                Context context = BaseApplication.getRealApplication();
                // 公告内容最多20个字符
                String content = (pushInfo.getData() != null && !TextUtils.isEmpty(pushInfo.getData().getContent()) ?
                        pushInfo.getData().getContent() : pushInfo.getContent()).trim();
                // Data content wins when present and non-empty, else the push content is used. It
                // is trimmed before the cut, so "  Hello  " becomes "Hello" and a 25-character
                // text keeps its first 20.
                if (content.length() > 20) {
                    content = content.substring(0, 20);
                }
                // Uses the same request code 1 and notification id 0 as PushNotificationTask, so a
                // notice notification replaces an auth one and vice versa.
                Notification notification = new NotificationCompat.Builder(context, NotificationChannels.getCommunityChannelId())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bsh_icon))
                        .setSmallIcon(R.mipmap.small_notice_icon)
                        .setTicker(context.getString(R.string.app_name))
                        .setContentTitle(pushInfo.getTitle())
                        .setContentText(content)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                        .setContentIntent(PendingIntent
                                .getActivity(
                                        context,
                                        1,
                                        buildContentIntent(),
                                        PendingIntent.FLAG_CANCEL_CURRENT
                                                | PendingIntent.FLAG_MUTABLE))
                        .build();
                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(0, notification);
                KeyboardUtils.hideKeyboard(context);
            }
            // 通知更新公告列表
            org.greenrobot.eventbus.EventBus.getDefault().post(new NoticeRefreshEvent());
        }
    }

    /**
     * Posts a push-channel notification for known push types; it is also the BiConsumer for the
     * notification-switch query, so it can resume itself once the push type is known.
     */
    public static class CircleReplyNotifier implements Runnable, BiConsumer<Boolean, Throwable> {

        public PushInfoData pushInfo;

        public CircleReplyNotifier(PushInfoData pushInfo) {
            this.pushInfo = pushInfo;
        }

        @Override
        public void accept(Boolean aBoolean, Throwable throwable) {
            if (throwable == null) {
                if (PushRouter.getPushType() == -1) {
                    PushRouter.setPushType(aBoolean ? 1 : 0);
                }
                if (PushRouter.isDirectPush() && UserManager.getInstance().isLoggedIn()) {
                    this.run();
                }
            }
        }

        @Override
        public void run() {
            // Only p_circle_reply goes through the push-type check: an unset type (-1) starts an
            // asynchronous query and returns, and a set type proceeds only when isDirectPush() is
            // true. Other cmds go straight to building.
            boolean showNotification = !PushManager.getInstance().isBound();
            if (showNotification) {
                if ("p_circle_reply".equals(pushInfo.getCmd())) {
                    if (PushRouter.getPushType() == -1) { // 推送方式未确定时先检查，结果回调到accept
                        ServiceFactory.getInstance().getNotificationSwitchService().getNotificationSwitch().subscribe(this);
                        return;
                    } else if (!PushRouter.isDirectPush()) {
                        return;
                    }
                }
                Context context = BaseApplication.getRealApplication();
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getPushChannelId())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bsh_icon))

                        .setSmallIcon(R.mipmap.small_notice_icon)
                        .setTicker(pushInfo.getTitle())
                        .setContentTitle(pushInfo.getTitle())
                        .setContentText(pushInfo.getContent())
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

                // The tap opens SplashActivity in this package with cmd, title, content and JSON
                // data as extras.
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setPackage(context.getPackageName());
                intent.putExtra("cmd", pushInfo.getCmd());
                intent.putExtra("title", pushInfo.getTitle());
                intent.putExtra("content", pushInfo.getContent());
                intent.putExtra("data", JsonUtils.toJson(pushInfo.getData()));

                // 每条通知用自己的 id 作请求码，新的 PendingIntent 不会取消前一条通知的
                int notificationId = notificationIdCounter.getAndAdd(1);
                Notification notification = builder
                        .setContentIntent(PendingIntent
                                .getActivity(
                                        context,
                                        notificationId,
                                        intent,
                                        PendingIntent.FLAG_CANCEL_CURRENT
                                                | PendingIntent.FLAG_MUTABLE))
                        .build();
                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Posting with the counter value keeps each reply notification separate instead of
                // replacing the previous one, unlike the id 0 used by the other two tasks.
                notificationManager.notify(notificationId, notification);
            }
        }
    }
}
