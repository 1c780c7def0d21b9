/*
 * Process-wide singleton that holds ad placement configs keyed by ad id and tracks every ad
 * created through createAppAd, keeping both in step with the server. The first loadConfig reads
 * the repository cache when the in-memory map is empty, and then requests the current community's
 * configs from the network. processNetConfigData merges a response into mAdConfigMap, tells live
 * ads whose config changed or disappeared, and writes the map back to the cache. A separate splash
 * config is held in memory and refreshed from the network when the selected room changes.
 * cleanCache and logoutClearCache reset this state so that the next load starts over.
 */
package com.lordavo.mobile.business.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.collection.ArrayMap;

import logging.Logger2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.business.ad.bean.BaiHzAdInitEvent;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.lordavo.mobile.domain.model.bannerad.AdSourceConfig;
import com.lordavo.mobile.domain.model.bannerad.SplashAdConfig;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.dravovex.adsdk.LinDaoPreLoadManager;

import ad.repository.AdRepository;

import org.greenrobot.eventbus.EventBus;

import app.constants2.AppContextHolder;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.session2.UserManager;

import service.factory.ServiceFactory;

@SuppressLint("CheckResult")
public class AdBusiness {

    private static final String TAG = "Bsh.AdBusiness";

    /**
     * Created lazily by get().
     */
    private static AdBusiness sAdBusiness;

    /** 应用广告 id */
    public static final String AD_HOME_KEY = "ad002";
    public static final String AD_HOME_BANNER = "ad001";
    public static final String AD_HOME_BANNER_TWO = "ad007";
    public static final String AD_SMART_BANNER = "ad003";
    public static final String AD_SMART_OPEN_DOOR = "ad004";
    public static final String AD_HOME_INTERSTITIAL_AD = "ad009";
    /** 智慧门禁界面 操作 成功 插屏 广告 位 */
    public static final String AD_SMART_INTERSTITIAL_OPEN = "ad008";
    /** 穿山甲 */
    public static final int SOURCE_AD_CANARY = 15;
    public static final int SOURCE_BSH_PLATFORM = 3;

    /** TopOn 广告位ID */
    public static final String TOPON_SMART_KEY_ID = "b62c290af02ad6";// 智慧门禁 开门 关门 广告
    public static final String TOPON_HOME_BANNER_ID = "b627f26994fd3b"; // 应用首页 广告
    public static final String TOPON_HOME_KEY_ID = "b627f2698e9c6c"; // 应用首页 开门 广告

    /** 趣变广告位ID */
    public static final String QUBIAN_SMART_KEY_ID = "1675707558653870098";// 智慧门禁
    public static final String QUBIAN_SMART_KEYv2_ID = "1675707461769642050";// 智慧门禁插屏
    public static final String QUBIAN_HOME_BANNER_ID = "1681508189691985947"; // 应用首页
    public static final String QUBIAN_HOME_BANNER_TWO_ID = "1675719457940455518"; // 应用首页2广告位
    public static final String QUBIAN_HOME_KEY_ID = "1681508025325600785"; // 开门成功插屏

    /** 趣变广告位ID */
    public static final String WillMill_Start_Page_BANNER_ID = "18712401";// 开屏广告位
    public static final String WillMill_HOME_Flow_BANNER_ID = "38712402";// 首页-流量主一
    public static final String WillMill_HOME_Pull_Flow_BANNER_ID = "38712401";// 首页-流量主二
    public static final String WillMill_HOME_Middle_BANNER_ID = "58712401";// 首页中间留存流量位
    public static final String WillMill_HOME_Pop_Interaction_BANNER_ID = "28712401";// 首页-mention 互动弹窗（半屏模版）
    public static final String WillMill_HOME_Pull_Interaction_BANNER_ID = "28712402";// 首页-pull图互动弹窗（半屏模版）
    public static final String WillMill_Smart_Flow_BANNER_ID = "38712404";// 门禁-流量主
    public static final String WillMill_Smart_Pop_Flow_BANNER_ID = "38712403";// "门禁-开门开关门弹窗（半屏模版）

