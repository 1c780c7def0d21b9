/*
 * Counts ad clicks per ID per day and tracks shown ad IDs, then turns both into LDReportData
 * batches and records which entries were acknowledged. Click tallies live in reportModels and are
 * saved as JSON to CacheStore, while show IDs stay in memory in two sets: pending until
 * acknowledged, then reported. Calls run in this order: add, then hasPendingReports or
 * collectReports, then applyReportResult with the entries that succeeded. All state is static and
 * shared, and the add, check, collect, apply and clear methods synchronize on the class.
 */
package com.lordavo.mobile.data.lindao.persistence;

import android.text.TextUtils;

import app.cache.CacheStore;
import com.lordavo.mobile.domain.model.lindao.LDReportData;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public abstract class LDReportCache {

    public static volatile boolean enabled;
    /**
     * Set before the store is read, so loadCache reads it at most once, even when parsing fails.
     */
    public static volatile boolean cacheLoaded;
    /**
     * One click tally per ad ID; loadCache only puts in entries dated today.
     */
    public static HashMap<String, LDReportStoreModel> reportModels = new HashMap<>();
    /**
     * Kept only in memory and never saved; being a TreeSet, it yields IDs in sorted order, and a
     * null ID throws.
     */
    public static Set<String> pendingShowIds = new TreeSet<>();
    /**
     * Acknowledged show IDs, which keep addShowReport from queuing the same ID again until
     * clearReports.
     */
    public static Set<String> reportedShowIds = new TreeSet<>();

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        LDReportCache.enabled = enabled;
    }

    public synchronized static void addClickReport(String id) {
        log("addClickReport " + id);
        loadCache();
        // Day boundaries come from comparing these formatted strings for equality, so a new day
        // starts whenever the formatted text changes.
        String date = DateFormatUtils.getDateFormat().format(new Date());
        boolean changed = false;
        LDReportStoreModel model = reportModels.get(id);
        if(model == null) {
            model = new LDReportStoreModel();
            model.id = id;
            model.date = date;
            reportModels.put(id, model);
            changed = true;
        }
        // A tally from an earlier day starts over before this click is counted: yesterday's
        // clickCount 7 and reportClickCount 5 become clickCount 1 and reportClickCount 0 today.
        if(!date.equals(model.date)) {
            model.date = date;
            resetModel(model);
            changed = true;
        }
        int oldCount = model.clickCount;
        // Caps clicks per ID per day at 10; an eleventh click leaves the count at 10, and if
        // nothing else changed, no save happens.
        model.clickCount = Math.min(10, model.clickCount + 1);

        // 有变化才写入
        if(changed || oldCount != model.clickCount) {
            saveCache();
        }
    }

    public synchronized static void addShowReport(String id) {
        log("addShowReport " + id);
        // Each show ID is queued once, whether it is still pending or already acknowledged.
        if(reportedShowIds.contains(id) || pendingShowIds.contains(id)) {
            log("addShowReport already report " + id);
        } else {
            pendingShowIds.add(id);
            notifyChanged();
        }
    }

    /**
     * Drops only show tracking; click tallies in memory and in the store are untouched.
     */
    public synchronized static void clearReports() {
        pendingShowIds.clear();
        reportedShowIds.clear();
    }

    /**
     * Returns null, not an empty list, when nothing is due, and marks nothing as sent. Clicks go
     * out as type 2 with the unsent amount, so clickCount 4 and reportClickCount 1 give count 3.
     * Each pending show goes out as type 1 with count 1. Until applyReportResult gets the
     * acknowledged entries, the same data is collected again.
     */
    public synchronized static List<LDReportData> collectReports() {
        List<LDReportData> list = null;
        String date = DateFormatUtils.getDateFormat().format(new Date());
        // 添加点击日志
        for(LDReportStoreModel model : reportModels.values()) {
            // Tallies from earlier days can stay in the map, but this test leaves them out.
            if(date.equals(model.date) && model.clickCount - model.reportClickCount > 0) {
                if(list == null) {
                    list = new ArrayList<>();
                }
                list.add(new LDReportData(model.id, model.clickCount - model.reportClickCount, 2));
            }
        }
        // 添加曝光日志
        if(!pendingShowIds.isEmpty()) {
            if(list == null) {
                list = new ArrayList<>();
            }
            for(String id : pendingShowIds) {
                list.add(new LDReportData(id, 1, 1));
            }
        }
        notifyChanged();
        return list;
    }

    /**
     * Loads the store first, then applies the same tests as collectReports.
     */
    public synchronized static boolean hasPendingReports() {
        loadCache();
        String date = DateFormatUtils.getDateFormat().format(new Date());
        // 检查当天未上报的点击
        for(LDReportStoreModel model : reportModels.values()) {
            if(date.equals(model.date) && model.clickCount - model.reportClickCount > 0) {
                return true;
            }
        }
        return !pendingShowIds.isEmpty();
    }

    public static void notifyChanged() {
    }

    public static void log(String msg) {
    }

    /**
     * Parse errors are printed and ignored, leaving the map as it was; stored entries replace any
     * in-memory model with the same ID.
     */
    public static void loadCache() {
        if(!cacheLoaded) {
            cacheLoaded = true;
            String json = CacheStore.getInstance().get("bsh_ld_report_cache");
            if(!TextUtils.isEmpty(json)) {
                List<LDReportStoreModel> models = null;
                try {
                    models = JsonUtils.fromJsonType(json, new TypeToken<List<LDReportStoreModel>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(models != null && !models.isEmpty()) {
                    String date = DateFormatUtils.getDateFormat().format(new Date());
                    for(LDReportStoreModel model : models) {
                        if(!date.equals(model.date)) {
                            // 跳过非当前日期的缓存
                            continue;
                        }
                        reportModels.put(model.id, model);
                    }
                }
            }
            notifyChanged();
        }
    }

    /**
     * Writes every model in the map, including ones from earlier days, which the next loadCache
     * skips.
     */
    public static void saveCache() {
        String json = JsonUtils.toJson(reportModels.values());
        // The key must match the one loadCache reads.
        CacheStore.getInstance().put("bsh_ld_report_cache", json);
        notifyChanged();
    }

    public static void resetModel(LDReportStoreModel model) {
        model.clickCount = 0;
        model.reportClickCount = 0;
    }

    /**
     * Type 1 entries move their show IDs from pending to reported, and any other type adds its
     * count to that ID's reportClickCount. An ID with no model is ignored. The cache is saved only
     * when a click tally changed, because show sets are never stored.
     */
    public synchronized static void applyReportResult(List<LDReportData> reports) {
        boolean notifyChanged = false;
        for(LDReportData data : reports) {
            int type = data.type;
            if(type == 1) {
                reportedShowIds.add(data.adId);
                pendingShowIds.remove(data.adId);
            } else {
                String id = data.adId;
                LDReportStoreModel model = reportModels.get(id);
                if(model != null) {
                    // Has no cap; once it reaches or passes clickCount, the greater-than-zero
                    // tests leave this model out of later reports.
                    model.reportClickCount += data.count;
                    notifyChanged = true;
                }
            }
        }
        if(notifyChanged) {
            saveCache();
        } else {
            notifyChanged();
        }
    }
}
