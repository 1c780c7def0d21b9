/*
 * Adapts the Kuaishou ad SDK (KsAdSDK) to the channel framework. It takes this channel's app id
 * and zone list from the shared config list, initialises and starts KsAdSDK, and sends splash,
 * feed, interaction and reward-video requests to their loaders. Every load method first reloads
 * config and cancels when appId or the zones are empty. It then relies on the static initialized
 * flag, which the init success callback sets, and uses fillTracker to map the caller's code id to
 * a channel zone id. Failures reach the listener's cancel callbacks instead of being thrown.
 */
package com.bririvan.sdk.channel.kuaishou;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.k.FeedAdLoader;
import com.bririvan.sdk.k.InteractionAdLoader;
import com.bririvan.sdk.k.RewardVideoAdLoader;
import com.bririvan.sdk.k.SplashAdLoader;
import com.bririvan.sdk.l.DmLogger;
import com.bririvan.sdk.o.AdConfigManager;
import com.bririvan.sdk.platform.base.AbstractChannel;
import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

/**
 * 快手适配具体入口
 */
public class ChannelImpl extends AbstractChannel {

    /**
     * Static, so it is shared by all instances. The init callbacks set it to true on success and
     * false on failure, and the load methods read it to decide whether to request or cancel.
     */
    public static boolean initialized = false;
    /**
     * Kept so that initKsSdk, which also runs later from the load retry paths, can read the
     * permission settings. While it is null, initKsSdk does nothing.
     */
    public static DMConfig globalConfig;
    /**
     * Filled by loadConfigOptions. While it stays empty, every load method cancels and initKsSdk
     * returns early.
     */
    public String appId = "";

    /**
     * Zone mappings taken from the same config option as appId. fillTracker searches them by code
     * id.
     */
    public List<UnionConfig.UnionZoneOption> zoneOptions;