    public static final String LY_HOME_Flow_BANNER_ID = "3c40fd2d358c9e0f";// 首页-流量主一
    public static final String LY_HOME_Pull_Flow_BANNER_ID = "184bd21912c97730";// 首页-流量二
    public static final String LY_Smart_Flow_BANNER_ID = "21f5fe1ee9adb7ed";// 门禁-流量主
    public static final String LY_Smart_Pop_Flow_BANNER_ID = "ce1c78fe6f308e67";// 门禁-右边小窗
    /** 临道广告位ID */
    public static final String LD_KEY_PACKAGE_ID = "app_key_multi";
    public static final String LD_OPEN_DOOR_ID = "app_open_pop";

    public static final int UNKNOWN = -1;

    public static final int SOURCE_AD_TOPON = 14;
    /**
     * SOURCE_AD_QUBIAN is 16. SOURCE_AD_WillMill and SOURCE_LINDAO below share the value 17, so a
     * type check cannot tell these two apart.
     */
    public static final int SOURCE_AD_QUBIAN = 15 + 1;// 趣变广告源:
    public static final int SOURCE_AD_WillMill = 17;// 趣变广告源:
    public static final int SOURCE_LINDAO = 17;// 临道广告源:

    /**
     * True only while innerCleanCache is destroying ads. A destroy(IAppAd) call that arrives
     * during that loop then leaves mAppAds untouched instead of changing the list being iterated.
     */
    private boolean inClean;
    /**
     * Holds every ad returned by createAppAd until destroy or cleanCache removes it.
     * notifyUpdateAd walks this list to push config changes to the ads.
     */
    private final List<AppAdImpl> mAppAds = new LinkedList<>();

    /**
     * 标记是否配置以下几个广告
     */
    public boolean isConfigCanaryAd;// 穿山甲
    public boolean isConfigQuBianBannerAd;// 趣变广告
    public boolean isWillMillBannerAd;// 趣变广告

    /**
     * Kept in memory; null until the cache read or the network request succeeds, and set back to
     * null by logoutClearCache.
     */
    private SplashAdConfig mSplashAdConfig;

    /**
     * The latest config for each ad id, filled from the cache or the network; updateAdConfigCache
     * writes its values back to the repository.
     */
    private final ArrayMap<String, AdConfig> mAdConfigMap = new ArrayMap<>(5);

    private static final boolean DEBUG = false;
    private AdRepository mAdRepository;
    // flag: -1 未请求, 0正在请求，1请求成功
    private int loadConfigFlag = -1;
    /**
     * The pending network config request, kept so innerCleanCache can dispose it. Each call to
     * loadConfigFromNetwork replaces it.
     */
    private Disposable mConfigReqDisposable;

    /**
     * Creates the single instance on first use; later calls return that same instance.
     */
    public static AdBusiness get() {
        if (null == sAdBusiness) {
            synchronized (AdBusiness.class) {
                if (null == sAdBusiness) {
                    sAdBusiness = new AdBusiness();
                }
            }
        }
        return sAdBusiness;
    }

    private void preloadLDAdData() {
    }

    public static void loadConfig() {
        Logger2.tag(TAG).log("loadConfig");
        get().innerLoadConfig();
    }

    /**
     * Returns UNKNOWN (-1) for every config, so in notifyUpdateAd a source type matches it only
     * when that type is also -1.
     */
    public static int getFirstPlayType(AdConfig config) {
        return UNKNOWN;
    }

    /**
     * 立即销毁目前的广告功能，建议在用户登出时调用。
     */
    public static void cleanCache() {
        Logger2.tag(TAG).log("cleanCache");
        get().innerCleanCache();
    }

