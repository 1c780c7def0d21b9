/*
 * Rewarded-video listener that reports loads, displays and rewards to server endpoints, passes
 * each SDK callback to an empty overridable hook, and may show an extra interstitial when a
 * rewarded ad closes. Each display increments a persisted counter and starts a background fetch of
 * interstitial settings into RewardInterstitialParams: init enables the feature, way picks manual
 * loading (1) or the auto-load pool (2), plus pid and gap. On close, showCpByRule uses the counter
 * and gap to decide. Global.rewordPlacementId and Global.rewardInterstitialActivity are read at
 * callback time.
 */
package com.evlavio.main.tn;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATDeviceUtils;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.CacheUtil;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class RewardAdListener implements ATRewardVideoListener {

    public void onRewardAdLoadSuccess(String placementId) {

    }

    public void onRewardAdLoadError(MKError mkError, String placementId) {

    }

    public void onRewardAdPlayStart(MKAdInfo mkAdInfo) {

    }

    public void onRewardAdPlayError(MKError mkError, String placementId) {

    }

    public void onRewardAdPlayEnd(MKAdInfo mkAdInfo) {

    }

    public void onRewardAdClicked(MKAdInfo mkAdInfo) {

    }

    public void onRewardAdClosed(MKAdInfo mkAdInfo) {

    }

    public void onRewardSuccess(MKAdInfo mkAdInfo) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The load report is sent before the subclass hook runs.
        initRequest(Global.rewordPlacementId);
        onRewardAdLoadSuccess(Global.rewordPlacementId);
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        MKError mkError = new MKError(adError);
        // Reports carry MKRewardAd's current static user id and custom data.
        Functions.collectRewardError(mkError, Global.rewordPlacementId, "onRewardAdLoadError", MKRewardAd.userId, MKRewardAd.customData);
        onRewardAdLoadError(mkError, Global.rewordPlacementId);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        initShow(Global.rewordPlacementId);
        // Runs on every play start, so the counter counts displays, not rewards; the fetch is
        // asynchronous, so a close soon after may still see the previous settings.
        initParams();
        onRewardAdPlayStart(new MKAdInfo(atAdInfo, Global.rewordPlacementId));
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        onRewardAdPlayEnd(new MKAdInfo(atAdInfo, Global.rewordPlacementId));
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        MKError mkError = new MKError(adError);
        Functions.collectRewardError(mkError, Global.rewordPlacementId, "onRewardAdPlayError", MKRewardAd.userId, MKRewardAd.customData);
        onRewardAdPlayError(mkError, Global.rewordPlacementId);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        // The interstitial decision is made before the subclass hook runs.
        showCpByRule();
        onRewardAdClosed(new MKAdInfo(atAdInfo, Global.rewordPlacementId));
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        onRewardAdClicked(new MKAdInfo(atAdInfo, Global.rewordPlacementId));
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        // Adds user id and custom data from CacheUtil (default "0"), not MKRewardAd's static
        // fields, plus the device OAID and network firm id, to the ad's local extra map, then
        // posts it to the reward endpoint for this placement.
        Map<String, Object> params = atAdInfo.getLocalExtra();
        params.put("user_id", CacheUtil.getString("userId", "0"));
        params.put("user_custom_data", CacheUtil.getString("userData", "0"));
        params.put("device_id", ATDeviceUtils.getOaid());
        params.put("network_id", atAdInfo.getNetworkFirmId());
        BaseFunction.post(DeviceUtils.sendRewardV2() + Global.rewordPlacementId, params);
        onRewardSuccess(new MKAdInfo(atAdInfo, Global.rewordPlacementId));
    }

    private void initShow(String placementId) {
        BaseFunction.post(DeviceUtils.getRewardShow(), placementId);
    }

    private void initRequest(String placementId) {
        BaseFunction.post(DeviceUtils.getRewardRequest(), placementId);
    }

    /**
     * Shows only if the auto-load pool already has an ad ready for the fetched pid, which initPid
     * adds when way is 2; otherwise nothing happens.
     */
    public void loadLazyCp() {
        if (ATInterstitialAutoAd.isAdReady(RewardInterstitialParams.pid)) {
            ATInterstitialAutoAd.show(Global.rewardInterstitialActivity, RewardInterstitialParams.pid, "", null);
        }
    }

    public void loadManualCp() {
        // A new interstitial is created and loaded on every call and shown as soon as it loads;
        // every other event is ignored.
        ATInterstitial interstitial = new ATInterstitial(Global.rewardInterstitialActivity, RewardInterstitialParams.pid);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                interstitial.show(Global.rewardInterstitialActivity);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        interstitial.load();
    }

    private void initParams() {
        // Persisted counter starting at 0, so the first display stores 1.
        Integer t = CacheUtil.getInt(RewardInterstitialParams.rewardTimes, 0);
        t = t + 1;
        CacheUtil.putInt(RewardInterstitialParams.rewardTimes, t);
        // The request runs on a background thread because Android forbids network access on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(DeviceUtils.getRewardInterstitial() + Global.rewordPlacementId);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Only a 3-second connect timeout is set; no read timeout is configured.
                    connection.setConnectTimeout(3000);
                    connection.connect();
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        String result = BaseFunction.getStringByInputStream(inputStream);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing init, way or pid throws and is ignored; fields assigned before
                        // the failure keep their new values and the rest keep old ones.
                        RewardInterstitialParams.init = data.getInt("init");
                        RewardInterstitialParams.way = data.getInt("way");
                        RewardInterstitialParams.pid = data.getString("pid");
                        // Without gap in the response, the previous gap is kept.
                        if (data.has("gap")) {
                            RewardInterstitialParams.gap = data.getInt("gap");
                        }
                        // Reached only after a 200 response parsed far enough to assign pid.
                        initPid();
                    }
                } catch (Exception e) {

                }
            }
        }).start();
    }

    private void initPid() {
        // Only way 2 uses the auto-load pool; the pid is added again after every successful fetch.
        if (RewardInterstitialParams.init == 1 && RewardInterstitialParams.way == 2) {
            ATInterstitialAutoAd.addPlacementId(RewardInterstitialParams.pid);
        }
    }

    private void showCpByRule() {
        if (RewardInterstitialParams.init == 1) {
            Integer t = CacheUtil.getInt(RewardInterstitialParams.rewardTimes, 0);
            // The default 2 is nonzero, so gap 0 never triggers an interstitial.
            Integer re = 2;
            if (RewardInterstitialParams.gap != 0)
                re = t % RewardInterstitialParams.gap;
            // A way other than 1 or 2 shows nothing.
            if (RewardInterstitialParams.way == 1 && re == 0) {
                loadManualCp();
            }
            if (RewardInterstitialParams.way == 2 && re == 0) {
                loadLazyCp();
            }
        }
    }
}
