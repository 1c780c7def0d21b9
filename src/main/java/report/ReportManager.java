/*
 * Sends usage reports through PushApi.submitRegistration. Each report carries the user number and
 * name, a community name and a device id, and noOpObserver ignores every result. User data loads
 * lazily: ensureInitialized keeps calling loadUserInfo until a community name is found.
 * reportThrottled caps each id-and-type key per clock minute, and addReport drops repeated ids for
 * three types. queueReport dedups ids and batches them for one second, after which ReportFlushTask
 * sends one comma-joined list per type. reportOnce uses deleteRegistration once per id.
 */
package report;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.collection.ArraySet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.StatusProvider;
import com.jalnelix.sdk.systemrom.SystemParm;

import app.data.PushApi;

import app.session2.UserManager;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import service.factory.ServiceFactory;

public class ReportManager {

    /**
     * Checked before throttled and batched sends; when isAvailable() is false those reports are
     * dropped.
     */
    public StatusProvider networkMonitor;

    /**
     * Set only by loadUserInfo after a community name is found, and cleared by reset; while it is
     * false, each report call retries the user-info load.
     */
    public boolean initialized = false;
    public boolean deviceIdFetched;
    public String deviceId;

    public static boolean reportEnabled = true;

    /**
     * Pending batch for ReportFlushTask, mapping each id to its type; because the key is the id
     * alone, an id queued under two types keeps only the later type.
     */
    public HashMap<String, Integer> reportedCounts = new HashMap<>();

    /**
     * Per buildKey key, the clock minute of the current window and how many sends it has had;
     * reset leaves this map as it is.
     */
    public HashMap<String, ThrottleEntry> throttleMap = new HashMap<>();
    public String userNo;
    public String userName;
    public String roomId;
    public String systemVersion;

    public Runnable flushTask;

    /**
     * Ids already taken, one set per report type, created on demand; reportOnce uses slot 200.
     */
    public SparseArray<Set<String>> reportedByType = new SparseArray<>();

    public PushApi reportApi;

    /**
     * Built when the class loads, so the constructor reads app config and the API service at that
     * moment.
     */
    public static ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public ReportManager() {
        networkMonitor = BaseApplication.getAppConfig();
        reportApi = ServiceFactory.getInstance().getPushApi();
    }

    /**
     * 获取设备id
     */
    public void loadDeviceId() {

        // Returns early when an id is cached, and on API 30 and later, where no lookup is tried.
        // When TelephonyManager.getDeviceId throws, getImei is tried, on API 26 and up only.
        if (!TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return;
        }

        TelephonyManager iPhoneManager = (TelephonyManager) BaseApplication.getRealApplication().getSystemService(Context.TELEPHONY_SERVICE);
        if (iPhoneManager == null) {
            return;
        }
        try {
            deviceId = iPhoneManager.getDeviceId();
        } catch (Throwable t) {
            if (TextUtils.isEmpty(deviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    deviceId = iPhoneManager.getImei();
                } catch (Throwable tt) {
                    tt.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(deviceId)) {
            deviceIdFetched = true;
        }
    }

    /**
     * Looks the id up at most once: after the first attempt deviceIdFetched stays true even when
     * the result is null, so later calls return the cached value, null included. On API 30 and
     * later, or with no TelephonyManager, it returns without marking the attempt.
     */
    public String getDeviceId() {

        if (deviceId == null && !deviceIdFetched) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return deviceId;
            }
            TelephonyManager iPhoneManager = (TelephonyManager) BaseApplication.getRealApplication().getSystemService(Context.TELEPHONY_SERVICE);
            if (iPhoneManager == null) {
                return deviceId;
            }
            try {
                deviceId = iPhoneManager.getDeviceId();
            } catch (Throwable t) {
                if (TextUtils.isEmpty(deviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        deviceId = iPhoneManager.getImei();
                    } catch (Throwable tt) {
                        tt.printStackTrace();
                    }
                }
            }
            deviceIdFetched = true;
        }

        return deviceId;
    }

    /**
     * 重置
     */
    public void reset() {
        // The batch and dedup sets are cleared, while throttleMap and the cached user fields stay;
        // the next report call reloads user info because initialized is false.
        initialized = false;
        reportEnabled = false;
        flushTask = null;
        reportedCounts.clear();
        reportedByType.clear();
    }