    /**
     * The request is disposed first so a late response cannot refill the map, and the flag goes
     * back to -1 so the next loadConfig reloads. The tracked ads are then destroyed while inClean
     * is set, and the list is cleared afterwards.
     */
    private void innerCleanCache() {
        RxUtils.dispose(mConfigReqDisposable);
        loadConfigFlag = -1;
        LinDaoPreLoadManager.getInstance(AppContextHolder.getApplication()).destroy();
        inClean = true;
        for (AppAdImpl ad : mAppAds) {
            ad.destroy();
        }
        mAppAds.clear();
        inClean = false;
    }

    public AdRepository getAdRepository() {
        if (null == mAdRepository) {
            mAdRepository = ServiceFactory.getInstance().createAdRepository();
        }
        return mAdRepository;
    }

    /**
     * 更新 SplashAdConfig 进缓存，已经获取到最新的配置信息的时候
     */
    public void updateSplashAdConfig(SplashAdConfig adConfig) {
        // Saves to the repository only when adConfig is the object already held or nothing is held
        // yet. It does not change mSplashAdConfig.
        if (adConfig == mSplashAdConfig || mSplashAdConfig == null) {
            getAdRepository().saveSplashConfig(adConfig);
        }
    }

    /**
     * On top of cleanCache, drops the in-memory ad and splash configs and asks the repository to
     * clear its cache, so the next load cannot reuse them.
     */
    public void logoutClearCache() {
        cleanCache();
        mAdConfigMap.clear();
        mSplashAdConfig = null;
        getAdRepository().clearCache();
    }

    /**
     * Each created ad is tracked so that later config changes reach it; a caller passes it back
     * through destroy to stop the tracking.
     */
    public static IAppAd createAppAd(Activity activity, String adId) {
        Logger2.tag(TAG).log("createAppAd %s", adId);
        AppAdImpl ad = new AppAdImpl(activity, adId, new AppAdSourceFactory(activity));
        get().mAppAds.add(ad);
        return ad;
    }

    /**
     * Only ads with a matching id are affected. A null config means the id was removed: the ad is
     * told to change unless its source is already the factory default for that id. With a config,
     * a source type equal to getFirstPlayType's result resets the config to play index 0 with that
     * type and rewrites the cache; any other type tells the ad to change. An ad with no source
     * that is in error status is also told to change.
     */
    private void notifyUpdateAd(String adId, AdConfig adConfig) {
        boolean update = false;
        for (AppAdImpl appAd : mAppAds) {
            if (appAd.getAdId().equals(adId)) {
                IAppAdSource adSource = appAd.getAdSource();
                if (adSource != null) {
                    if (adConfig == null) {
                        if (adSource.getSourceType() != AppAdSourceFactory.getDefaultSourceType(adId)) {
                            appAd.notifyChangeConfig();
                        }
                    } else {
                        int sourceType = adSource.getSourceType();
                        if (sourceType == AdBusiness.getFirstPlayType(adConfig)) {
                            adConfig.playIndex = 0;
                            adConfig.playType = sourceType;
                            update = true;
                        } else {
                            appAd.notifyChangeConfig();
                        }
                    }
                } else if (appAd.isErrorStatus()) {
                    appAd.notifyChangeConfig();
                }
            }
        }
        if (update) {
            updateAdConfigCache();
        }
    }

