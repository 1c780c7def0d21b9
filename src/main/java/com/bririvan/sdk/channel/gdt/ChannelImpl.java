/*
 * Adapts the platform's channel interface to the GDT ad SDK. Before each request, loadZoneConfig
 * pulls this channel's app ID and zone mappings from the remote DSP option list. fillTracker then
 * maps the platform code ID onto a channel code ID in a ChannelAdTracker, which is handed to a
 * loader for that ad format. State is shared through static fields: globalConfig holds the
 * permission settings that startGdtSdk needs, and sdkStarted is set by the SDK's start callbacks.
 * Splash requests poll that flag for up to two seconds, while other formats cancel at once and
 * retry initialization when it is false.
 */
package com.bririvan.sdk.channel.gdt;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.gdt.BannerAdLoader;
import com.bririvan.sdk.gdt.FeedAdLoader;
import com.bririvan.sdk.gdt.InteractionAdLoader;
import com.bririvan.sdk.gdt.RewardVideoAdLoader;
import com.bririvan.sdk.gdt.SplashAdLoader;
import com.bririvan.sdk.log.DomobLogger;
import com.bririvan.sdk.platform.base.AbstractChannel;
import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优量汇渠道封装，该类实现各渠道适配的接口
 */
public class ChannelImpl extends AbstractChannel {

    /**
     * 远程的渠道配置
     */
    public List<UnionConfig.UnionZoneOption> zoneOptions;

    /**
     * 优量汇应用ID
     */
    public String appId = "";

    /**
     * Dmx全局配置
     */
    public static DMConfig globalConfig;

    /**
     * sdk是否初始化成功
     */
    public static boolean sdkStarted = false;

    /**
     * 标记渠道sdk是否初始化成功，请求广告时据此判断是否可以请求
     */
    public static boolean setSdkStarted(boolean sdkStarted) {
        // Returns the value just stored. In this class it is called only from the start callbacks
        // in startGdtSdk: true on success, false on failure.
        ChannelImpl.sdkStarted = sdkStarted;
        return sdkStarted;
    }

    public static boolean isSdkStarted() {
        return sdkStarted;
    }

    //渠道的DspId
    @Override
    public int getDspId() {
        return UnionConfig.UnionDspId.UNION_GDT.getNumber();
    }

    //检测sdk是否存在
    @Override
    public boolean sdkExists() {
        boolean isExist = true;

        //检查类不存在就会抛出异常返回false，正常情况下返回true
        try {
            // Any throwable from the lookup, including an Error, is reported as absence rather
            // than propagating to the caller.
            Class.forName("");
        } catch (Throwable e) {
            isExist = false;
        }

        return isExist;
    }

    //初始化渠道SDK
    @Override
    public void initChannelSdk(Context context, DMConfig mConfig) {
        try {
            // Stored statically first so that startGdtSdk, which returns early without it, can
            // also be rerun later from the request paths.
            globalConfig = mConfig;

            //1.加载远程的渠道配制
            loadZoneConfig();

            //2.初始化渠道sdk
            startGdtSdk(context);

        } catch (Throwable e) {
            DomobLogger.error("" + e);
        }
    }