    /**
     * 用于上报用户操作
     *
     * @param reportId 对应的数据id
     * @param type     操作类型
     */
    public void reportThrottled(final String reportId, final int type) {
        // Joins id and type with an underscore, so id "a1" with type 3 gives "a1_3", and one id
        // under different types is throttled separately.
        final String key = buildKey(reportId, type);
        if (TextUtils.isEmpty(reportId)) {
            return;
        }

        if (!networkMonitor.isAvailable()) {
            // 断网无需上报数据
            return;
        }

        ensureInitialized();

        // 限流，防止短时间内过多上报（同一分钟内最多上报 9 次）
        ThrottleEntry entry = throttleMap.get(key);
        if (entry == null) {
            entry = new ThrottleEntry();
            throttleMap.put(key, entry);
        }

        // Windows are whole clock minutes, not a rolling 60 s. Nine sends in minute 500 fill the
        // window and a tenth is dropped, while a send in minute 501 resets count to 1, even
        // seconds later.
        long minute = System.currentTimeMillis() / 60000L;
        if (entry.windowMinute == minute) {
            if (entry.count >= 9) {
                return;
            }
            entry.count += 1L;
        } else {
            entry.count = 1L;
            entry.windowMinute = minute;
        }
        // 发送接口
        reportApi.submitRegistration(reportId,
                String.valueOf(type),
                "" + System.currentTimeMillis() / 1000L,
                roomId,
                userName,
                userNo,
                "1",
                getDeviceId())
                .subscribe(noOpObserver);
    }

    /**
     * windowMinute starts at 0, so a key's first send takes the else branch and sets count to 1.
     */
    public static class ThrottleEntry {
        public long windowMinute;
        public long count;
    }

    /**
     * Sends an event code with no id and a null seventh argument, without throttling or dedup;
     * ReportLifecycleReporter calls it with "14".
     */
    public void reportEvent(String eventCode) {
        ensureInitialized();
        // 发送接口
        reportApi.submitRegistration(null,
                eventCode,
                "" + System.currentTimeMillis() / 1000L,
                roomId,
                userName,
                userNo,
                null,
                getDeviceId())
                .subscribe(noOpObserver);
    }

    public final void ensureInitialized() {
        // 使用前初始化
        if (!initialized) {
            loadUserInfo();
        }
    }

    public void loadUserInfo() {
        // UserManager must hold a user here, since getUser() is dereferenced directly; the
        // community name comes from the RoomService found through ARouter.
        BshUser bshUser = UserManager.getInstance().getUser();
        userNo = bshUser.getUserNo();
        userName = bshUser.getUserName();
        systemVersion = SystemParm.instance().getSystemVersion();
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        // Without a community name it returns after filling userNo, userName and systemVersion,
        // leaving roomId unchanged and initialized false, so every later report call runs this
        // again.
        if (TextUtils.isEmpty(roomService.getCurrentCommunityName())) {
            return;
        }
        roomId = roomService.getCurrentCommunityName();
        reportEnabled = true;
        initialized = true;
    }

    /**
     * Sends one report at once; an empty community falls back to roomId, and a failed init is only
     * logged before the send.
     */
    public void addReport(String reportType, String id, String phone, String community) {

        ensureInitialized();

        if (!initialized) {
            Log.e("ReportManager", "addReport: 无法初始化上报");
        }

        // 重复上报的，拒绝上报
        if ("20".equals(reportType) || "18".equals(reportType) || "21".equals(reportType)) {
            // For types 20, 18 and 21, each id is sent once until reset; parseInt cannot throw
            // here because reportType equals one of those literals.
            Set<String> set = getReportedSet(Integer.parseInt(reportType));
            if (set.contains(id)) {
                return;
            }
            set.add(id);
        }
        // 调用上报接数
        reportApi.submitRegistration(id,
                reportType,
                "" + System.currentTimeMillis() / 1000L,
                TextUtils.isEmpty( community ) ? roomId : community ,
                userName,
                userNo,
                phone,
                getDeviceId())
                .subscribe(noOpObserver);
    }