    /**
     * Works in three steps: merge each config in the response, remove the expected ids the
     * response left out, then rewrite the cache once if anything changed.
     */
    private void processNetConfigData(List<AdConfig> adConfigList) {
        // Both flags are cleared first, so afterwards they reflect only this response: ad006 turns
        // the first on and ad007 the second.
        setCanaryAdConfig(false);
        setWillMillBannerAd(false);
        // Marks the load as done, so innerLoadConfig starts no new load until cleanCache or a
        // network error sets the flag back to -1.
        loadConfigFlag = 1;
        // Ids the response is expected to cover; each id seen in the response is removed from this
        // list. For example, a response with only ad001 and ad002 leaves ad003, ad004, ad005,
        // ad008 and ad009, which the loop at the end then drops from the map.
        List<String> notUpdateAdConfigList = new LinkedList<>(Arrays.asList(AD_HOME_BANNER, AD_HOME_KEY, AD_SMART_BANNER, AD_SMART_OPEN_DOOR, "ad005", AD_SMART_INTERSTITIAL_OPEN, AD_HOME_INTERSTITIAL_AD));
        boolean update = false;
        if (!adConfigList.isEmpty()) {
            for (AdConfig config : adConfigList) {
                String adId = config.adId;
                AdConfig old = mAdConfigMap.get(adId);
                notUpdateAdConfigList.remove(config.adId);
                // An absent or unequal stored config is replaced. A changed config keeps the old
                // playType and sets playIndex to -1; a new config starts with both set to UNKNOWN.
                // In both cases the matching ads are notified.
                if (old == null || !old.equals(config)) {
                    mAdConfigMap.put(adId, config);
                    if (old != null) {
                        config.playIndex = -1;
                        config.playType = old.playType;
                    } else {
                        config.playType = UNKNOWN;
                        config.playIndex = UNKNOWN;
                    }
                    notifyUpdateAd(adId, config);
                    update = true;
                }
                if ("ad006".equals(adId)) {
                    // 穿山甲
                    Log.i("CanaryAd", " --- AD_KINGKONG --- ");
                    setCanaryAdConfig(true);
                    EventBus.getDefault().post(new BaiHzAdInitEvent());
                }
                if ("ad005".equals(adId)) {

                    // For an existing ad005 entry, a different openAdInterval also marks the cache
                    // for rewriting.
                    if (old != null && old.openAdInterval != config.openAdInterval) {
                        mAdConfigMap.put(adId, config);
                        update = true;
                    }
                }
                if (AD_HOME_BANNER_TWO.equals(adId)) {
                    // 趣变广告源:
                    Log.i("CanaryAd", " --- AD_HOME_BANNER_TWO --- ");
                    setWillMillBannerAd(true);
                }
            }
        } else if (!mAdConfigMap.isEmpty()) {
            // An empty response still forces a cache write when the map has entries. Only the ids
            // left in notUpdateAdConfigList are removed below, so others such as ad006 or ad007
            // stay in the map.
            update = true;
        }
        if (!notUpdateAdConfigList.isEmpty()) {
            for (String adId : notUpdateAdConfigList) {
                if (mAdConfigMap.remove(adId) != null) {
                    notifyUpdateAd(adId, null);
                    update = true;
                }
            }
        }
        if (update) {
            updateAdConfigCache();
        }
    }

    public boolean isConfigCanaryAd() {
        return isConfigCanaryAd;
    }

    public void setCanaryAdConfig(boolean canaryAd) {
        isConfigCanaryAd = canaryAd;
    }

    public boolean isWillMillBannerAd() {
        return isWillMillBannerAd;
    }

    public void setWillMillBannerAd(boolean willMillBannerAd) {
        isWillMillBannerAd = willMillBannerAd;
    }

    /**
     * Stops tracking the ad. The call is ignored while innerCleanCache runs its loop.
     */
    public void destroy(IAppAd appAd) {
        Logger2.tag(TAG).log("destroy");
        if (null != appAd && !inClean) {
            mAppAds.remove(appAd);
        }
    }

    private void innerLoadConfig() {

        // Loads only while loadConfigFlag is -1 (not requested); 0 means a load is running and 1
        // means it succeeded. If loadConfigFromNetwork returns early, the flag stays 0 and later
        // loadConfig calls do nothing until cleanCache resets it.
        if (loadConfigFlag == -1) {
            loadConfigFlag = 0;

            preloadLDAdData(); // 预加载临道广告数据
            if (mAdConfigMap.isEmpty()) {
                // With an empty map the cache is read first, and its callback then starts the
                // network request; otherwise the request goes out directly.
                getAdRepository().getCachedAdConfigs().subscribe(this::loadCacheConfig);
            } else {
                loadConfigFromNetwork();
            }
        }
    }

