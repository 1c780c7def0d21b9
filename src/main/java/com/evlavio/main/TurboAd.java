/*
 * Starts the AnyThink ad SDK and builds ad objects for an app using a placement map fetched from a
 * server. `startWithAppId` restores the last saved app id, key, placement map and domain from the
 * "turbo_init" preferences and starts `ATSDK` at once if an id was saved. It then fetches fresh
 * settings asynchronously, and `saveData` stores them and starts `ATSDK` again. It also fills the
 * `PhoneInfo` singleton with device and app details and posts them through `trans`. The `create*`
 * factories turn a caller's key into a network placement id through `Global.placement`, while the
 * `*Request` factories pass the id through unchanged.
 */
package com.evlavio.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.splashad.api.ATSplashAdListener;
import com.evlavio.main.tn.MKBannerView;
import com.evlavio.main.tn.MKInterstitialAd;
import com.evlavio.main.tn.MKNative;
import com.evlavio.main.tn.MKRewardAd;
import com.evlavio.main.tn.MKSplashAd;
import com.evlavio.main.tn.SplashInterstitialParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TurboAd {

    private static RequestUtils httpClient = new RequestUtils();
    /**
     * 初始化App键
     */
    public static void init(Context context,String appId,String appKey){
        // `init` bypasses the server lookup entirely, so `Global.placement` is not filled and the
        // `create*` factories fall back to an empty placement id unless a placement map was set
        // elsewhere.
        Global.aid = appId;
        ATSDK.init(context, appId, appKey);
        ATSDK.start();
    }


    /**
     * 初始化App
     *
     * @param context 上下文
     * @param appId   Turbo媒体ID
     */
    public static void startWithAppId(final Context context, final String appId) {
        CacheUtil.init(context);
        // These preferences hold the values written by `saveData` on an earlier run, so a
        // restarted app can start the SDK before the network answers.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("turbo_init", Context.MODE_PRIVATE);
        Global.aid = appId;
        Global.appid = sharedPreferences.getString(DeviceUtils.turboAppid,null);
        Global.appKey = sharedPreferences.getString(DeviceUtils.turboAppKey,null);
        Global.placement = sharedPreferences.getString(DeviceUtils.turboPlacement,null);
        DeviceUtils.domain = sharedPreferences.getString(DeviceUtils.turboRd,null);
        // On the very first run nothing is saved yet, so the SDK is started only later, inside
        // `saveData`, once the fetch succeeds.
        if(Global.appid != null){
            ATSDK.init(context, Global.appid, Global.appKey);
            ATSDK.start();
        }

        RequestUtils requestUtils = new RequestUtils();
        // The request URL is the init endpoint with the media id appended; the callback may run
        // after this method has already returned.
        requestUtils.fetchDataAsync(DeviceUtils.getInitSdkParams()+appId, new RequestUtils.MySDKCallback() {
            @Override
            public void onSuccess(String result) {

                try {
                    TurboLog.i("initSuccess");
                    // Any parse error, such as a missing key, is caught here and only logged,
                    // leaving the cached settings from the previous run in place.
                    TurboAd.saveData(result,sharedPreferences,context);
                }catch (Exception e1){
                    TurboLog.e("initError");
                }

            }

            @Override
            public void onFailure(Exception error) {
                TurboLog.e("initError");
            }
        });

                // Device and app details are collected into the shared `PhoneInfo` instance before
                // the report at the end reads them through `trans`.
                PhoneInfo.getInstance().setDeviceBrand(SystemManager.getDeviceBrand());
                PhoneInfo.getInstance().setDeviceCpu(SystemManager.getDeviceCpuAbi());
                PhoneInfo.getInstance().setDeviceId(DeviceUtils.getDeviceID(context));
                PhoneInfo.getInstance().setSystemLanguage(SystemManager.getSystemLanguage());
                PhoneInfo.getInstance().setSystemModel(SystemManager.getSystemModel());
                PhoneInfo.getInstance().setSystemVersion(SystemManager.getSystemVersion());
                PhoneInfo.getInstance().setAppid(appId);

                PackageManager manager;
                PackageInfo info = null;
                manager = context.getPackageManager();
                try {
                    info = manager.getPackageInfo(context.getPackageName(), 0);
                    ApplicationInfo applicationInfo = manager.getApplicationInfo(context.getPackageName(), 0);
                    CharSequence applicationName = manager.getApplicationLabel(applicationInfo);
                    PhoneInfo.getInstance().setAppName(applicationName.toString());
                    PhoneInfo.getInstance().setAppPackage(info.packageName);
                    PhoneInfo.getInstance().setAppVersionCode(info.versionCode + "");
                    PhoneInfo.getInstance().setAppVersionName(info.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The activity hook is registered only when an `Application` is passed; an
                // `Activity` context skips the splash-interstitial trigger.
                if (context instanceof Application) {
                    applicationCallback((Application) context);
                }

                BaseFunction.post(DeviceUtils.getInitSdkRequest(), trans());
            }


    /**
     * Copies the current `PhoneInfo` fields into a fresh map keyed by the names the init report
     * expects, so later changes to `PhoneInfo` do not alter an already built map.
     */
    public static Map<String, Object> trans() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceBrand", PhoneInfo.getInstance().getDeviceBrand());
        map.put("systemModel", PhoneInfo.getInstance().getSystemModel());
        map.put("systemLanguage", PhoneInfo.getInstance().getSystemLanguage());
        map.put("systemVersion", PhoneInfo.getInstance().getSystemVersion());
        map.put("deviceCpu", PhoneInfo.getInstance().getDeviceCpu());
        map.put("sdkVersion", PhoneInfo.getInstance().getSdkVersion());
        map.put("appVersionCode", PhoneInfo.getInstance().getAppVersionCode());
        map.put("appVersionName", PhoneInfo.getInstance().getAppVersionName());
        map.put("appName", PhoneInfo.getInstance().getAppName());
        map.put("appPackage", PhoneInfo.getInstance().getAppPackage());
        map.put("deviceId", PhoneInfo.getInstance().getDeviceId());
        map.put("appid", PhoneInfo.getInstance().getAppid());
        return map;
    }

    public static void saveData(String result,SharedPreferences sharedPreferences,Context context) throws JSONException {
        JSONObject json = new JSONObject(result);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DeviceUtils.turboAppid,json.getString("aid"));
        editor.putString(DeviceUtils.turboRd,json.getString("rd"));
        editor.putString(DeviceUtils.turboAppKey,json.getString("key"));
        // The placement map is saved as JSON text and parsed again on each `create*` call.
        editor.putString(DeviceUtils.turboPlacement,json.getJSONObject("data").toString());
        Global.appid = json.getString("aid");
        Global.appKey = json.getString("key");
        Global.placement = json.getJSONObject("data").toString();
        DeviceUtils.domain = json.getString("rd");
        ATSDK.init(context, Global.appid, Global.appKey);
        ATSDK.start();
        editor.commit();
    }


    /**
     * 开屏广告
     *
     * @param context   上下文
     * @param placementId 媒体ID
     * @param listener    开屏回调
     */
    public static MKSplashAd createSplashAd(Activity context, String placementId, ATSplashAdListener listener) {
        // The activity is kept in a global for later splash-interstitial use; this happens even if
        // the lookup below fails.
        Global.splashInterstitialActivity = (Activity) context;

        // Example: with `Global.placement` `{"home":"p1"}`, key "home" gives "p1"; key "other"
        // makes `getString` throw, and the splash ad is created with "" instead.
        try {
            Global.splashPlacementId = placementId;
            String placement = Global.placement;
            String pid = "";
            if(placement != null){
                JSONObject json = new JSONObject(placement);
                pid = json.getString(placementId);
            }

            return new MKSplashAd(context, pid, listener);
        }catch (JSONException e){
        }


        return new MKSplashAd(context, "", listener);
    }

    /**
     * Turbo插屏
     */
    public static MKInterstitialAd createInterstitialAd(Activity context,String placementId){

        // Same lookup as the splash ad: if the key is absent from the map, the exception is
        // printed and the ad gets an empty placement id.
        try {
            Global.interstitialPlacementId = placementId;
            String placement = Global.placement;
            String pid = "";
            if(placement != null){
                JSONObject json = new JSONObject(placement);
                pid = json.getString(placementId);
            }
            return new MKInterstitialAd(context,pid);
        }catch (JSONException exception){
            exception.printStackTrace();
        }

        return new MKInterstitialAd(context,"");
    }

    /**
     * Turbo Native
     */
    public static MKNative createNativeAd(Activity context, String placementId, ATNativeNetworkListener listener){
        // The placement map lookup works as for the other factories; a missing key or no map
        // yields an empty id, with the listener still attached.
        try {
            Global.nativePlacementId = placementId;
            String placement = Global.placement;
            String pid = "";
            if(placement != null){
                JSONObject json = new JSONObject(placement);
                pid = json.getString(placementId);
            }
            return new MKNative(context,pid,listener);
        }catch (JSONException exception){
            exception.printStackTrace();
        }

        return new MKNative(context,"",listener);

    }

    /**
     * Turbo Banner
     */
    public static MKBannerView createBannerAd(Activity context, String placementId){
        // The banner is built first and then given the resolved id, or "" when the map is missing
        // or lacks the key.
        try {
            Global.bannerPlacementId = placementId;
            String placement = Global.placement;
            String pid = "";
            if(placement != null){
                JSONObject json = new JSONObject(placement);
                pid = json.getString(placementId);
            }
            MKBannerView banner = new MKBannerView(context);
            banner.setPlacementId(pid);
            return banner;
        }catch (JSONException exception){
            exception.printStackTrace();
        }


        MKBannerView banner = new MKBannerView(context);
        banner.setPlacementId("");
        return banner;

    }

    /**
     * 激励视频
     *
     * @param context   上下文
     * @param placementId 媒体ID
     */

    public static MKRewardAd createRewardAd(Activity context, String placementId, String userId, String userdata) {
        // Unlike the other factories, a failed lookup does not return early, so the user data and
        // extras below are applied in every case.
        Global.rewardInterstitialActivity = (Activity) context;
        String pid = "";
        try {
            Global.rewordPlacementId = placementId;
            String placement = Global.placement;
            if(placement != null){
                JSONObject json = new JSONObject(placement);
                pid = json.getString(placementId);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        MKRewardAd mkRewardAd = new MKRewardAd(context, pid);
        // The user id and custom data are stored in static fields shared by every `MKRewardAd`, so
        // the most recent call wins.
        MKRewardAd.userId = userId;
        // The values are also written through `CacheUtil`, which `startWithAppId` initialises;
        // calling this first leaves that cache uninitialised.
        CacheUtil.putString("userId", userId);
        CacheUtil.putString("userData", userdata);
        MKRewardAd.customData = userdata;
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", userId);
        localExtra.put("user_custom_data", userdata);
        localExtra.put("anythink_reward_fallback", 1);//取值：fallback广告开启
        mkRewardAd.setLocalExtra(localExtra);
        return mkRewardAd;
    }

    /**
     * 开屏广告
     *
     * @param context   上下文
     * @param placementId 媒体ID
     * @param listener    开屏回调
     */
    public static MKSplashAd splashAdRequest(Activity context, String placementId, ATSplashAdListener listener) {
        // The `*Request` factories take a network placement id directly, so they work without the
        // server-supplied placement map.
        Global.splashPlacementId = placementId;
        return new MKSplashAd(context, placementId, listener);
    }

    public static MKInterstitialAd interstitialAdRequest(Activity context,String placementId){
        Global.interstitialPlacementId = placementId;
        return new MKInterstitialAd(context,placementId);
    }

    public static MKNative nativeAdRequest(Activity context, String placementId, ATNativeNetworkListener listener){
        Global.nativePlacementId = placementId;
        return new MKNative(context,placementId,listener);

    }

    public static MKBannerView bannerAdRequest(Activity context, String placementId){
        Global.bannerPlacementId = placementId;
        MKBannerView banner = new MKBannerView(context);
        banner.setPlacementId(placementId);
        return banner;
    }

    /**
     * Sets the same user id and custom data as `createRewardAd`, but without the fallback flag and
     * without writing to `CacheUtil`.
     */
    public static MKRewardAd rewardAdRequest(Activity context, String placementId, String userId, String userdata) {
        Global.rewardInterstitialActivity = (Activity) context;
        Global.rewordPlacementId = placementId;
        MKRewardAd mkRewardAd = new MKRewardAd(context, placementId);
        MKRewardAd.userId = userId;
        MKRewardAd.customData = userdata;
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", userId);
        localExtra.put("user_custom_data", userdata);
        mkRewardAd.setLocalExtra(localExtra);
        return mkRewardAd;
    }


    //SDK渠道
    private static void setChannel(String channel) {
        ATSDK.setChannel(channel);
    }

    //渠道子标签
    private static void setSubChannel(String subChannel) {
        ATSDK.setSubChannel(subChannel);
    }

    /**
     * Only `onActivityStarted` does anything; all other lifecycle events are ignored.
     */
    private static void applicationCallback(Application context) {
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The match is a substring test on the activity's local class name, so any
                // activity whose name contains `activityName` qualifies.
                String name = activity.getLocalClassName();
                if (name.contains(SplashInterstitialParams.activityName) && SplashInterstitialParams.splashMark) {
                    // The flag is cleared before loading, so one arming of `splashMark` triggers
                    // at most one `loadIn`, even if several activities start.
                    SplashInterstitialParams.splashMark = false;
                    SplashInterstitialParams.loadIn(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Turbo广告设置渠道功能
     *
     * @param channel 渠道
     */
    public static void setAppChannel(String channel) {
        // Forwards to the private helper, which passes the value straight to `ATSDK.setChannel`.
        setChannel(channel);
    }

    /**
     * Turbo广告设置子渠道功能
     *
     * @param subChannel 子渠道
     */
    public static void setAppSubChannel(String subChannel) {
        setSubChannel(subChannel);
    }


}