    //请求广告 开屏
    @Override
    public void loadChannelSplashAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        try {
            DomobLogger.info("触发开屏请求");

            //1.加载远程的渠道配制
            loadZoneConfig();

            //2.判断是否能请求广告
            if (TextUtils.isEmpty(appId)
                    || zoneOptions == null
                    || zoneOptions.isEmpty()) {
                // An empty app ID or an empty or null zone list means no usable configuration for
                // this channel has been loaded, so the request is cancelled without touching the
                // SDK.
                if (listener != null) {
                    listener.onLoadCancel("渠道参数配置获取为空");
                }
                return;
            }

            //3.开启一个线程等待渠道sdk初始化完成
            HandlerThread handlerThread = new HandlerThread("GDTHandlerThread");
            // Each splash request gets its own thread for the wait, so the caller is not blocked;
            // the thread is quit on both the timeout path and the success path.
            handlerThread.start();

            Handler handler = new Handler(handlerThread.getLooper());
            long startTime = System.currentTimeMillis();

            //延时50毫秒继续执行判断是否初始化渠道SDK，最多等待2秒钟之后就不请求广告了
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // This runnable, its listener callbacks and the ad request it starts all run
                    // on GDTHandlerThread, not on the caller's thread.
                    long diffTime = System.currentTimeMillis() - startTime;
                    // For example, with checks roughly every 50 ms, about 40 checks fit before the
                    // elapsed time passes 2000 ms and the request is cancelled.
                    if (diffTime > 2000) {
                        //超时则取消这次请求，关闭线程
                        handlerThread.quitSafely();

                        // The cancel is reported before initialization is retried, so this request
                        // is never served; only a later request can benefit from the retry.
                        if (listener != null) {
                            listener.onLoadCancel("渠道未初始化成功");
                        }

                        //超时后重新初始化渠道sdk
                        startGdtSdk(context);
                        return;
                    }

                    if (isSdkStarted()) {
                        // quitSafely lets the message that is currently running finish, so
                        // requestSplashAd still executes before the looper stops.
                        handlerThread.quitSafely();
                        //渠道SDK初始化成功，就请求广告，然后跳出这个线程循环
                        requestSplashAd(context, config, listener);
                        return;
                    }

                    //延迟设定时间之后再次执行
                    handler.postDelayed(this, 50);
                }
            };
            handler.post(runnable);

        } catch (Throwable e) {
            if (listener != null) {
                // Only failures thrown while setting up the wait are caught here; exceptions
                // raised later inside the runnable fall outside this try.
                listener.onLoadCancel("处理开屏请求异常 :" + e);
            }
        }
    }

    /**
     * 通过配置获取相应的广告位ID，填装到tracker中，然后请求开屏广告
     */
    public final void requestSplashAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        try {
            // In this class it is reached only from the polling runnable, and it does not reload
            // the zone configuration, relying on the check already made in loadChannelSplashAd.
            DomobLogger.info("开始处理开屏请求");

            //1.创建广告位的数据对象，填充数据
            ChannelAdTracker tracker = new ChannelAdTracker();
            //模板ID
            tracker.setTemplateId(60002);

            //2.填充广告位的上报数据
            fillTracker(tracker, config.getCodeId(), "请求开屏广告()->");

            //3.获取不到广告ID，回调加载失败
            if (TextUtils.isEmpty(tracker.getChannelCodeId())) {
                if (listener != null) {
                    // An empty channel code ID means fillTracker found no zone option whose
                    // AdZoneId equals the platform code ID.
                    listener.onLoadCancel("");
                }
                return;
            }

            //4.开始请求广告
            SplashAdLoader adLoader = new SplashAdLoader();
            adLoader.loadAd(context, tracker, listener);
        } catch (Throwable e) {
            if (listener != null) {
                listener.onLoadCancel("请求开屏广告出现异常 :" + e);
            }
        }
    }

    // 请求广告 信息流
    @Override
    public void loadChannelFeedAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        try {
            //1.加载远程的渠道配制
            loadZoneConfig();

            if (TextUtils.isEmpty(appId)
                    || zoneOptions == null
                    || zoneOptions.isEmpty()) {
                if (listener != null) {
                    listener.onCancel("渠道参数配置获取为空");
                }
                return;
            }

            //2.渠道sdk未初始化成功则取消请求并重新初始化
            if (!sdkStarted) {
                // Unlike splash, this path does not wait for a pending start: it cancels and
                // retries startGdtSdk, so a later request can succeed once the start callback sets
                // the flag.
                if (listener != null) {
                    listener.onCancel("渠道未初始化成功");
                }

                startGdtSdk(context);
                return;
            }

            //3.创建广告位的数据对象，填充模板ID
            ChannelAdTracker tracker = new ChannelAdTracker();
            // fillTracker never touches the template ID, so the value set here for this format is
            // kept.
            tracker.setTemplateId(20005);

            //4.填充广告位的上报数据
            fillTracker(tracker, config.getCodeId(), "");

            //5.获取不到广告ID，回调加载失败
            if (TextUtils.isEmpty(tracker.getChannelCodeId())) {
                if (listener != null) {
                    listener.onCancel("");
                }
                return;
            }

            //6.开始请求广告
            FeedAdLoader adLoader = new FeedAdLoader();
            adLoader.loadAd(context, tracker, listener);
        } catch (Throwable e) {
            if (listener != null) {
                // Any exception from config loading, tracker filling or the loader becomes a
                // cancel that carries the exception text.
                listener.onCancel("" + e);
            }
        }
    }

    // 请求广告 插屏弹窗
    @Override
    public void loadChannelInteractionAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        try {
            //1.加载远程的渠道配制
            loadZoneConfig();

            if (TextUtils.isEmpty(appId)
                    || zoneOptions == null
                    || zoneOptions.isEmpty()) {
                if (listener != null) {
                    listener.onCancel("渠道参数配置获取为空");
                }
                return;
            }

            //2.渠道sdk未初始化成功则取消请求并重新初始化
            if (!sdkStarted) {
                if (listener != null) {
                    listener.onCancel("渠道未初始化成功");
                }

                startGdtSdk(context);
                return;
            }

            //3.创建广告位的数据对象，填充模板ID
            ChannelAdTracker tracker = new ChannelAdTracker();
            tracker.setTemplateId(50001);

            //4.填充广告位的上报数据
            fillTracker(tracker, config.getCodeId(), "");

            //5.获取不到广告ID，回调加载失败
            if (TextUtils.isEmpty(tracker.getChannelCodeId())) {
                if (listener != null) {
                    listener.onCancel("");
                }
                return;
            }

            //6.开始请求广告
            InteractionAdLoader adLoader = new InteractionAdLoader();
            adLoader.loadAd(context, tracker, listener);
        } catch (Throwable e) {
            if (listener != null) {
                listener.onCancel("" + e);
            }
        }
    }

    //请求广告 激励视频
    @Override
    public void loadChannelRewardVideoAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        try {
            //1.加载远程的渠道配制
            loadZoneConfig();

            if (TextUtils.isEmpty(appId)
                    || zoneOptions == null
                    || zoneOptions.isEmpty()) {
                if (listener != null) {
                    listener.onLoadCancel("渠道参数配置获取为空");
                }
                return;
            }

            //2.渠道sdk未初始化成功则取消请求并重新初始化
            if (!sdkStarted) {
                if (listener != null) {
                    listener.onLoadCancel("渠道未初始化成功");
                }

                startGdtSdk(context);
                return;
            }

            //3.创建广告位的数据对象，按屏幕方向填充模板ID
            ChannelAdTracker tracker = new ChannelAdTracker();

            // Orientation is read at request time, so the same code ID can get a different
            // template ID depending on how the screen is held.
            if (OpenUtils.isVertical(context)) {
                tracker.setTemplateId(10002);
            } else {
                tracker.setTemplateId(70001);
            }

            //4.填充广告位的上报数据
            fillTracker(tracker, config.getCodeId(), "");

            //5.获取不到广告ID，回调加载失败
            if (TextUtils.isEmpty(tracker.getChannelCodeId())) {
                if (listener != null) {
                    listener.onLoadCancel("");
                }
                return;
            }

            //6.开始请求广告
            RewardVideoAdLoader adLoader = new RewardVideoAdLoader();
            // Of the shown loaders, only the reward loader also receives the DMAdConfig.
            adLoader.loadAd(context, tracker, config, listener);
        } catch (Throwable e) {
            if (listener != null) {
                listener.onLoadCancel("" + e);
            }
        }
    }

    //请求广告 Banner
    @Override
    public void loadChannelBannerAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        try {
            //1.加载远程的渠道配制
            loadZoneConfig();

            //2.判断是否能请求广告
            if (TextUtils.isEmpty(appId)
                    || zoneOptions == null
                    || zoneOptions.isEmpty()) {
                if (listener != null) {
                    listener.onCancel("渠道参数配置获取为空");
                }
                return;
            }

            //3.渠道sdk未初始化成功则取消请求并重新初始化
            if (!sdkStarted) {
                if (listener != null) {
                    listener.onCancel("渠道未初始化成功");
                }

                startGdtSdk(context);
                return;
            }

            //4.创建广告位的数据对象，填充模板ID
            ChannelAdTracker tracker = new ChannelAdTracker();

            tracker.setTemplateId(40001);

            //5.填充广告位的上报数据
            fillTracker(tracker, config.getCodeId(), "");

            //6.获取不到广告ID，回调加载失败
            if (TextUtils.isEmpty(tracker.getChannelCodeId())) {
                if (listener != null) {
                    listener.onCancel("");
                }
                return;
            }

            //7.开始请求广告
            BannerAdLoader adLoader = new BannerAdLoader();
            adLoader.loadAd(context, tracker, listener);
        } catch (Throwable e) {
            if (listener != null) {
                listener.onCancel("请求Banner广告出现异常 :" + e);
            }
        }
    }

    /**
     * 输出填充tracker 并把填充信息记录到日志中
     */
    public final void fillTracker(ChannelAdTracker tracker, String dmCodeId, String TAG) {
        // A null tracker is ignored without logging. Otherwise the DSP ID, app ID and platform
        // code ID are always set, but the channel code ID and profit margin are set only when a
        // matching zone option exists.
        if (null != tracker) {
            // dspId
            tracker.setDspId(getDspId());
            // app id
            tracker.setAppId(appId);
            // 配置给DMX的AdZoneId
            tracker.setDmCodeId(dmCodeId);
            //查找DMX广告位对应的渠道广告位
            if (zoneOptions != null && !zoneOptions.isEmpty()) {
                for (int i = 0; i < zoneOptions.size(); i++) {
                    UnionConfig.UnionZoneOption zoneOption = zoneOptions.get(i);
                    // Null entries are skipped, and the loop stops at the first match. For
                    // example, options [A→x, B→y, B→z] with dmCodeId B give channel code ID y.
                    if (zoneOption != null && zoneOption.getAdZoneId().equals(dmCodeId)) {

                        //渠道的广告位ID，请求广告用的
                        tracker.setChannelCodeId(zoneOption.getUnionAdZoneId());

                        // 媒体利润率
                        tracker.setProfitMargin(zoneOption.getProfitMargin());

                        break;
                    }
                }
            }

            //记录日志信息
            DomobLogger.debug(TAG + tracker);
        }
    }

    /**
     * 获取远程的渠道配制
     */
    public final void loadZoneConfig() {
        //1.检查获取远程的渠道配制列表
        List<UnionConfig.UnionDspOption> dspOptions = getConfigList();

        // With no remote list, appId and zoneOptions keep whatever an earlier call stored.
        // Initially these are an empty app ID and a null zone list.
        if (dspOptions == null || dspOptions.isEmpty()) {
            return;
        }

        //2.遍历找到本渠道的配置
        for (int i = 0; i < dspOptions.size(); i++) {
            UnionConfig.UnionDspOption dspOption = dspOptions.get(i);

            if (dspOption == null) {
                continue;
            }

            // Only an option whose numeric DSP ID equals this channel's is used. The first match
            // returns at once, so later duplicates are ignored.
            if (dspOption.getUnionDspId() != getDspId()) {
                continue;
            }

            //3.保存渠道的应用ID和广告位关系数据
            appId = dspOption.getUnionAppid();
            // Both fields are overwritten together on each call that finds a match, so every
            // request sees the latest remote configuration.
            zoneOptions = dspOption.getUnionZoneOptionList();
            return;
        }
    }

    //初始化渠道sdk
    public final void startGdtSdk(Context context) {
        try {
            // Without an app ID the SDK cannot be initialized, so this returns silently and
            // sdkStarted stays as it was; loadZoneConfig must run first.
            if (TextUtils.isEmpty(appId)) {
                return;
            }

            // globalConfig is set only by initChannelSdk, so retries from the request paths do
            // nothing until initChannelSdk has been called.
            if (globalConfig == null) {
                return;
            }

            // The consent flags are applied through GlobalSetting before initWithoutStart and
            // start, so the SDK starts with the user's choices already in place.
            PermissionConfig permissionConfig = globalConfig.getPermissionConfig();

            //1.给渠道传入用户同意的权限
            Map<String, Boolean> stateMap = new HashMap<>();
            stateMap.put("android_id", permissionConfig.isCanGetAndroidId());
            stateMap.put("device_id", permissionConfig.isCanGetOAID());
            GlobalSetting.setAgreeReadPrivacyInfo(stateMap);

            //1为不允许个性化，0为允许个性化
            GlobalSetting.setPersonalizedState(permissionConfig.isUsePersonalRecommend() ? 0 : 1);

            //2.初始化渠道的sdk
            GDTAdSdk.initWithoutStart(context.getApplicationContext(), appId);

            //3.启动渠道sdk，并记录初始化结果
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                // The start result arrives asynchronously, and sdkStarted becomes true only here.
                // Requests made before this callback therefore see the SDK as not started.
                @Override
                public void onStartSuccess() {
                    DomobLogger.debug("");

                    setSdkStarted(true);
                }

                @Override
                public void onStartFailed(Exception e) {
                    DomobLogger.error("" + e);
                    // A failed start clears the flag, so even an earlier successful start is
                    // treated as unavailable until a later retry succeeds.
                    setSdkStarted(false);
                }
            });
        } catch (Throwable e) {
            // Exceptions are only logged. Callers get no signal and learn the outcome only through
            // sdkStarted.
            DomobLogger.error("" + e);
        }
    }

}