    /**
     * The network request starts whatever the cache result is. Cached entries are applied only
     * when there is no error and the map is still empty, so they never overwrite entries already
     * present.
     */
    private void loadCacheConfig(List<AdConfig> adConfigList, Throwable throwable) {
        loadConfigFromNetwork();
        if (throwable == null && !adConfigList.isEmpty() && mAdConfigMap.isEmpty()) {
            for (AdConfig adConfig : adConfigList) {
                String adId = adConfig.adId;
                mAdConfigMap.put(adId, adConfig);
                if (!mAppAds.isEmpty()) {
                    notifyUpdateAd(adId, adConfig);
                }
            }
        }
    }

    /**
     * 当切换房间后应该主动请求一次广告配置，确保选中的房间广告配置最新
     */
    public void updateConfigWithSelectRoomChange() {
        // Unlike loadConfig, this ignores loadConfigFlag and always requests the ad configs and
        // the splash config.
        preloadLDAdData(); // 预加载临道广告数据
        loadConfigFromNetwork();
        loadNewSplashConfigFromNetwork();
    }

    public void preloadLDAdDataWithKeyMulti() {
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        Application application = AppContextHolder.getApplication();
        LinDaoPreLoadManager preLoadManager = LinDaoPreLoadManager.getInstance(application);
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // 广告高度按 750:780 的宽高比计算
        int adHeight = (int) (displayMetrics.widthPixels * 780.0F / 750.0F);
        String userNo = UserManager.getInstance().getUser().getUserNo();
        // For a screen 1080 pixels wide, the height is 1080 × 780 / 750 = 1123.2, which is cast
        // down to 1123.
        preLoadManager.preloadAd(LD_KEY_PACKAGE_ID, displayMetrics.widthPixels, adHeight, userNo, roomService.getCurrentCommunityId());
    }

    /**
     * Sends no request when there is no current room or the user is not logged in. An error sets
     * the flag back to -1 so the next loadConfig retries.
     */
    private void loadConfigFromNetwork() {
        RoomService roomService = ARouter.getInstance()
                .navigation(RoomService.class);
        if (roomService.getCurrentRoom() == null || !UserManager.getInstance().isLoggedIn()) {
            return;
        }
        mConfigReqDisposable = getAdRepository().getAdConfigs(roomService.getCurrentCommunityId())
                .subscribe(this::processNetConfigData, throwable -> {
                    loadConfigFlag = -1;
                });
    }

    /**
     * Fills a reused list with the current map values and passes it to saveAdConfigs; the list is
     * cleared and refilled on the next call.
     */
    public void updateAdConfigCache() {
        tempPutCacheList.clear();
        tempPutCacheList.addAll(this.mAdConfigMap.values());
        Log.i(TAG, "updateAdConfigCache: " + tempPutCacheList.size());
        getAdRepository().saveAdConfigs(tempPutCacheList);
    }

    private final List<AdConfig> tempPutCacheList = new ArrayList<>(4);

    /**
     * Starts a config load, then returns at once: the in-memory splash config when one is held,
     * otherwise the cached one. It does not wait for the network.
     */
    public static Single<SplashAdConfig> getSplashAdConfigAndLoadConfig() {
        AdBusiness business = get();
        AdBusiness.loadConfig();
        SplashAdConfig adConfig = business.mSplashAdConfig;
        Single<SplashAdConfig> adConfigObserver;
        if (adConfig != null) {
            adConfigObserver = Single.just(adConfig);
        } else {
            adConfigObserver = business.loadSplashAdCacheConfig();
        }
        return adConfigObserver;
    }

    public static SplashAdConfig getSplashAdConfig() {
        return get().mSplashAdConfig;
    }

