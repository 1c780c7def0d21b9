package com.lordavo.mobile.modules.cycle.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.circle.CircleData;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.domain.CircleDataSource;

import app.model.circle.CycleInfo;

import event.CycleEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

import service.factory.ServiceFactory;

/**
 * Exposed through ARouter at this path. The in-memory cycleInfo is a cache of the prefs keys
 * written in saveCycleInfo; null means not loaded yet, or cleared.
 */
@Route(path = "/discover/cycle/service")
public class CycleServiceImpl implements CycleService {
    public CycleInfo cycleInfo;
    public KeyValueStore prefs;
    public Gson gson = JsonUtils.getGson();
    public CircleDataSource repository;
    public int unreadCount;
    /**
     * Guards the single pending-count subscription made in fetchCycle. The check and the set are
     * separate steps, so this relies on fetchCycle being called from one thread.
     */
    public volatile boolean subscribed;
    /**
     * Defaults to true and is reloaded from prefs by ensureLoaded.
     */
    public boolean interactiveMsgRead = true;

    @Override
    public void init(Context context) {
        prefs = KeyValueStore.getInstance();
    }


    @Override
    public Single<CycleInfo> fetchCycle(String phone, String label, String userPermission, String userPortraitUrl) {
        // The repository is looked up lazily on first fetch and reused after that.
        if (repository == null) {
            repository = ServiceFactory.getInstance().getSearchIndex();
        }
        if (!subscribed) {
            subscribed = true;
            ARouter.getInstance().navigation(AsyncPushMessageService.class).observePendingCount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        CycleServiceImpl.this.unreadCount = integer;
                        notifyCycleState(getUserId(), getStatusCode(), getCycleCount(),
                                getCachedCodes(), unreadCount, isLogin());
                    }, RxUtils.getEmptyConsumer());
        }
        return repository.getCircleData(phone, label, userPermission, userPortraitUrl)
                .flatMap(new Function<CircleData, SingleSource<? extends CycleInfo>>() {
                    @Override
                    public SingleSource<? extends CycleInfo> apply(CircleData info) throws Exception {
                        CycleInfo cycleInfo = new CycleInfo();
                        // label takes the phone argument, not a field from the response. It is
                        // persisted as "cycle_jalnelix_id" and returned by getUserId.
                        cycleInfo.label = phone;
                        cycleInfo.type = info.type;
                        cycleInfo.circleReplyCount = info.circleReplyCount;
                        cycleInfo.userPortraitUrl = info.userPortraitUrl;
                        cycleInfo.circleNo = info.circleNo;
                        cycleInfo.memberCount = info.memberCount;
                        cycleInfo.statusCode = info.statusCode;
                        cycleInfo.circleMsg = info.circleMsg;
                        cycleInfo.replyPortraitUrl = info.replyPortraitUrl;
                        cycleInfo.userPermission = info.userPermission;

                        // Must run before the notify below, so that isLogin() reads the new
                        // userPermission.
                        CycleServiceImpl.this.updateCycleInfo(cycleInfo);
                        notifyCycleState(phone, cycleInfo.statusCode, cycleInfo.circleReplyCount,
                                cycleInfo.userPortraitUrl, unreadCount, isLogin());
                        return Single.just(cycleInfo);
                    }
                });
    }

    /**
     * Rebuilds cycleInfo from prefs only when nothing is cached and "cycle_no" exists. An
     * in-memory object, even a partial one, is never refreshed from prefs.
     */
    public final void ensureLoaded() {
        if (cycleInfo == null && prefs.contains("cycle_no")) {
            // These three keys are dropped on every rebuild and are not read back.
            prefs.remove("cycle_new_type");
            prefs.remove("cycle_new_msg");
            prefs.remove("cycle_title_text");
            cycleInfo = new CycleInfo();
            cycleInfo.circleNo = prefs.getString("cycle_no");
            cycleInfo.memberCount = prefs.getInt("cycle_member_count");
            cycleInfo.circleReplyCount = prefs.getInt("cycle_reply_count");
            cycleInfo.label = prefs.getString("cycle_jalnelix_id");
            cycleInfo.replyPortraitUrl = prefs.getString("cycle_reply_portrait_url");
            cycleInfo.circleMsg = prefs.getString("cycle_top_hint_text");
            cycleInfo.statusCode = prefs.getString("cycle_status_code");
            cycleInfo.userPermission = prefs.getString("permission");

            String portraitUrls = prefs.getString("cycle_portrait_urls_json");
            // Gson throws on a null or empty JSON string, so it is parsed only when text is
            // present. The literal JSON null written for a null list reads back as null.
            if (portraitUrls != null && !portraitUrls.isEmpty()) {
                cycleInfo.userPortraitUrl = gson.fromJson(portraitUrls, new TypeToken<List<String>>() {
                }.getType());
            }
            interactiveMsgRead = prefs.getBooleanOrDefault("cycle_interactive_msg_read", true);
        }
    }

    @Override
    public boolean isRunning() {
        ensureLoaded();
        // Only these two status codes count as running. A null cycleInfo or statusCode gives
        // false.
        return cycleInfo != null &&
                ("72007".equals(cycleInfo.statusCode) || "72015".equals(cycleInfo.statusCode));
    }

    @Override
    public boolean isCycleEnabled() {
        // Does not call ensureLoaded, so it reads only what is already in memory. Only permission
        // "2" passes here, while isLogin accepts "1" or "2".
        return cycleInfo != null && "2".equals(cycleInfo.userPermission);
    }

    @Override
    public boolean isLogin() {
        ensureLoaded();
        return cycleInfo != null && ("1".equals(cycleInfo.userPermission) || "2".equals(cycleInfo.userPermission));
    }

    @Override
    public String getToken() {
        ensureLoaded();
        return cycleInfo != null ? cycleInfo.circleNo : null;
    }

    @Override
    public String getPhone() {
        ensureLoaded();
        // Returns "" rather than null when nothing is cached, unlike getToken and getUserId.
        return cycleInfo != null ? cycleInfo.replyPortraitUrl : "";
    }

    @Override
    public String getUserId() {
        ensureLoaded();
        return cycleInfo != null ? cycleInfo.label : null;
    }

    @Override
    public List<String> getCachedCodes() {
        ensureLoaded();
        return cycleInfo != null ? cycleInfo.userPortraitUrl : null;
    }

    @Override
    public void setCachedCodes(List<String> urls) {
        // Drops the in-memory list and writes the new one only to prefs. The notify below
        // therefore sees the cached object as it is now.
        if (cycleInfo != null) {
            cycleInfo.userPortraitUrl = null;
        }
        // A null or empty list removes the key rather than storing "[]".
        if (urls == null || urls.isEmpty()) {
            prefs.remove("cycle_portrait_urls_json");
        } else {
            String val = gson.toJson(urls);
            prefs.put("cycle_portrait_urls_json", val);
        }
        notifyCycleState(getUserId(), getStatusCode(), getCycleCount(),
                getCachedCodes(), unreadCount, isLogin());
    }

    @Override
    public String getCommunityId() {
        ensureLoaded();
        // Falls back to "0" when there is no cycle or no status code.
        return cycleInfo != null && cycleInfo.statusCode != null ? cycleInfo.statusCode : "0";
    }

    @Override
    public int getLoginType() {
        ensureLoaded();
        return cycleInfo != null ? cycleInfo.memberCount : 0;
    }

    /**
     * Removes the persisted keys in one editor batch, then drops the cache, so the next getter
     * will not rebuild from prefs.
     */
    public void clear() {
        prefs.getEditor()
                .remove("cycle_no")
                .remove("cycle_reply_count")
                .remove("cycle_member_count")
                .remove("cycle_reply_portrait_url")
                .remove("cycle_portrait_urls_json")
                .remove("cycle_jalnelix_id")
                .remove("cycle_top_hint_text")
                .remove("cycle_status_code")
                .remove("cycle_top_hint_text")
                .remove("permission")
                .apply();
        cycleInfo = null;
    }

    public void updateCycleInfo(CycleInfo info) {
        // The only caller is fetchCycle; the work is done by saveCycleInfo.
        saveCycleInfo(info);
    }

    public void saveCycleInfo(CycleInfo info) {
        cycleInfo = info;
        // A null list serialises to the JSON text "null", which ensureLoaded reads back as null.
        String urls = gson.toJson(info.userPortraitUrl);
        prefs.getEditor().putString("cycle_no", info.circleNo)
                .putInt("cycle_reply_count", info.circleReplyCount)
                .putInt("cycle_member_count", info.memberCount)
                .putString("cycle_portrait_urls_json", urls)
                .putString("cycle_reply_portrait_url", info.replyPortraitUrl)
                .putString("cycle_jalnelix_id", info.label)
                .putString("cycle_status_code", info.statusCode)
                .putString("cycle_top_hint_text", info.circleMsg)
                .putString("permission", info.userPermission)
                .apply();
    }

    @Override
    public int getCycleCount() {
        ensureLoaded();
        return cycleInfo != null ? cycleInfo.circleReplyCount : 0;
    }

    @Override
    public void setCycleCount(int cycleCount) {
        if (cycleInfo != null) {
            cycleInfo.circleReplyCount = cycleCount;
        }
        // Zero or a negative count removes the key instead of storing it.
        if (cycleCount <= 0) {
            prefs.remove("cycle_reply_count");
        } else {
            prefs.putInt("cycle_reply_count", cycleCount);
        }
        notifyCycleState(getUserId(), getStatusCode(), getCycleCount(),
                getCachedCodes(), unreadCount, isLogin());
    }

    /**
     * Always posts a type 2 CycleEvent. The flag is true only when statusCode is "0" or "72008",
     * isLogin is true, and either urls is non-empty or pendingCount is non-zero. For example, "0",
     * logged in, no urls and pendingCount 3 gives true with cycleCount. Any other status gives
     * false.
     */
    public static void notifyCycleState(String userId, String statusCode, int cycleCount,
                                        List<String> urls, int pendingCount, boolean isLogin) {
        if ("0".equals(statusCode) || "72008".equals(statusCode)) {
            if (isLogin) {
                boolean isEmpty = ListUtils.isListEmpty(urls);
                EventBus.getDefault().post(new CycleEvent(2, !isEmpty || pendingCount != 0, cycleCount));
            } else EventBus.getDefault().post(new CycleEvent(2, false));
        } else {
            EventBus.getDefault().post(new CycleEvent(2, false));
        }
    }

    @Override
    public String getCycleName() {
        ensureLoaded();
        return cycleInfo != null ? cycleInfo.circleMsg : "";
    }

    @Override
    public String getStatusCode() {
        ensureLoaded();
        return cycleInfo != null ? cycleInfo.statusCode : null;
    }
}