    /**
     * 合并连续重复上报
     * 加入到上报队列，一秒后批量上报
     */
    public void queueReport(final String reportId, final int reportType) {
        ensureInitialized();

        // Checked here on the caller's thread and again inside the task, because an earlier queued
        // task for the same id may have marked it in between.
        if (TextUtils.isEmpty(reportId)||isReported(reportId,reportType)) {
            return;
        }

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                if (isReported(reportId,reportType)) {
                    return;
                }
                Set<String> reportSet = getReportedSet(reportType);
                synchronized (this) {
                    if (flushTask == null) {
                        flushTask = new ReportFlushTask();
                    }
                    // Before init the id is dropped without being marked, so it can be queued
                    // again later.
                    if (!initialized) {
                        return;
                    }
                    reportSet.add(reportId);
                    reportedCounts.put(reportId, reportType);
                    // Each accepted id schedules the same flush object one second later; the first
                    // run empties reportedCounts, and later runs find it empty and return.
                    Schedulers.single().scheduleDirect(flushTask, 1000, TimeUnit.MILLISECONDS);
                }
            }
        };
        // Tasks and flushes all go to RxJava's single-thread scheduler, so they run one at a time
        // in submission order.
        Schedulers.single().scheduleDirect(task);
    }

    /**
     * Types 27 and 28 are never deduplicated; a repeated id still collapses within one batch
     * because reportedCounts is keyed by id.
     */
    public boolean isReported(String reportId,int reportType) {
        // 27、28 类型不做去重
        if (reportType==27||reportType==28){
            return  false;
        }else {
            Set<String> reportSet = getReportedSet(reportType);
            if (reportSet == null) {
                return true;
            }
            return reportSet.contains(reportId);
        }
    }

    public final Set<String> getReportedSet(int type) {
        return getOrCreateReportedSet(type);
    }

    /**
     * When offline it returns before touching the batch, so the ids stay pending in reportedCounts
     * for a later flush.
     */
    public class ReportFlushTask implements Runnable {

        @Override
        public void run() {

            if (!networkMonitor.isAvailable()) {
                // 断网无需上报数据
                return;
            }
            HashMap<String, Integer> reports;
            synchronized (ReportManager.this) {
                flushTask = null;
                if (reportedCounts.isEmpty()) {
                    return;
                }
                // Copies and clears under the manager's lock, so the sends below run without
                // holding it.
                reports = new HashMap<>(reportedCounts);
                reportedCounts.clear();
            }

            StringBuilder bluetoothPics = null;
            StringBuilder doorPics = null;
            StringBuilder algorithmOutData = null;
            StringBuilder algorithmInData = null;
            StringBuilder algorithmInPic = null;
            StringBuilder algorithmOutPic = null;
            StringBuilder popupPic = null;
            for (Map.Entry<String, Integer> entry : reports.entrySet()) {
                int type = entry.getValue();
                StringBuilder builder = null;
                // Types other than 1, 2, 4, 5, 6, 27 and 28 get no builder and are left out of the
                // send.
                switch (type) {
                    case 1:
                        builder = bluetoothPics = getOrCreateBuilder(bluetoothPics);
                        break;
                    case 2:
                        builder = doorPics = getOrCreateBuilder(doorPics);
                        break;
                    case 6:
                        builder = algorithmOutData = getOrCreateBuilder(algorithmOutData);
                        break;
                    case 5:
                        builder = algorithmInData = getOrCreateBuilder(algorithmInData);
                        break;
                    case 4:
                        builder = algorithmInPic = getOrCreateBuilder(algorithmInPic);
                        break;
                    case 27:
                        builder = algorithmOutPic = getOrCreateBuilder(algorithmOutPic);
                        break;
                    case 28:
                        builder = popupPic = getOrCreateBuilder(popupPic);
                        break;
                }
                if (builder == null) {
                    continue;
                }
                // Builds one comma list per type: ids x and y of type 2 become "x,y", in HashMap
                // iteration order.
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(entry.getKey());
            }
            // Lists go out in the fixed type order 1, 2, 5, 6, 4, 27, 28.
            if (bluetoothPics != null) {
                sendReport(bluetoothPics.toString(), 1);
            }
            if (doorPics != null) {
                sendReport(doorPics.toString(), 2);
            }
            if (algorithmInData != null) {
                sendReport(algorithmInData.toString(), 5);
            }
            if (algorithmOutData != null) {
                sendReport(algorithmOutData.toString(), 6);
            }
            if (algorithmInPic != null) {
                sendReport(algorithmInPic.toString(), 4);
            }
            if (algorithmOutPic != null) {
                sendReport(algorithmOutPic.toString(), 27);
            }
            if (popupPic != null) {
                sendReport(popupPic.toString(), 28);
            }
        }
    }

    public StringBuilder getOrCreateBuilder(StringBuilder builder) {
        if (builder == null) {
            builder = new StringBuilder();
        }
        return builder;
    }

    /**
     * Batch send: the id argument carries the comma-joined list, and the seventh argument is "2",
     * where reportThrottled passes "1".
     */
    public void sendReport(String list, int type) {
        reportApi.submitRegistration(list,
                String.valueOf(type),
                "" + System.currentTimeMillis() / 1000L,
                roomId,
                userName,
                userNo,
                "2",
                getDeviceId())
                .subscribe(noOpObserver);
    }

    /**
     * Shared observer that ignores completion and errors alike, so a failed report is neither
     * retried nor logged.
     */
    public static CompletableObserver noOpObserver = new CompletableObserver() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {

        }
    };

    public final String buildKey(String reportId, int type) {
        return reportId + "_" + type;
    }

    /**
     * The second get inside the lock keeps two threads from each creating a set for the same type.
     */
    public final Set<String> getOrCreateReportedSet(int type) {
        Set<String> reportSet = reportedByType.get(type);
        if (reportSet == null) {
            synchronized (this) {
                reportSet = reportedByType.get(type);
                if (reportSet == null) {
                    reportSet = new ArraySet<>();
                    reportedByType.put(type, reportSet);
                }
            }
        }
        return reportSet;
    }

    /**
     * 同一 id 只上报一次，已记录超过 5 条时清空记录
     *
     * @param id 对应的数据id
     */
    public void reportOnce(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Set<String> reportSet = getReportedSet(200);
        if (reportSet.contains(id)) {
            return;
        }
        // With five ids stored, a sixth new id clears the set and becomes its only entry, so the
        // earlier five could be sent again.
        if (reportSet.size() >= 5) {
            reportSet.clear();
        }
        reportSet.add(id);
        // Calls deleteRegistration with the id alone, not submitRegistration.
        reportApi.deleteRegistration(id)
                .subscribe(noOpObserver);
    }
}