    /**
     * A non-null cached value is also kept in mSplashAdConfig; errors still reach the subscriber.
     */
    private Single<SplashAdConfig> loadSplashAdCacheConfig() {
        return getAdRepository().getCachedSplashConfig()
                .doOnEvent((adConfig, throwable) -> {
                    if (adConfig != null) {
                        mSplashAdConfig = adConfig;
                    }
                });
    }

    /**
     * Requires only a logged-in user, not a current room. The disposable from onSubscribe is not
     * kept, so cleanCache cannot cancel this request.
     */
    private void loadNewSplashConfigFromNetwork() {
        RoomService roomService = ARouter.getInstance()
                .navigation(RoomService.class);
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        getAdRepository().getSplashConfig(roomService.getCurrentCommunityId())
                .subscribe(new SingleObserver<SplashAdConfig>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SplashAdConfig config) {
                        // The response is ignored if the user logged out while it was pending;
                        // otherwise it is saved and held only when it differs from the current
                        // config.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            return;
                        }
                        if (!config.equals(mSplashAdConfig)) {
                            Log.d(TAG, "refreshNewSplashConfig:onSuccess: hasChange ");
                            getAdRepository().saveSplashConfig(config);
                            mSplashAdConfig = config;
                        } else {
                            Log.d(TAG, "refreshNewSplashConfig:onSuccess: noChange");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "refreshNewSplashConfig:onError: ");
                    }
                });
    }

    /**
     * A non-empty adToponCodeId takes priority. Otherwise ad002, ad001 and ad003 map to fixed
     * TopOn ids, and any other id gives null.
     */
    public static String getToponPlaceId(AdConfig adConfig) {
        if (!StringUtils2.isEmpty(adConfig.adToponCodeId)) {
            return adConfig.adToponCodeId;
        }
        String toponId = null;
        switch (adConfig.adId) {
            case AD_HOME_KEY:
                toponId = AdBusiness.TOPON_HOME_KEY_ID;
                break;
            case "ad001":
                toponId = AdBusiness.TOPON_HOME_BANNER_ID;
                break;
            case AD_SMART_BANNER:
                toponId = AdBusiness.TOPON_SMART_KEY_ID;
                break;
        }
        return toponId;
    }

    /**
     * When the map is empty, each cached config is added to it without clearing it first, and the
     * ad005 entry becomes the result. When the map is not empty, the stored ad005 entry is read
     * directly.
     */
    public Single<AdConfig> getSplashAdConfigV2() {
        if (mAdConfigMap.isEmpty()) {
            return getAdRepository().getCachedAdConfigs().map(new Function<List<AdConfig>, AdConfig>() {
                @Override
                public AdConfig apply(@NonNull List<AdConfig> adConfigList) throws Exception {
                    AdConfig mAdConfig = null;
                    for (AdConfig adConfig : adConfigList) {
                        String adId = adConfig.adId;
                        mAdConfigMap.put(adId, adConfig);
                        // If the cache held more than one ad005 entry, the last one wins.
                        if (adConfig.adId.equals("ad005")) {
                            mAdConfig = adConfig;
                        }
                    }
                    return mAdConfig;
                }
            });
        } else {
            // A non-empty map without "ad005" gives an error, as the cached path's map does.
            return Single.fromCallable(() -> getConfigFromId("ad005"));
        }
    }

    public AdConfig getConfigFromId(String adId) {
        return mAdConfigMap.get(adId);
    }

    /**
     * True only when the ad008 config lists a source of type 17. That value is shared by
     * SOURCE_AD_WillMill and SOURCE_LINDAO.
     */
    public static boolean interstitialAdisOpen() {
        AdConfig adConfig = AdBusiness.get().getConfigFromId(AdBusiness.AD_SMART_INTERSTITIAL_OPEN);
        if (adConfig != null) {
            List<AdSourceConfig> srcConfig = adConfig.srcConfig;
            for (AdSourceConfig adSourceConfig : srcConfig) {
                if (adSourceConfig.type == SOURCE_AD_WillMill) {
                    return true;
                }
            }
        }
        return false;
    }

}
