/*
 * Keeps one shared manager that turns download requests into tasks, reusing a pending task when
 * the request matches by package name or URL, and registers itself for DownloadManager callbacks.
 * Every task created here gets the same inner listener. That listener passes each lifecycle event
 * to the global listeners, then to listeners bound to one download key, updates a progress
 * notification if one was prepared for that key, and forwards start and finish events to the
 * bidding reporter. Retryable errors raised while offline are parked and resumed when the network
 * monitor reports a connection. SharedPreferences keyed by file name record which installs were
 * already noted.
 */
package cj.mobile.talnobex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import ad.render.BiddingReporter;
import core.DefaultDownloadTask;
import core.DefaultRetryPolicy;
import ad.render.DownloadInfo;
import ad.render.DownloadListener;
import core.DownloadManager;
import core.DownloadManagerCallback;
import ad.render.DownloadTask;
import core.Logger;
import core.PackageUtil;
import core.RetryPolicy;
import core.UrlUtils;

import com.talnobex.insightvision.openadsdk.download.f_2;
import com.talnobex.insightvision.openadsdk.download.h_2;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskManager implements DownloadManagerCallback {

    private static final String TAG = "DownloadTaskManager";
    /**
     * Written once under the class lock in getInstance; volatile so other threads see the fully
     * built manager after the unlocked null check.
     */
    public static volatile DownloadTaskManager instance;
    /**
     * Tasks created by getOrCreateTask; findTask and getOrCreateTask search this list linearly.
     */
    public final List<DownloadTask> pendingTasks;
    /**
     * Listeners bound to one download: the string, after UrlUtils.encode, must equal
     * DownloadInfo.getKey(), so a listener only hears events for the matching download.
     */
    public final Vector<Pair<String, DownloadListener>> tagListeners;
    /**
     * Global listeners, told of every task event before the keyed listeners; addListener keeps
     * duplicates out.
     */
    public final Vector<DownloadListener> listeners;
    /**
     * Builders keyed by the encoded key given to addNotification; callbacks look them up by
     * info.getKey() and use that key's hashCode as notification id, so one download keeps one
     * notification updated in place.
     */
    public final ConcurrentHashMap<String, Notification.Builder> notificationBuilders;
    /**
     * Tasks whose error arrived while offline; a synchronized set because onError and the network
     * callback add and clear it from different threads.
     */
    public final Set<DownloadTask> retryTasks;
    public final DownloadListener taskListener;
    public SharedPreferences prefs;
    /**
     * Request data of the latest createDownloadInfo call; reportEvent does nothing while it is
     * null, that is before any task exists.
     */
    public h_2 currentDownload;
    /**
     * Identity map from each created DownloadInfo to its request data, so lookups compare by
     * reference and two equal-looking infos stay separate entries.
     */
    private final Map<DownloadInfo, h_2> downloadData = Collections.synchronizedMap(new IdentityHashMap<>());

    public RetryPolicy retryPolicy = null;
    public final DownloadManager downloadManager;
    /**
     * Time of the last forwarded progress update; one field on the manager, so the throttle is
     * shared by all tasks.
     */
    public long lastProgressTime = 0;

    public DownloadTaskManager() {
        this.pendingTasks = new Vector<>();
        this.tagListeners = new Vector<>();
        this.listeners = new Vector<>();
        this.notificationBuilders = new ConcurrentHashMap<>();
        this.retryTasks = Collections.synchronizedSet(new HashSet<>());
        // Single listener set on every task created here; each callback informs global listeners,
        // then keyed listeners, then handles the notification and the report.
        this.taskListener = new DownloadListener() {

            @Override
            public void onCreate(DownloadInfo info) {
                Logger.debug(TAG, "onDownloadTaskCreate: " + info);
                for (DownloadListener listener : listeners) {
                    listener.onCreate(info);
                }
                for (Pair<String, DownloadListener> pair : tagListeners) {
                    if (!matchesTag(info, pair)) {
                        continue;
                    }
                    if (pair.second != null) {
                        pair.second.onCreate(info);
                    }
                }
                reportEvent("downloadCreate", info, null);
            }

            @Override
            public void onStart(DownloadInfo info) {
                Logger.debug(TAG, "onDownloadStart: " + info);
                for (DownloadListener listener : listeners) {
                    listener.onStart(info);
                }
                for (Pair<String, DownloadListener> pair : tagListeners) {
                    if (!matchesTag(info, pair)) {
                        continue;
                    }
                    if (pair.second != null) {
                        pair.second.onStart(info);
                    }
                }
                // A builder exists only if addNotification ran for this key on API 26+; max 0 with
                // indeterminate true shows a moving bar until the first progress event.
                Notification.Builder builder = notificationBuilders.get(info.getKey());
                if (builder != null) {
                    builder.setProgress(0, 0, true);
                    showNotification(info.getKey().hashCode(), builder.build());
                }
                reportEvent("downloadStart", info, null);
            }

            @Override
            public void onProgress(DownloadInfo info, long total, long current) {
                // Throttle progress updates to one every 300 ms
                long now = System.currentTimeMillis();
                // Drops updates within 300 ms of the last forwarded one, across all downloads, and
                // never replays them. Example: events at 0, 100 and 350 ms forward only those at 0
                // and 350.
                if (now - lastProgressTime < 300) return;
                lastProgressTime = now;
                for (DownloadListener listener : listeners) {
                    listener.onProgress(info, total, current);
                }
                for (Pair<String, DownloadListener> pair : tagListeners) {
                    if (!matchesTag(info, pair)) {
                        continue;
                    }
                    if (pair.second != null) {
                        pair.second.onProgress(info, total, current);
                    }
                }
                Notification.Builder builder = notificationBuilders.get(info.getKey());
                if (builder != null) {
                    // Example: current 512 of total 2048 gives 512*100/2048 = 25; the math stays
                    // in long until the cast, so large byte counts do not overflow before
                    // dividing.
                    int percentage = (int) (current * 100 / total);
                    builder.setProgress(100, percentage, false).setContentText("已下载 " + percentage + "%");
                    showNotification(info.getKey().hashCode(), builder.build());
                }
            }

            @Override
            public void onFinish(DownloadInfo info, boolean cached, long total, String fileName) {
                Logger.debug(TAG, "onDownloadFinish: " + info + ", fromCache = " + cached + ", elapsed = " + total + ", " + fileName);
                for (DownloadListener listener : listeners) {
                    listener.onFinish(info, cached, total, fileName);
                }

                for (Pair<String, DownloadListener> pair : tagListeners) {
                    if (!matchesTag(info, pair)) {
                        continue;
                    }
                    if (pair.second != null) {
                        pair.second.onFinish(info, cached, total, fileName);
                    }
                }
                Notification.Builder builder = notificationBuilders.get(info.getKey());
                if (builder != null) {
                    // The install intent and PendingIntent are built on the proxy's thread pool,
                    // so the finished notification appears after listeners have already been told.
                    InsightProxy.getInstance().getThreadPoolProxy().execute("",() -> {
                        // Points the installer at the downloaded file, joined from the info's
                        // directory and file name.
                        Intent intent = PackageUtil.buildInstallIntent(InsightProxy.getApplication(), info.getDirectory() + File.separator + info.getFileName());
                        int flags;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Android 12 and later require a mutability flag on PendingIntents and
                            // FLAG_IMMUTABLE exists from API 23, hence the check; UPDATE_CURRENT
                            // replaces the extras of a matching existing PendingIntent.
                            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
                        } else {
                            flags = PendingIntent.FLAG_UPDATE_CURRENT;
                        }
                        PendingIntent pi = PendingIntent.getActivity(InsightProxy.getApplication(), 0, intent, flags);
                        // Tapping launches the install intent, and auto-cancel then removes the
                        // notification.
                        builder.setProgress(0, 0, false).setContentText("下载完成").setContentIntent(pi).setAutoCancel(true);
                        showNotification(info.getKey().hashCode(), builder.build());
                    });
                }
                HashMap<String, String> params = new HashMap<>();
                // Prefers the speed measured by the task; otherwise derives KB/s from size and
                // elapsed time, and sends no speed if neither is usable.
                long speed = info.getSpeed();
                if (speed > 0) {
                    params.put("downloadSpeed", String.valueOf(speed));
                } else if (info.getFileSize() > 0 && total > 0) {
                    // Treats size as bytes and total as milliseconds. Example: 2,048,000 bytes
                    // over 4000 ms give 2000 KB / 4 s = 500.0, stored as "500.0".
                    float speedKBps = (info.getFileSize() * 1.0f / 1024) / (total * 1.0f / 1000);
                    params.put("downloadSpeed", String.valueOf(speedKBps));
                }
                reportEvent("downloadFinish", info, params);
            }

            @Override
            public void onPause(DownloadInfo info, boolean nonManual) {
                Logger.debug(TAG, "onDownloadPause: " + nonManual);
                for (DownloadListener listener : listeners) {
                    listener.onPause(info, nonManual);
                }
                for (Pair<String, DownloadListener> pair : tagListeners) {
                    if (!matchesTag(info, pair)) {
                        continue;
                    }
                    if (pair.second != null) {
                        pair.second.onPause(info, nonManual);
                    }
                }
                reportEvent("downloadPause", info, null);
            }

            @Override
            public void onCancel(DownloadInfo info) {
                Logger.debug(TAG, "onDownloadCancel: " + info);
                for (DownloadListener listener : listeners) {
                    listener.onCancel(info);
                }
                for (Pair<String, DownloadListener> pair : tagListeners) {
                    if (!matchesTag(info, pair)) {
                        continue;
                    }
                    if (pair.second != null) {
                        pair.second.onCancel(info);
                    }
                }
                Notification.Builder builder = notificationBuilders.get(info.getKey());
                if (builder != null) {
                    // Removes the shown notification; the builder itself stays in the map.
                    cancelNotification(info.getKey().hashCode());
                }
                reportEvent("downloadCancel", info, null);
            }

            @Override
            public void onError(DownloadInfo info, int errorCode, String errorMessage) {
                Logger.debug(TAG, "onDownloadError: " + info + ", code " + errorCode + ", msg = " + errorMessage);
                // While offline, retryable failures are held and resumed once the network returns
                if (!NetworkMonitor.getInstance().isConnected() && DownloadTaskManager.this.retryPolicy.shouldRetry(errorCode)) {
                    DownloadTask task = findTask(info);
                    if (task != null) {
                        DownloadTaskManager.this.retryTasks.add(task);
                    }
                    return;
                }
                for (DownloadListener listener : listeners) {
                    listener.onError(info, errorCode, errorMessage);
                }
                for (Pair<String, DownloadListener> pair : tagListeners) {
                    if (!matchesTag(info, pair)) {
                        continue;
                    }
                    if (pair.second != null) {
                        pair.second.onError(info, errorCode, errorMessage);
                    }
                }
                Notification.Builder builder = notificationBuilders.get(info.getKey());
                if (builder != null) {
                    cancelNotification(info.getKey().hashCode());
                }
                // Code and message are both sent as strings; a null message becomes "null".
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("code", String.valueOf(errorCode));
                params.put("msg", String.valueOf(errorMessage));
                reportEvent("downloadFailed", info, params);
            }

            @Override
            public void onInstalled(DownloadInfo info) {
                for (DownloadListener listener : listeners) {
                    listener.onInstalled(info);
                }
                for (Pair<String, DownloadListener> pair : tagListeners) {
                    if (!matchesTag(info, pair)) {
                        continue;
                    }
                    if (pair.second != null) {
                        pair.second.onInstalled(info);
                    }
                }

                Notification.Builder builder = notificationBuilders.get(info.getKey());
                if (builder != null) {
                    // A completed install clears the download notification.
                    cancelNotification(info.getKey().hashCode());
                }

                reportEvent("downloadInstalled", info, null);
            }

            @Override
            public void onInstallStart(DownloadInfo info) {

                for (DownloadListener listener : listeners) {
                    listener.onInstallStart(info);
                }
                for (Pair<String, DownloadListener> pair : tagListeners) {
                    if (!matchesTag(info, pair)) {
                        continue;
                    }
                    if (pair.second != null) {
                        pair.second.onInstallStart(info);
                    }
                }
                reportEvent("downloadInstallStart", info, null);
            }

            // A null info, pair, tag or listener never matches; otherwise the tag is encoded with
            // UrlUtils.encode and must equal info.getKey() exactly.
            public final boolean matchesTag(DownloadInfo info, Pair<String, DownloadListener> pair) {
                return info != null && pair != null && pair.first != null && pair.second != null && UrlUtils.encode(pair.first).equals(info.getKey());
            }
        };
        // Order matters: the retry policy must exist before retryPolicy.init below, and prefs are
        // opened before any install record check.
        this.initPrefs();
        this.initRetryPolicy();
        this.downloadManager = DownloadManager.getInstance();
        this.downloadManager.addCallback(this);
        this.retryPolicy.init(this.getContext());
        // Network recovery hook: any type other than -1 resumes every parked task, then empties
        // the set.
        NetworkMonitor.getInstance().addListener(new NetworkMonitor.NetworkListener() {
            @Override
            public void onNetworkChanged(int networkType) {
                Logger.debug(DownloadTaskManager.TAG, "onNetworkChanged: networkType = " + networkType);
                // -1 is treated as having no network, so nothing is resumed.
                if (networkType == -1) return;
                if (retryTasks.isEmpty()) return;
                for (DownloadTask task : retryTasks) {
                    task.resume();
                }
                // Emptied after the loop, so each parked task is resumed once per recovery.
                retryTasks.clear();
            }
        });
    }

    /**
     * Lazily builds the single manager with double-checked locking; the first call runs the
     * constructor, which also registers with DownloadManager and NetworkMonitor.
     */
    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    public final void initPrefs() {
        // Opened only once; MODE_PRIVATE keeps the file to this app.
        if (this.prefs == null) {
            this.prefs = InsightProxy.getApplication().getSharedPreferences("YoukuAdDownloadInfo", Context.MODE_PRIVATE);
        }
    }

    public final Context getContext() {
        return InsightProxy.getApplication();
    }

    /**
     * Compares infos by reference, not equals, so only the exact DownloadInfo a task owns finds
     * it; a null info gives null.
     */
    public final DownloadTask findTask(DownloadInfo info) {
        if (info == null) return null;
        for (DownloadTask task : pendingTasks) {
            if (task.getInfo() == info) {
                return task;
            }
        }
        return null;
    }

    /**
     * Returns null when the request or its data is missing. Otherwise it reuses the first pending
     * task that matchesDownload accepts, or creates, registers and announces a new one. Either way
     * a non-empty package name and the source id are copied onto the task's info.
     */
    public DownloadTask getOrCreateTask(f_2 request) {
        if (request == null || request.d() == null) return null;
        h_2 downloadInfo = request.d();
        DownloadTask existingTask = null;
        for (DownloadTask pendingTask : pendingTasks) {
            if (matchesDownload(pendingTask.getInfo(), downloadInfo)) {
                // Only the first match is kept; later matches in the list are ignored.
                if (existingTask == null) {
                    existingTask = pendingTask;
                }
            }
        }
        if (existingTask == null) {
            existingTask = new DefaultDownloadTask();
            // createDownloadInfo also records the request data for reportEvent, so it must run
            // before the onCreate call below reports.
            existingTask.setInfo(this.createDownloadInfo(request)).setListener(this.taskListener).init();
            this.pendingTasks.add(existingTask);
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getPackageName())) {
                existingTask.getInfo().setPackageName(downloadInfo.getPackageName());
            }
            // Status is set before onCreate, so listeners already see it applied.
            existingTask.getInfo().setStatus(0);
            // Only new tasks announce creation; a reused task fires no onCreate.
            this.taskListener.onCreate(existingTask.getInfo());
        } else {
            if (!TextUtils.isEmpty(downloadInfo.getPackageName())) {
                existingTask.getInfo().setPackageName(downloadInfo.getPackageName());
            }
        }
        existingTask.getInfo().setSourceId(request.d().b());
        return existingTask;
    }

    public final void initRetryPolicy() {
        this.retryPolicy = new DefaultRetryPolicy();
    }

    /**
     * Any exception from the service lookup or cancel is logged, not thrown, so notification
     * trouble does not break a download callback.
     */
    public final void cancelNotification(int notifyId) {
        try {
            NotificationManager notificationManager = (NotificationManager) InsightProxy.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notifyId);
        } catch (Exception e) {
            Logger.error(TAG, "notifyNotification exception: " + e.getMessage());
        }
    }

    public final void showNotification(int notifyId, Notification notification) {
        try {
            NotificationManager notificationManager = (NotificationManager) InsightProxy.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notifyId, notification);
        } catch (Exception e) {
            Logger.error(TAG, "notifyNotification exception: " + e.getMessage());
        }
    }

    /**
     * Three tests in order: equal non-empty package names, identical raw URLs, or the encoded
     * request URL containing the info key. Example: key "abc" and encoded URL "xabcx" match on the
     * third test even if package and URL differ.
     */
    public static boolean matchesDownload(DownloadInfo info, h_2 download) {
        if (info != null && download != null) {
            String pkg = download.getPackageName();
            String key = UrlUtils.encode(download.getDownloadUrl());
            // TextUtils.equals treats two nulls as equal, so a request without a package name
            // is not matched on this test.
            if (!TextUtils.isEmpty(pkg) && TextUtils.equals(pkg, info.getPackageName())) {
                return true;
            }
            if (TextUtils.equals(info.getDownloadUrl(), download.getDownloadUrl())) {
                return true;
            }
            // A substring test, so a short key can match several different URLs.
            return !TextUtils.isEmpty(key) && info.getKey() != null && key.contains(info.getKey());
        }
        return false;
    }

    public void addListener(DownloadListener listener) {
        if (listener != null) {
            // Vector.contains uses equals, so an equal listener is stored once.
            if (this.listeners.contains(listener)) {
                return;
            }
            this.listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Only downloadStart and downloadFinish reach BiddingReporter; other event types, and infos
     * not made by createDownloadInfo, produce no report.
     */
    public final void reportEvent(String eventType, DownloadInfo info, HashMap<String, String> extra) {
        if (currentDownload == null) {
            return;
        }
        h_2 download = info == null ? null : downloadData.get(info);
        if (download == null) {
            return;
        }

        if ("downloadFinish".equals(eventType)) {
            BiddingReporter.getInstance().reportDownloadFinish(download.e());
        } else if ("downloadStart".equals(eventType)) {
            BiddingReporter.getInstance().reportDownloadStart(download.c());
        }
    }

    /**
     * Null or empty keys are ignored; otherwise the key is encoded and becomes the map key that
     * callbacks read through info.getKey().
     */
    public void addNotification(String key, String content, Bitmap icon) {
        if (TextUtils.isEmpty(key)) return;
        this.addNotificationCore(key, content, icon);
    }

    public final void addNotificationCore(String key, String content, Bitmap icon) {
        try {
            key = UrlUtils.encode(key);
            Context context = InsightProxy.getApplication();
            String channelId = this.ensureChannelId();
            // Low importance keeps the channel silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager.getNotificationChannel(channelId) == null) {
                    NotificationChannel channel = new NotificationChannel(channelId, content, NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription(content);
                    manager.createNotificationChannel(channel);
                }
            }
            // Below API 26 no builder is stored, so callbacks find none and show no notification
            // for that download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Starts with an indeterminate bar and alerts only once, so later progress updates
                // refresh silently; autoCancel false keeps it visible while downloading.
                Notification.Builder builder = new Notification.Builder(context, channelId).setSmallIcon(context.getApplicationInfo().icon).setContentTitle(content).setPriority(Notification.PRIORITY_LOW).setProgress(0, 0, true).setOnlyAlertOnce(true).setAutoCancel(false);
                if (icon != null) {
                    builder.setLargeIcon(icon);
                }
                this.notificationBuilders.put(key, builder);
            }
        } catch (Exception e) {
            // A failure here leaves no builder stored for the key.
            Logger.error(TAG, "addNotificationCore exception: " + e.getMessage());
        }
    }

    /**
     * Returns a fixed channel id and on API 26+ creates the channel on each call; creating an
     * existing channel again keeps the same channel.
     */
    public final String ensureChannelId() {
        String channelId = "ykadinstall";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "下载通知", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) InsightProxy.getApplication().getSystemService(NotificationManager.class)).createNotificationChannel(channel);
        }
        return channelId;
    }

    /**
     * True once markInstallRecorded has written for the task's file name, since "-1" is only the
     * default for an absent key; missing prefs, task, info or file name give false.
     */
    public boolean isInstallRecorded(DownloadTask task) {
        if (task == null || task.getInfo() == null) return false;
        String fileName = task.getInfo().getFileName();
        if (this.prefs != null && !TextUtils.isEmpty(fileName)) {
            String value = this.prefs.getString(fileName, "-1");
            return !"-1".equals(value);
        }
        return false;
    }

    /**
     * Stores "1" under the file name; apply writes to disk later, but the in-memory prefs change
     * at once, so a following isInstallRecorded returns true.
     */
    public void markInstallRecorded(DownloadTask task) {
        if (task == null || task.getInfo() == null) return;
        String fileName = task.getInfo().getFileName();
        if (this.prefs != null && !TextUtils.isEmpty(fileName)) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString(fileName, "1");
            editor.apply();
        }
    }

    /**
     * Only the URL is copied into the new info; getOrCreateTask sets package name and source id
     * afterwards.
     */
    public final DownloadInfo createDownloadInfo(f_2 request) {
        DownloadInfo info = new DownloadInfo();
        h_2 downloadInfo = request.d();
        info.setDownloadUrl(downloadInfo.getDownloadUrl());
        // reportEvent looks up the data recorded for the event's own info.
        currentDownload = downloadInfo;
        downloadData.put(info, downloadInfo);
        return info;
    }
}