    /**
     * Returns the value it was just given, not the previous one.
     */
    public static boolean setInitialized(boolean initialized) {
        ChannelImpl.initialized = initialized;
        return initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    @Override
    public int getDspId() {
        // The value is used to pick this channel's entry in loadConfigOptions and is written into
        // each tracker by fillTracker.
        return UnionConfig.UnionDspId.UNION_KUAISHOU.getNumber();
    }

    @Override
    public boolean sdkExists() {
        try {
            // Catching Throwable makes a missing class, or one that fails to link, return false
            // instead of crashing.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void initChannelSdk(Context context, DMConfig mConfig) {
        try {
            // Must be assigned before initKsSdk, which returns early while globalConfig is null.
            globalConfig = mConfig;
            // Loads appId before init, because initKsSdk needs a non-empty appId.
            loadConfigOptions();
            initKsSdk(context);
            PermissionConfig config = mConfig.getPermissionConfig();
            KsAdSDK.setPersonalRecommend(config.isUsePersonalRecommend());
            // Takes its value from the same personal-recommend flag as the line above.
            KsAdSDK.setProgrammaticRecommend(config.isUsePersonalRecommend());
            DmLogger.info("SDK版本号: " + KsAdSDK.getSDKVersion());
        } catch (Throwable e) {
            // Any failure, including a null permission config, is only logged, so the initialized
            // flag stays false.
            DmLogger.error("初始化异常 : " + e);
        }
    }


    @Override
    public void loadChannelSplashAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        try {
            DmLogger.info("触发开屏请求");

            // Reloaded on each request, so config that arrives after init is still picked up.
            loadConfigOptions();
            if (TextUtils.isEmpty(appId) || zoneOptions == null || zoneOptions.isEmpty()) {
                if (listener != null) {
                    listener.onLoadCancel("渠道参数配置获取为空");
                }
                return;
            }

            // Poll every 50ms until the SDK is initialized, giving up after 2 seconds
            HandlerThread handlerThread = new HandlerThread("KSHandlerThread");
            // Each splash request gets its own HandlerThread. Both the timeout branch and the
            // success branch quit it.
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            // Captured once so every poll measures from when the request began.
            long startTime = System.currentTimeMillis();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Example: if init completes 300 ms in, the runnable runs at about 0, 50, …,
                    // 300 ms and requests on roughly the seventh poll. If init never completes, it
                    // gives up once more than 2000 ms have passed, after about 40 polls.
                    if (System.currentTimeMillis() - startTime > 2000) {
                        handlerThread.quitSafely();
                        if (listener != null) {
                            listener.onLoadCancel("渠道未初始化成功");
                        }
                        // Reports the cancel first and then starts init again, so a later request
                        // may find the SDK ready. This request itself is not retried.
                        initKsSdk(context);
                        return;
                    }
                    if (isInitialized()) {
                        handlerThread.quitSafely();
                        // requestSplashAd runs on the polling thread, not on the caller's thread.
                        requestSplashAd(context, config, listener);
                    } else {
                        // Re-posts the same Runnable, which keeps polling until one of the two
                        // branches above ends it.
                        handler.postDelayed(this, 50);
                    }
                }
            });
        } catch (Throwable e) {
            // Catches only failures during setup. Code inside the runnable runs later, outside
            // this try.
            if (listener != null) {
                listener.onLoadCancel("处理开屏请求异常 :" + e);
            }
        }
    }

    /**
     * Builds the tracker and hands it to SplashAdLoader only when a zone matched the code id.
     */
    public final void requestSplashAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        try {
            DmLogger.info("开始处理开屏请求");
            ChannelAdTracker tracker = new ChannelAdTracker();
            // A fixed template id for this ad format. The other formats use their own fixed
            // values.
            tracker.setTemplateId(60002);
            fillTracker(tracker, config.getCodeId(), "请求开屏广告()->");
            // An empty channel code id, as when no zone matched in fillTracker, cancels the
            // request instead of loading.
            if (!TextUtils.isEmpty(tracker.getChannelCodeId())) {
                new SplashAdLoader().loadAd(context, tracker, config, listener);
            } else {
                if (listener != null) {
                    listener.onLoadCancel("广告位错误或获取失败,无法请求广告");
                }
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onLoadCancel("请求开屏广告出现异常 :" + e);
            }
        }
    }

    @Override
    public void loadChannelFeedAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        try {
            loadConfigOptions();
            if (TextUtils.isEmpty(appId) || zoneOptions == null || zoneOptions.isEmpty()) {
                if (listener != null) {
                    listener.onCancel("渠道参数配置获取为空");
                }
                return;
            }
            // The loader and any init retry get the application context, not the one the caller
            // passed.
            Context mContext = context.getApplicationContext();
            // Unlike splash, this does not wait for init. It either requests now or cancels at
            // once.
            if (initialized) {
                ChannelAdTracker tracker = new ChannelAdTracker();
                tracker.setTemplateId(20005);
                fillTracker(tracker, config.getCodeId(), "请求信息流广告->");
                if (!TextUtils.isEmpty(tracker.getChannelCodeId())) {
                    new FeedAdLoader().loadAd(mContext, tracker, config, listener);
                } else {
                    if (listener != null) {
                        listener.onCancel("广告位错误或获取失败,无法请求广告");
                    }
                }
            } else {
                if (listener != null) {
                    listener.onCancel("渠道未初始化成功");
                }
                // Starts init again for later requests. The current request has already been
                // cancelled.
                initKsSdk(mContext);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onCancel("请求信息流广告出现异常 :" + e);
            }
        }
    }

    @Override
    public void loadChannelInteractionAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        try {
            loadConfigOptions();
            if (TextUtils.isEmpty(appId) || zoneOptions == null || zoneOptions.isEmpty()) {
                if (listener != null) {
                    listener.onCancel("渠道参数配置获取为空");
                }
                return;
            }
            Context mContext = context.getApplicationContext();
            if (initialized) {
                ChannelAdTracker tracker = new ChannelAdTracker();
                tracker.setTemplateId(50001);
                fillTracker(tracker, config.getCodeId(), "请求插屏广告->");
                if (!TextUtils.isEmpty(tracker.getChannelCodeId())) {
                    // Unlike the other loaders, this one is not given the DMAdConfig.
                    new InteractionAdLoader().loadAd(mContext, tracker, listener);
                } else {
                    if (listener != null) {
                        listener.onCancel("广告位错误或获取失败,无法请求广告");
                    }
                }
            } else {
                if (listener != null) {
                    listener.onCancel("渠道未初始化成功");
                }
                initKsSdk(mContext);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onCancel("请求插屏广告出现异常 :" + e);
            }
        }
    }

    @Override
    public void loadChannelRewardVideoAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        try {
            loadConfigOptions();
            if (TextUtils.isEmpty(appId) || zoneOptions == null || zoneOptions.isEmpty()) {
                if (listener != null) {
                    listener.onLoadCancel("渠道参数配置获取为空");
                }
                return;
            }
            Context mContext = context.getApplicationContext();
            if (initialized) {
                ChannelAdTracker tracker = new ChannelAdTracker();
                // Orientation chooses the template: 10002 when vertical, 70001 otherwise.
                if (OpenUtils.isVertical(mContext)) {
                    tracker.setTemplateId(10002);
                } else {
                    tracker.setTemplateId(70001);
                }
                fillTracker(tracker, config.getCodeId(), "请求激励视频广告->");
                if (!TextUtils.isEmpty(tracker.getChannelCodeId())) {
                    new RewardVideoAdLoader().loadAd(mContext, tracker, config, listener);
                } else {
                    if (listener != null) {
                        listener.onLoadCancel("广告位错误或获取失败,无法请求广告");
                    }
                }
            } else {
                if (listener != null) {
                    listener.onLoadCancel("渠道未初始化成功");
                }
                initKsSdk(mContext);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onLoadCancel("请求激励视频广告出现异常 :" + e);
            }
        }
    }


    /**
     * Example: with zones [A→x, B→y] and dmCodeId "B", the tracker gets channel code id y and B's
     * profit margin. If no zone matches, the channel code id and profit margin are left as they
     * were, and the callers check for that.
     */
    public final void fillTracker(ChannelAdTracker tracker, String dmCodeId, String message) {
        if (tracker != null) {
            tracker.setDspId(getDspId());
            tracker.setAppId(appId);
            tracker.setDmCodeId(dmCodeId);
            if (zoneOptions != null && !zoneOptions.isEmpty()) {
                for (int i = 0; i < zoneOptions.size(); i++) {
                    UnionConfig.UnionZoneOption option = zoneOptions.get(i);
                    if (option != null && option.getAdZoneId().equals(dmCodeId)) {
                        tracker.setChannelCodeId(option.getUnionAdZoneId());
                        tracker.setProfitMargin(option.getProfitMargin());
                        // Stops at the first match, so among duplicate adZoneIds the earliest
                        // entry wins.
                        break;
                    }
                }
            }
            // Logged whether or not a zone matched, which helps trace empty channel code ids.
            DmLogger.debug(message + tracker);
        }
    }

    /**
     * Takes appId and zones from the first option whose DSP id matches. An empty list or no match
     * leaves the earlier values unchanged.
     */
    public final void loadConfigOptions() {
        List<UnionConfig.UnionDspOption> list = getConfigList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            UnionConfig.UnionDspOption option = list.get(i);
            if (option != null && option.getUnionDspId() == getDspId()) {
                appId = option.getUnionAppid();
                zoneOptions = option.getUnionZoneOptionList();
                return;
            }
        }
    }


    public final void initKsSdk(Context context) {
        try {
            // Returns without doing anything until both initChannelSdk and a successful
            // loadConfigOptions have run.
            if (TextUtils.isEmpty(appId) || globalConfig == null) {
                return;
            }
            PermissionConfig config = globalConfig.getPermissionConfig();
            // On init success the flag is set and the SDK is started. The start callback then
            // tells AdConfigManager that the channel is ready.
            SdkConfig sdkConfig = new SdkConfig.Builder().appId(appId).debug(false).setInitCallback(new KsInitCallback() {
                @Override
                public void onSuccess() {
                    DmLogger.debug("初始化成功,开始启动SDK");
                    // The flag reflects init success only. A later start failure is just logged
                    // and does not clear it.
                    setInitialized(true);
                    KsAdSDK.start();
                }

                @Override
                public void onFail(int i, String s) {
                    DmLogger.error("初始化失败 : " + s);
                    // Clearing the flag makes feed, interaction and reward requests cancel and
                    // retry init, and makes splash polls time out.
                    setInitialized(false);
                }
            }).setStartCallback(new KsInitCallback() {
                @Override
                public void onSuccess() {
                    DmLogger.debug("SDK启动成功");
                    // Reported with the Kuaishou DSP number, the same value getDspId returns.
                    AdConfigManager.getInstance().onChannelStarted(UnionConfig.UnionDspId.UNION_KUAISHOU.getNumber());
                }

                @Override
                public void onFail(int i, String s) {
                    DmLogger.error("SDK启动失败 : " + s);
                }
            }).customController(new KsCustomController() {

                @Override
                public boolean canReadLocation() {
                    // Each privacy query from the SDK is answered by the PermissionConfig read
                    // from globalConfig when this init call ran.
                    return config.isCanGetLocation();
                }

                @Override
                public Location getLocation() {
                    return config.getLocation();
                }


                @Override
                public boolean canUsePhoneState() {
                    return config.isCanGetPhoneState();
                }

                @Override
                public String getImei() {
                    return config.getImei();
                }

                @Override
                public String getAndroidId() {
                    return config.getAndroidId();
                }

                @Override
                public boolean canUseOaid() {
                    return config.isCanGetOAID();
                }

                @Override
                public String getOaid() {
                    return config.getOAID();
                }

                @Override
                public boolean canUseStoragePermission() {
                    return config.isCanUseStorage();
                }

                @Override
                public boolean canReadInstalledPackages() {
                    return config.isCanGetAppList();
                }

            }).build();
            // Can run more than once, from initChannelSdk and from each retry path. Results arrive
            // only through the callbacks above.
            KsAdSDK.init(context, sdkConfig);
        } catch (Throwable e) {
            // Errors building the config or calling init are logged here. The flag keeps its
            // previous value.
            DmLogger.error("初始化异常 : " + e);
        }
    }

}
